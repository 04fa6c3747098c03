/*
 * Injects a ForestPresenter into a ShowMapActivity through the shared base injector. create wraps
 * the presenter provider in a new injector, and injectMembers then passes each activity and that
 * provider to BaseActivityMembersInjector.injectPresenter.
 */
package com.bj.winstar.forest.ui.map;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.map.presenter.ForestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowMapActivity_MembersInjector implements MembersInjector<ShowMapActivity> {
  private final Provider<ForestPresenter> presenterProvider;

  public ShowMapActivity_MembersInjector(Provider<ForestPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowMapActivity> create(
      Provider<ForestPresenter> presenterProvider) {
    return new ShowMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowMapActivity instance) {
    // A null activity is rejected with NullPointerException, so the base injector never receives
    // one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
