/*
 * Supplies MapPresenter instances for Dagger: each get() builds a presenter around a
 * ForestRepository from the provider, then runs the members injector on it.
 */
package com.bj.winstar.forest.ui.map.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory<MapPresenter> {
  private final MembersInjector<MapPresenter> presenterInjector;

  private final Provider<ForestRepository> apiProvider;

  public MapPresenterFactory(MembersInjector<MapPresenter> presenterInjector, Provider<ForestRepository> apiProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MapPresenter get() {
    // Constructor injection comes first, so members-injected fields are set only after the
    // constructor has run; the provider is asked again on every call, and a new presenter is built
    // each time.
    return MembersInjectors.injectMembers(presenterInjector, new MapPresenter(apiProvider.get()));
  }

  /**
   * Returns the instance typed as the Factory interface.
   */
  public static Factory<MapPresenter> create(MembersInjector<MapPresenter> presenterInjector, Provider<ForestRepository> apiProvider) {
      return new MapPresenterFactory(presenterInjector, apiProvider);
  }
}
