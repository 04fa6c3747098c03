/*
 * Builds ForestTaskListPresenter instances for Dagger. get and newInstance each create a new
 * presenter with its no-argument constructor, run the stored members injector on it and return it.
 */
package com.bj.winstar.forest.ui.task.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForestTaskListPresenterFactory implements Factory {
  private final MembersInjector<ForestTaskListPresenter> provider;

  @Override
  public Object get() {
    return newInstance();
  }

  public ForestTaskListPresenterFactory(MembersInjector<ForestTaskListPresenter> provider)
  {
    // This null check runs only when Java assertions are enabled.
    assert(provider != null);
    this.provider = provider;
  }

  public ForestTaskListPresenter newInstance() {
    return MembersInjectors.injectMembers(this.provider, new ForestTaskListPresenter());
  }

  public static Factory<ForestTaskListPresenter> create(MembersInjector<ForestTaskListPresenter> provider)
  {
    return new ForestTaskListPresenterFactory(provider);
  }
}
