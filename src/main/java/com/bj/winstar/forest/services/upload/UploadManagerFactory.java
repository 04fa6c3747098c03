/*
 * Supplies UploadManager instances for the dependency graph: get pulls one ForestRepository and
 * one FileRepository from their providers, constructs the manager with them, then runs the members
 * injector over it before returning. create is a static shortcut to the constructor.
 */
package com.bj.winstar.forest.services.upload;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.internal.MembersInjectors;

/**
 * get builds a new UploadManager on every call instead of reusing one.
 */
public final class UploadManagerFactory implements dagger.internal.Factory<UploadManager> {
  /**
   * Applies member injection to each manager after construction, so injected members are not yet
   * set while the UploadManager constructor runs.
   */
  private final dagger.MembersInjector<UploadManager> membersInjector;

  private final javax.inject.Provider<ForestRepository> forestRepositoryProvider;

  private final javax.inject.Provider<FileRepository> fileRepositoryProvider;

  public UploadManagerFactory(
      dagger.MembersInjector<UploadManager> membersInjector,
      javax.inject.Provider<ForestRepository> forestRepositoryProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null arguments are
    // accepted without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert forestRepositoryProvider != null;
    this.forestRepositoryProvider = forestRepositoryProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UploadManager get() {
    // Both repositories are fetched from their providers on each call. The new instance then goes
    // through MembersInjectors.injectMembers together with membersInjector.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UploadManager(forestRepositoryProvider.get(), fileRepositoryProvider.get()));
  }

  public static dagger.internal.Factory<UploadManager> create(
      dagger.MembersInjector<UploadManager> membersInjector,
      javax.inject.Provider<ForestRepository> forestRepositoryProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    return new UploadManagerFactory(membersInjector, forestRepositoryProvider, fileRepositoryProvider);
  }
}
