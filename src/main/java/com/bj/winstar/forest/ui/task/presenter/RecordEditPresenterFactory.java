/*
 * Dagger factory for RecordEditPresenter. The presenter takes no constructor arguments, so get
 * only creates a new instance and runs the members injector on it. create wraps a given injector.
 */
package com.bj.winstar.forest.ui.task.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecordEditPresenterFactory implements Factory<RecordEditPresenter> {
  private final MembersInjector<RecordEditPresenter> membersInjector;

  public RecordEditPresenterFactory(MembersInjector<RecordEditPresenter> membersInjector) {  
    // Checked only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecordEditPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new RecordEditPresenter());
  }

  public static Factory<RecordEditPresenter> create(
      MembersInjector<RecordEditPresenter> membersInjector) {
    return new RecordEditPresenterFactory(membersInjector);
  }
}
