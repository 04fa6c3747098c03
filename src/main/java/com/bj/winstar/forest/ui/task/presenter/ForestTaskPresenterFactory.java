/*
 * Builds ForestTaskPresenter instances for Dagger. get and newInstance each create a new
 * presenter, run the stored members injector on it and return it.
 */
package com.bj.winstar.forest.ui.task.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForestTaskPresenterFactory implements Factory {
  private final MembersInjector<ForestTaskPresenter> provider;

  @Override
  public Object get() {
    return newInstance();
  }

  public ForestTaskPresenterFactory(MembersInjector<ForestTaskPresenter> provider)
  {
    // This null check runs only when Java assertions are enabled.
    assert(provider != null);
    this.provider = provider;
  }

  public ForestTaskPresenter newInstance() {
    return MembersInjectors.injectMembers(this.provider, new ForestTaskPresenter());
  }

  public static Factory<ForestTaskPresenter> create(MembersInjector<ForestTaskPresenter> provider)
  {
    return new ForestTaskPresenterFactory(provider);
  }
}
