/*
 * Gives a ChangePwdActivity its SettingPresenter through Dagger's MembersInjector contract. create
 * wraps a provider in a new injector, and injectMembers runs through injectActivity into the
 * shared BaseActivityMembersInjector helper.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePwdActivityInjector implements MembersInjector<ChangePwdActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public ChangePwdActivityInjector(
      Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePwdActivity> create(
      Provider<SettingPresenter> presenterProvider) {
      return new ChangePwdActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePwdActivity instance) {
    injectActivity(instance);
  }

  /**
   * Throws NullPointerException for a null activity before anything else runs. It then passes on
   * the provider itself rather than a presenter, so the helper decides when get() is called.
   */
  public void injectActivity(ChangePwdActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
