/*
 * Puts a PicturePresenter into a PictureTableFragment: injectMembers casts the object and passes
 * it to injectFragment, which rejects null and hands the fragment and the stored provider to
 * BaseFragmentMembersInjector.
 */
package com.bj.winstar.forest.ui.picture;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.picture.injection.PicturePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into {@link PictureTableFragment}.
 */
public final class PictureTableFragmentMembersInjector implements MembersInjector {
  /**
   * Passed unchanged to the base injector on every injection.
   */
  private final Provider<PicturePresenter> presenterProvider;

  public PictureTableFragmentMembersInjector(Provider<PicturePresenter> presenterProvider) {
    // Assertions only run when enabled in the JVM, so a null provider can be stored without error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An object of another type fails here with ClassCastException.
    injectFragment((PictureTableFragment) instance);
  }

  public static MembersInjector<PictureTableFragment> create(
      Provider<PicturePresenter> presenterProvider) {
    return new PictureTableFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(PictureTableFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
