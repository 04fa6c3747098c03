/*
 * Builds TableListPresenter instances for Dagger. get and newInstance each create a new presenter,
 * run the stored members injector on it and return it.
 */
package com.bj.winstar.forest.ui.task.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TableListPresenterFactory implements Factory {
  private final MembersInjector<TableListPresenter> provider;

  @Override
  public Object get() {
    return newInstance();
  }

  public TableListPresenterFactory(MembersInjector<TableListPresenter> provider)
  {
    // This null check runs only when Java assertions are enabled.
    assert(provider != null);
    this.provider = provider;
  }

  public TableListPresenter newInstance() {
    return MembersInjectors.injectMembers(this.provider, new TableListPresenter());
  }

  public static Factory<TableListPresenter> create(MembersInjector<TableListPresenter> provider)
  {
    return new TableListPresenterFactory(provider);
  }
}
