/*
 * Builds the application-wide providers from an AppModule and a NetworkModule, and exposes the two
 * repositories that the per-screen components read. initialize creates the OkHttp client-builder
 * provider first and hands it to three API factories, so all three draw client builders from one
 * provider. The application and context providers come from the AppModule. Only apiService and
 * authService are reachable through the public getters.
 */
package com.bj.winstar.forest.component;

import android.content.Context;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.di.AppModule;
import com.bj.winstar.forest.di.NetworkModule;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.net.requests.ServiceRepository;

import okhttp3.OkHttpClient;

/**
 * @Described： 实现 Component 的接口方法，管理生成的对象
 */

@SuppressWarnings("unused")
public final class AppComponentImpl implements AppComponent {
    private javax.inject.Provider<Context> context;
    private javax.inject.Provider<ForestRepository> apiService;
    private javax.inject.Provider<FileRepository> authService;
    /**
     * Created from the same client-builder provider as the two repositories, but no getter here
     * returns it.
     */
    private javax.inject.Provider<ServiceRepository> retrofitBuilder;
    private javax.inject.Provider<OkHttpClient.Builder> okHttpBuilder;
    private javax.inject.Provider<ForestApplication> application;


    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * The client-builder provider must be assigned before the three API factory calls, since each
     * receives the field's current value.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Reads builder.appModule, which build() has already checked for null.
        this.application = com.bj.winstar.forest.di.ApplicationFactory.create(builder.appModule);

        this.okHttpBuilder = com.bj.winstar.forest.di.ClientBuilderFactory.create(builder.networkModule);
        this.apiService = com.bj.winstar.forest.di.ForestApiFactory.create(builder.networkModule, okHttpBuilder);
        this.authService = com.bj.winstar.forest.di.FileApiFactory.create(builder.networkModule, okHttpBuilder);
        this.retrofitBuilder = com.bj.winstar.forest.di.MapApiFactory.create(builder.networkModule, okHttpBuilder);
        this.context = com.bj.winstar.forest.di.ContextFactory.create(builder.appModule);
    }

    @Override
    public ForestRepository getApiService() {
        // Each call asks the provider again. Whether repeated calls return the same repository is
        // decided by the provider ForestApiFactory creates.
        return apiService.get();
    }

    @Override
    public FileRepository getAuthService() {
        return authService.get();
    }


    public static final class Builder {
        private NetworkModule networkModule;
        private AppModule appModule;

        private Builder() {
        }

        /**
         * AppModule is required and has no default. NetworkModule is optional: if setNetworkModule
         * was never called, a new NetworkModule() is used.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new AppComponentImpl(this);
        }

        public Builder setAppModule(AppModule module) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Optional. Supplying a module here replaces the default instance that build() would
         * otherwise create. A null argument throws NullPointerException at once.
         */
        public Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }

    }
}
