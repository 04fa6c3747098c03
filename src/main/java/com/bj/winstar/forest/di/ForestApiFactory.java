/*
 * Builds the ForestRepository by taking an OkHttpClient.Builder from the injected provider and
 * passing it to NetworkModule.provideForestApi. Nothing is cached, so each get() repeats the whole
 * build.
 */
package com.bj.winstar.forest.di;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ForestApiFactory implements Factory<ForestRepository> {
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;

  public ForestApiFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ForestRepository get() {
    return provideForestApi();
  }

  public ForestRepository provideForestApi() {
    // provideForestApi attaches the logging interceptor to the builder it receives. A fresh
    // builder per call, as ClientBuilderFactory gives, keeps logging off the other clients. A null
    // result throws.
    return Preconditions.checkNotNull(
        module.provideForestApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForestRepository> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new ForestApiFactory(module, builderProvider);
  }
}
