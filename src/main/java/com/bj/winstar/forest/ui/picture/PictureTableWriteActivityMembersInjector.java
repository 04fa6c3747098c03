/*
 * Puts an ItemPresenter into a PictureTableWriteActivity: injectMembers casts the object and
 * passes it to injectActivity, which rejects null and hands the activity and the stored provider
 * to BaseActivityMembersInjector.
 */
package com.bj.winstar.forest.ui.picture;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.picture.injection.ItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into {@link PictureTableWriteActivity}.
 */
public final class PictureTableWriteActivityMembersInjector implements MembersInjector {
  /**
   * Passed unchanged to the base injector on every injection.
   */
  private final Provider<ItemPresenter> presenterProvider;

  public PictureTableWriteActivityMembersInjector(Provider<ItemPresenter> presenterProvider) {
    // Assertions only run when enabled in the JVM, so a null provider can be stored without error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An object of another type fails here with ClassCastException.
    injectActivity((PictureTableWriteActivity) instance);
  }

  public static MembersInjector<PictureTableWriteActivity> create(
      Provider<ItemPresenter> presenterProvider) {
    return new PictureTableWriteActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(PictureTableWriteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
