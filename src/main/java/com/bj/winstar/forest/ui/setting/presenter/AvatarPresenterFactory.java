/*
 * Builds AvatarPresenter instances for the dependency-injection container. Each get() call creates
 * a fresh presenter from the two providers' current values, then lets the members injector fill
 * any injectable fields before returning it. create() is the static entry point that wires the
 * three collaborators into a factory.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;

public final class AvatarPresenterFactory implements Factory<AvatarPresenter> {
  private final MembersInjector<AvatarPresenter> membersInjector;

  private final Provider<FileRepository> uploadApiProvider;

  private final Provider<ForestRepository> fileApiProvider;

  @Override
public AvatarPresenter get() {
    return injectInstance();
  }

  public AvatarPresenterFactory(
      MembersInjector<AvatarPresenter> membersInjector,
      Provider<FileRepository> uploadApiProvider,
       Provider<ForestRepository> fileApiProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadApiProvider != null;
    this.uploadApiProvider = uploadApiProvider;
    assert fileApiProvider != null;
    this.fileApiProvider = fileApiProvider;
  }

  public AvatarPresenter injectInstance() {
    // Constructor argument order matters: the presenter's first parameter is the upload
    // repository, the second the one that records the path.
    return MembersInjectors.injectMembers(membersInjector, new AvatarPresenter(uploadApiProvider.get(), fileApiProvider.get()));
  }

  public static Factory<AvatarPresenter> create(
      MembersInjector<AvatarPresenter> membersInjector,
      Provider<FileRepository> uploadApiProvider,
       Provider<ForestRepository> fileApiProvider) {
    return new AvatarPresenterFactory(membersInjector, uploadApiProvider, fileApiProvider);
  }
}
