/*
 * Supplies RoutePresenter instances to Dagger. Each get() creates a new presenter with no
 * arguments and runs the members injector on it. The assert checks the injector only when
 * assertions are enabled.
 */
package com.bj.winstar.forest.ui.map.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RoutePresenterFactory implements Factory<RoutePresenter> {
  private final MembersInjector<RoutePresenter> presenterInjector;

  public RoutePresenterFactory(MembersInjector<RoutePresenter> presenterInjector) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public RoutePresenter get() {
    return MembersInjectors.injectMembers(presenterInjector, new RoutePresenter());
  }

  public static Factory<RoutePresenter> create(MembersInjector<RoutePresenter> presenterInjector) {
      return new RoutePresenterFactory(presenterInjector);
  }
}
