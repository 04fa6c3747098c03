/*
 * Builds the FileRepository by taking an OkHttpClient.Builder from the injected provider and
 * passing it to NetworkModule.provideFileApi. Nothing is cached, so each get() repeats the whole
 * build.
 */
package com.bj.winstar.forest.di;

import com.bj.winstar.forest.net.requests.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FileApiFactory implements Factory<FileRepository> {

  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;

  public FileApiFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public FileRepository get() {
    return provideFileApi();
  }

  public FileRepository provideFileApi() {
    // provideFileApi adds the file interceptor to the builder it receives. With
    // ClientBuilderFactory as the provider, each call gets a fresh builder, so that interceptor
    // never reaches other clients. A null result throws.
    return Preconditions.checkNotNull(
        module.provideFileApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRepository> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new FileApiFactory(module, builderProvider);
  }
}
