/*
 * Reads a response body as a BaseResponse and throws ServerResponseException when its code is
 * non-zero. Otherwise it returns the envelope's data field, or an empty String when data is null.
 */
package com.bj.winstar.forest.net.converter;

import com.bj.winstar.forest.models.BaseResponse;
import com.bj.winstar.forest.net.exception.ServerResponseException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // charStream decodes with the charset from the Content-Type header, falling back to
            // UTF-8.
            BaseResponse response = (BaseResponse) adapter.fromJson(value.charStream());
            // 服务器返回的code码，表示请求服务器数据失败
            if (response.getCode() != 0) {
                // A code of 3 with msg "x" ends here; the unchecked exception leaves convert and
                // reaches Retrofit as the call's error.
                throw new ServerResponseException(response.getCode(), response.getMsg());
            } else {
                // 请求成功，但是数据为空
                if (response.getData() == null) {
                    // With code 0 and null data, an empty String stands in for the payload.
                    return (T) "";
                } else {
                    // 请求成功，有数据，直接返回数据对象
                    return (T) response.getData();
                }
            }
        } finally {
            // Closes the body on every path, including when parsing or the code check throws.
            value.close();
        }
    }
}
