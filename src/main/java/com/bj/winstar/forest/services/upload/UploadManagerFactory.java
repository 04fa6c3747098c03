package com.bj.winstar.forest.services.upload;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.internal.MembersInjectors;

/**
 * b builds a new UploadManager on every call instead of reusing one.
 */
public final class UploadManagerFactory implements dagger.internal.a<UploadManager> {
  private final dagger.a<UploadManager> membersInjector;

  private final javax.a.a<ForestRepository> forestRepositoryProvider;

  private final javax.a.a<FileRepository> fileRepositoryProvider;

  public UploadManagerFactory(
      dagger.a<UploadManager> membersInjector,
      javax.a.a<ForestRepository> forestRepositoryProvider,
      javax.a.a<FileRepository> fileRepositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise null arguments are stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert forestRepositoryProvider != null;
    this.forestRepositoryProvider = forestRepositoryProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UploadManager b() {
    // Both repositories are fetched from their providers on each call. The new instance then goes
    // through MembersInjectors.a together with membersInjector.
    return MembersInjectors.a(
        membersInjector,
        new UploadManager(forestRepositoryProvider.b(), fileRepositoryProvider.b()));
  }

  public static dagger.internal.a<UploadManager> create(
      dagger.a<UploadManager> membersInjector,
      javax.a.a<ForestRepository> forestRepositoryProvider,
      javax.a.a<FileRepository> fileRepositoryProvider) {
    return new UploadManagerFactory(membersInjector, forestRepositoryProvider, fileRepositoryProvider);
  }
}
