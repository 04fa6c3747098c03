/*
 * Dagger members injector for HistorySOSFragment. It keeps one HistoryPresenter provider and, on
 * each injection, passes the fragment and that provider to the shared base-fragment presenter
 * injection.
 */
package com.bj.winstar.forest.ui.sos;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.sos.presenter.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistorySOSFragmentMembersInjector implements MembersInjector<HistorySOSFragment> {
  private final Provider<HistoryPresenter> presenterProvider;

  public HistorySOSFragmentMembersInjector(Provider<HistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistorySOSFragment> create(Provider<HistoryPresenter> presenterProvider) {
    return new HistorySOSFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistorySOSFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
