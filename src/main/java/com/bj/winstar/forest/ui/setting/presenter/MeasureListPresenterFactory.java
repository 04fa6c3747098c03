/*
 * Dagger factory that makes a new MeasureListPresenter on every get call, runs the stored members
 * injector on it and returns the injected instance; create is the static way to build the factory.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MeasureListPresenterFactory implements Factory<MeasureListPresenter> {
  private final MembersInjector<MeasureListPresenter> membersInjector;
  
  public MeasureListPresenterFactory(MembersInjector<MeasureListPresenter> membersInjector) {  
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MeasureListPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new MeasureListPresenter());
  }

  public static Factory<MeasureListPresenter> create(MembersInjector<MeasureListPresenter> membersInjector) {  
    return new MeasureListPresenterFactory(membersInjector);
  }
}
