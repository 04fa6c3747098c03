package com.bj.winstar.forest.ui.picture.injection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link ItemPresenter}.
 */
public final class PictureMembersInjectorFactory implements Factory {
  private final MembersInjector<ItemPresenter> membersInjector;

  public PictureMembersInjectorFactory(MembersInjector<ItemPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  /**
   * Each call builds a new presenter, then runs members injection on it before returning it.
   */
  public ItemPresenter newPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new ItemPresenter());
  }

  public static Factory<ItemPresenter> create(MembersInjector<ItemPresenter> membersInjector) {
    return new PictureMembersInjectorFactory(membersInjector);
  }
}
