/*
 * Supplies NotificationPresenter instances to the dependency-injection container: each get()
 * builds a new no-argument presenter and runs the members injector on it before returning.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;

  @Override
public NotificationPresenter get() {
    return injectInstance();
  }

  public NotificationPresenterFactory(MembersInjector<NotificationPresenter> membersInjector) {
    // Checked only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public NotificationPresenter injectInstance() {
    return MembersInjectors.injectMembers(membersInjector, new NotificationPresenter());
  }

  public static Factory<NotificationPresenter> create(MembersInjector<NotificationPresenter> membersInjector) {
    return new NotificationPresenterFactory(membersInjector);
  }
}
