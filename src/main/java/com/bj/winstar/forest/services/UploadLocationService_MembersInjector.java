/*
 * Dagger members injector that sets UploadLocationService's package-visible uploadApi field from
 * its provider. A null instance is rejected before the provider is used.
 */
package com.bj.winstar.forest.services;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadLocationService_MembersInjector implements MembersInjector<UploadLocationService> {
  private final Provider<ForestRepository> uploadApiProvider;

  public UploadLocationService_MembersInjector(
      Provider<ForestRepository> uploadApiProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider fails at the
    // first injection.
    assert uploadApiProvider != null;
    this.uploadApiProvider = uploadApiProvider;
  }

  public static MembersInjector<UploadLocationService> create(
      Provider<ForestRepository> uploadApiProvider) {
    return new UploadLocationService_MembersInjector(uploadApiProvider);
  }

  @Override
  public void injectMembers(UploadLocationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so every service instance receives whatever the provider
    // supplies at that moment.
    instance.uploadApi = uploadApiProvider.get();
  }
}
