/*
 * Adapts NetworkModule.createClientBuilder to a Factory, so every get() returns a newly configured
 * OkHttpClient.Builder with its own Cache object.
 */
package com.bj.winstar.forest.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public ClientBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideClientBuilder();
  }

  public OkHttpClient.Builder provideClientBuilder() {
    // Each call makes a new builder, so interceptors that one consumer adds stay on its own
    // client. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new ClientBuilderFactory(module);
  }
}
