/*
 * Dagger factory that makes a new MeasureDetailPresenter on every get call, runs the stored
 * members injector on it and returns the injected instance; create is the static way to build the
 * factory.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MeasureDetailPresenterFactory implements Factory<MeasureDetailPresenter> {
  private final MembersInjector<MeasureDetailPresenter> membersInjector;
  
  public MeasureDetailPresenterFactory(MembersInjector<MeasureDetailPresenter> membersInjector) {  
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MeasureDetailPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new MeasureDetailPresenter());
  }

  public static Factory<MeasureDetailPresenter> create(MembersInjector<MeasureDetailPresenter> membersInjector) {  
    return new MeasureDetailPresenterFactory(membersInjector);
  }
}
