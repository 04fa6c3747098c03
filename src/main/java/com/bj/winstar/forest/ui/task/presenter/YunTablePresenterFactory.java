/*
 * Builds YunTablePresenter instances for Dagger. get and newInstance each create a new presenter,
 * run the stored members injector on it and return it.
 */
package com.bj.winstar.forest.ui.task.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class YunTablePresenterFactory implements Factory {
  private final MembersInjector<YunTablePresenter> provider;

  @Override
  public Object get() {
    return newInstance();
  }

  public YunTablePresenterFactory(MembersInjector<YunTablePresenter> provider)
  {
    // This null check runs only when Java assertions are enabled.
    assert(provider != null);
    this.provider = provider;
  }

  public YunTablePresenter newInstance() {
    return MembersInjectors.injectMembers(this.provider, new YunTablePresenter());
  }

  public static Factory<YunTablePresenter> create(MembersInjector<YunTablePresenter> provider)
  {
    return new YunTablePresenterFactory(provider);
  }
}
