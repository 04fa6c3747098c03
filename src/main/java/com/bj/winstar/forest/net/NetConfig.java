package com.bj.winstar.forest.net;

import android.text.TextUtils;

import com.bj.winstar.forest.util.SpHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Interceptors shared by the http clients. NetworkModule.createClientBuilder puts appInterceptor
 * and networkInterceptor on every client; fileInterceptor goes on the file client only.
 */
public class NetConfig {

    /**
     * Its level is set by the callers.
     */
    public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    /**
     * Sends the session that login stored under winstarSessionId, once there is one.
     */
    public static Interceptor appInterceptor = chain -> {
        String sessionId = SpHelper.getInstance().getString("winstarSessionId", "");
        if (TextUtils.isEmpty(sessionId)) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request().newBuilder()
                .header("Cookie", "JSESSIONID=" + sessionId)
                .build();
        return chain.proceed(request);
    };

    public static Interceptor networkInterceptor = chain -> chain.proceed(chain.request());

    public static Interceptor fileInterceptor = chain -> chain.proceed(chain.request());
}
