/*
 * Injects a RoutePresenter into a TaskPathActivity. create wraps the provider, and injectMembers
 * delegates each non-null activity to the shared base injector.
 */
package com.bj.winstar.forest.ui.map;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.map.presenter.RoutePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPathActivity_MembersInjector implements MembersInjector<TaskPathActivity> {
  private final Provider<RoutePresenter> presenterProvider;

  /**
   * The provider check is an assert, so it runs only when assertions are enabled; otherwise a null
   * provider is stored as given.
   */
  public TaskPathActivity_MembersInjector(Provider<RoutePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskPathActivity> create(
      Provider<RoutePresenter> presenterProvider) {
    return new TaskPathActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskPathActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
