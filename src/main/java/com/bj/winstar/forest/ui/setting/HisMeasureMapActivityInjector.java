/*
 * Gives a HisMeasureMapActivity its MeasureDetailPresenter under Dagger's MembersInjector
 * contract. create and the constructor both keep a provider, and injectMembers forwards through
 * injectActivity to BaseActivityMembersInjector.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.MeasureDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HisMeasureMapActivityInjector implements MembersInjector<HisMeasureMapActivity> {
  private final Provider<MeasureDetailPresenter> presenterProvider;

  public HisMeasureMapActivityInjector(
      Provider<MeasureDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HisMeasureMapActivity> create(
      Provider<MeasureDetailPresenter> presenterProvider) {
      return new HisMeasureMapActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HisMeasureMapActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity is refused with NullPointerException first. The provider, not a built
   * presenter, is then handed to BaseActivityMembersInjector.injectPresenter, so the helper
   * decides when get() is called.
   */
  public void injectActivity(HisMeasureMapActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
