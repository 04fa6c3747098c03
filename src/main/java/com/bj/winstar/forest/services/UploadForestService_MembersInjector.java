/*
 * Dagger members injector for UploadForestService. It keeps the UploadManager provider and, on
 * each injectMembers call, passes the instance and that provider to
 * BaseServiceMembersInjector.injectPresenter.
 */
package com.bj.winstar.forest.services;

import com.bj.winstar.forest.base.BaseServiceMembersInjector;
import com.bj.winstar.forest.services.upload.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadForestService_MembersInjector implements MembersInjector<UploadForestService> {
  private final Provider<UploadManager> uploadManagerProvider;

  public UploadForestService_MembersInjector(Provider<UploadManager> uploadManagerProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at injection.
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<UploadForestService> create(
      Provider<UploadManager> uploadManagerProvider) {
    return new UploadForestService_MembersInjector(uploadManagerProvider);
  }

  @Override
  public void injectMembers(UploadForestService instance) {
    // A null instance is rejected with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseServiceMembersInjector.injectPresenter(instance, uploadManagerProvider);
  }
}
