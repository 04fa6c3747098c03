/*
 * Gives a NotificationActivity its NotificationPresenter under Dagger's MembersInjector contract.
 * The constructor keeps the provider, create is a static shortcut to it, and injectMembers
 * delegates to injectActivity.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.NotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivityInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationActivityInjector(
      Provider<NotificationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationPresenter> presenterProvider) {
      return new NotificationActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectActivity(instance);
  }

  /**
   * Rejects null with a NullPointerException, then lets
   * BaseActivityMembersInjector.injectPresenter take the provider. No presenter is obtained here,
   * so any call to get() happens in that helper.
   */
  public void injectActivity(NotificationActivity instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
