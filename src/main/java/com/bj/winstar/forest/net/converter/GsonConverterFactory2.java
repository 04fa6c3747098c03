/*
 * Decodes every Retrofit response body as a BaseResponse that wraps the method's declared type,
 * and encodes request bodies as plain JSON of their own type. Both directions use the single Gson
 * instance given to create. The response converter receives an adapter for BaseResponse<declared
 * type> and unwraps it. The request converter receives an adapter for the raw parameter type.
 */
package com.bj.winstar.forest.net.converter;

import com.bj.winstar.forest.models.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory2 extends Converter.Factory {

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    /**
     * Both directions take their adapters from this instance, so any type adapters or settings
     * registered on it apply to requests and responses alike.
     */
    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        // Rejects null at construction, so a missing Gson fails when Retrofit is built rather than
        // on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * For a declared result of List<ServiceBean.DataBean>, Gson is asked for
     * BaseResponse<List<ServiceBean.DataBean>>, so the envelope's data is read as that list.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {

        // 响应体统一按 BaseResponse<type> 解析
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                // A null owner marks BaseResponse as a top-level type.
                return null;
            }

            @Override
            public Type getRawType() {
                return BaseResponse.class;
            }
        };
        // The token always names a parameterization of BaseResponse, which is why
        // GsonResponseBodyConverter can cast its result to BaseResponse.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(parameterizedType));
        return new GsonResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are not wrapped; the argument is written as JSON exactly as its declared
        // type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
