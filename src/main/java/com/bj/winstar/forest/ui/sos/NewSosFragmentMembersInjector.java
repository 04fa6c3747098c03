/*
 * Dagger members injector for NewSosFragment. It keeps one NewSosPresenter provider and, on each
 * injection, passes the fragment and that provider to the shared base-fragment presenter
 * injection.
 */
package com.bj.winstar.forest.ui.sos;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.sos.presenter.NewSosPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSosFragmentMembersInjector implements MembersInjector<NewSosFragment> {
  private final Provider<NewSosPresenter> presenterProvider;

  public NewSosFragmentMembersInjector(Provider<NewSosPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewSosFragment> create(Provider<NewSosPresenter> presenterProvider) {
    return new NewSosFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewSosFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
