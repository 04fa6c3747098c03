/*
 * Injects a MapPresenter2 into a YunDataMapActivity. create wraps the presenter provider, and
 * injectMembers passes each activity with that provider to the shared base injector's
 * injectPresenter.
 */
package com.bj.winstar.forest.ui.map;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.map.presenter.MapPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YunDataMapActivity_MembersInjector implements MembersInjector<YunDataMapActivity> {
  private final Provider<MapPresenter2> presenterProvider;

  public YunDataMapActivity_MembersInjector(Provider<MapPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YunDataMapActivity> create(
      Provider<MapPresenter2> presenterProvider) {
    return new YunDataMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YunDataMapActivity instance) {
    // A null activity is rejected here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
