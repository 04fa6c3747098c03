/*
 * Builds the ServiceRepository by taking an OkHttpClient.Builder from the injected provider and
 * passing it to NetworkModule.provideMapApi. Nothing is cached, so each get() repeats the whole
 * build.
 */
package com.bj.winstar.forest.di;

import com.bj.winstar.forest.net.requests.ServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MapApiFactory implements Factory<ServiceRepository> {
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;

  public MapApiFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ServiceRepository get() {
    return provideMapApi();
  }

  public ServiceRepository provideMapApi() {
    // provideMapApi adds no interceptor of its own, so the builder keeps only what
    // createClientBuilder set. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMapApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceRepository> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new MapApiFactory(module, builderProvider);
  }
}
