/*
 * Gives a PersonActivity a SettingPresenter, the same presenter type ChangePwdActivityInjector
 * supplies, through Dagger's MembersInjector contract. injectMembers delegates to injectActivity
 * and then to the shared base helper.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonActivityInjector implements MembersInjector<PersonActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public PersonActivityInjector(
      Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonActivity> create(
      Provider<SettingPresenter> presenterProvider) {
      return new PersonActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity raises NullPointerException. Otherwise only the stored provider is passed
   * along, and BaseActivityMembersInjector.injectPresenter decides when to call get() on it.
   */
  public void injectActivity(PersonActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
