/*
 * Builds the app's three Retrofit-backed repositories. Each starts from the common OkHttp setup of
 * createClientBuilder, then adds per-API interceptors, a Gson setup and a base URL read from
 * SpHelper with a fallback. Each provide method builds the builder it is handed and passes the
 * created service and base URL to the repository's getInstance. The module has no fields; the only
 * shared objects are NetConfig's static interceptors.
 */
package com.bj.winstar.forest.di;

import android.content.Context;

import cn.winstar.plugin.util.PluginContextHolder;

import com.bj.winstar.forest.net.NetConfig;
import com.bj.winstar.forest.net.adapters.CustomTypeAdapterFactory;
import com.bj.winstar.forest.net.converter.GsonConverterFactory2;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.net.requests.ServiceRepository;
import com.bj.winstar.forest.net.services.BaseService2;
import com.bj.winstar.forest.net.services.FileService;
import com.bj.winstar.forest.net.services.ForestService;
import com.bj.winstar.forest.util.SpHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    OkHttpClient.Builder createClientBuilder(){
        // The cache sits under the plugin context's cache directory, so PluginContextHolder must
        // already hold a context before the first call.
        Context context = PluginContextHolder.getContext();
        File cacheFile = new File(context.getCacheDir(), "HttpCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes. Every call creates a new Cache object on the same
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); // 100Mb 缓存的大小
        return new OkHttpClient.Builder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(NetConfig.appInterceptor)
                .addNetworkInterceptor(NetConfig.networkInterceptor)
                .cache(cache);
    }

    ForestRepository provideForestApi(OkHttpClient.Builder builder) {
        // The logging interceptor is one static object, so setting BODY here changes its level
        // everywhere it is attached.
        NetConfig.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(NetConfig.loggingInterceptor);
        // Retrofit rejects a base URL that does not end in a slash, so the stored value must end
        // with one.
        String baseUrl = SpHelper.getInstance().getString("platformHttpAddress", "http://home.example/platform/");
        // Null fields are written out as JSON nulls only for this API. The file and map APIs
        // instead register CustomTypeAdapterFactory.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory2.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(baseUrl)
                .build();
        return ForestRepository.getInstance(retrofit.create(ForestService.class), baseUrl);
    }

    FileRepository provideFileApi(OkHttpClient.Builder builder) {
        builder.addInterceptor(NetConfig.fileInterceptor);
        String baseUrl = SpHelper.getInstance().getString("fileHttpAddress", "http://home.example/fs/");
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapterFactory(new CustomTypeAdapterFactory<>())
                .create();
        // Requests go to the stored base plus "api/", while the repository gets the base without
        // it. A stored value ending in fs/ gives one ending in fs/api/. This API alone uses
        // Retrofit's stock Gson converter.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(baseUrl + "api/")
                .build();
        return FileRepository.getInstance(retrofit.create(FileService.class), baseUrl);
    }

    ServiceRepository provideMapApi(OkHttpClient.Builder builder) {
        // No extra interceptor is added, so map requests carry only the app and network
        // interceptors from createClientBuilder.
        String baseUrl = SpHelper.getInstance().getString("mapHttpAddress", "http://home.example/geoserver/");
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapterFactory(new CustomTypeAdapterFactory<>())
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory2.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(baseUrl)
                .build();
        return ServiceRepository.getInstance(retrofit.create(BaseService2.class), baseUrl);
    }
}
