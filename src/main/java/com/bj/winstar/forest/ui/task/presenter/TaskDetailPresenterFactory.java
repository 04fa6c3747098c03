/*
 * Builds TaskDetailPresenter instances for Dagger. get and newInstance each create a new
 * presenter, run the stored members injector on it and return it.
 */
package com.bj.winstar.forest.ui.task.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskDetailPresenterFactory implements Factory {
  private final MembersInjector<TaskDetailPresenter> provider;

  @Override
  public Object get() {
    return newInstance();
  }

  public TaskDetailPresenterFactory(MembersInjector<TaskDetailPresenter> provider)
  {
    // This null check runs only when Java assertions are enabled.
    assert(provider != null);
    this.provider = provider;
  }

  public TaskDetailPresenter newInstance() {
    return MembersInjectors.injectMembers(this.provider, new TaskDetailPresenter());
  }

  public static Factory<TaskDetailPresenter> create(MembersInjector<TaskDetailPresenter> provider)
  {
    return new TaskDetailPresenterFactory(provider);
  }
}
