/*
 * Dagger factory for TaskDetailPresenter2. get pulls a ForestRepository from the provider on each
 * call, builds a new presenter with it, and then runs the members injector on that instance.
 * create returns a factory wired with the given injector and provider.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskDetailPresenterFactory2 implements Factory<TaskDetailPresenter2> {
  private final MembersInjector<TaskDetailPresenter2> membersInjector;

  private final Provider<ForestRepository> serviceProvider;

  public TaskDetailPresenterFactory2(
      MembersInjector<TaskDetailPresenter2> membersInjector,
      Provider<ForestRepository> serviceProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null injector or provider
    // is stored and fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TaskDetailPresenter2 get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TaskDetailPresenter2(serviceProvider.get()));
  }

  public static Factory<TaskDetailPresenter2> create(
      MembersInjector<TaskDetailPresenter2> membersInjector,
      Provider<ForestRepository> serviceProvider) {
    return new TaskDetailPresenterFactory2(membersInjector, serviceProvider);
  }
}
