/*
 * Gives a HistoryMeasureActivity its MeasureListPresenter under Dagger's MembersInjector contract.
 * The injector only stores a provider, and injectMembers forwards through injectActivity to the
 * shared BaseActivityMembersInjector helper.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.MeasureListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryMeasureActivityInjector implements MembersInjector<HistoryMeasureActivity> {
  private final Provider<MeasureListPresenter> presenterProvider;

  public HistoryMeasureActivityInjector(
      Provider<MeasureListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryMeasureActivity> create(
      Provider<MeasureListPresenter> presenterProvider) {
      return new HistoryMeasureActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryMeasureActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null instance ends in NullPointerException before any injection. Otherwise the provider
   * itself goes to injectPresenter, so whether and when a presenter is created is decided inside
   * that helper.
   */
  public void injectActivity(HistoryMeasureActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
