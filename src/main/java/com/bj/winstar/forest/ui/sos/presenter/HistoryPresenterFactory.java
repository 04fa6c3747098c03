/*
 * Dagger factory that builds a new HistoryPresenter on each get() and runs the members injector on
 * it before returning it.
 */
package com.bj.winstar.forest.ui.sos.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final MembersInjector<HistoryPresenter> membersInjector;

  public HistoryPresenterFactory(MembersInjector<HistoryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HistoryPresenter get() {
    // Nothing is cached, so every call returns a fresh, fully injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new HistoryPresenter());
  }

  public static Factory<HistoryPresenter> create(MembersInjector<HistoryPresenter> membersInjector) {
    return new HistoryPresenterFactory(membersInjector);
  }
}
