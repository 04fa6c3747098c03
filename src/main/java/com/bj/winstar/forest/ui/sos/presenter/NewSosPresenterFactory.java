/*
 * Dagger factory that builds a NewSosPresenter on each get(). It passes the values from the two
 * repository providers to the constructor, then runs the members injector on the new object.
 * create is a static entry point that builds the same factory as the constructor.
 */
package com.bj.winstar.forest.ui.sos.presenter;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewSosPresenterFactory implements Factory<NewSosPresenter> {
  private final MembersInjector<NewSosPresenter> membersInjector;

  private final Provider<ForestRepository> alarmServiceProvider;

  private final Provider<FileRepository> fileUploadServiceProvider;

  public NewSosPresenterFactory(
      MembersInjector<NewSosPresenter> membersInjector,
      Provider<ForestRepository> alarmServiceProvider,
      Provider<FileRepository> fileUploadServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert alarmServiceProvider != null;
    this.alarmServiceProvider = alarmServiceProvider;
    assert fileUploadServiceProvider != null;
    this.fileUploadServiceProvider = fileUploadServiceProvider;
  }

  @Override
  public NewSosPresenter get() {
    // Each provider is read once per get(), and whether that returns a shared instance depends on
    // its binding. Members are injected only after construction, so injected fields are not yet
    // set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NewSosPresenter(alarmServiceProvider.get(), fileUploadServiceProvider.get()));
  }

  public static Factory<NewSosPresenter> create(
      MembersInjector<NewSosPresenter> membersInjector,
      Provider<ForestRepository> alarmServiceProvider,
      Provider<FileRepository> fileUploadServiceProvider) {
    return new NewSosPresenterFactory(
        membersInjector, alarmServiceProvider, fileUploadServiceProvider);
  }
}
