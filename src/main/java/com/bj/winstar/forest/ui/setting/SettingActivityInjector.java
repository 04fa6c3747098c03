/*
 * Gives a SettingActivity its VersionPresenter through Dagger's MembersInjector contract. The
 * stored provider reaches the shared BaseActivityMembersInjector helper via injectMembers and
 * injectActivity.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.VersionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityInjector implements MembersInjector<SettingActivity> {
  private final Provider<VersionPresenter> presenterProvider;

  public SettingActivityInjector(
      Provider<VersionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<VersionPresenter> presenterProvider) {
      return new SettingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity stops here with NullPointerException. Otherwise the provider itself is handed
   * to injectPresenter, so any get() call and presenter creation happen inside that helper.
   */
  public void injectActivity(SettingActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
