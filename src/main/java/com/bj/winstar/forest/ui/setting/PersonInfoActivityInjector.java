/*
 * Gives a PersonInfoActivity its AvatarPresenter under Dagger's MembersInjector contract. create
 * builds the injector from a provider, and injectMembers runs through injectActivity to the shared
 * base helper.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.AvatarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonInfoActivityInjector implements MembersInjector<PersonInfoActivity> {
  private final Provider<AvatarPresenter> presenterProvider;

  public PersonInfoActivityInjector(
      Provider<AvatarPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonInfoActivity> create(
      Provider<AvatarPresenter> presenterProvider) {
      return new PersonInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonInfoActivity instance) {
    injectActivity(instance);
  }

  /**
   * Throws NullPointerException for a null activity. Otherwise it hands the provider, not a
   * presenter instance, to BaseActivityMembersInjector.injectPresenter, which decides when get()
   * is called.
   */
  public void injectActivity(PersonInfoActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
