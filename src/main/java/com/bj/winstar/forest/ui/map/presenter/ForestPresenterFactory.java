/*
 * Supplies ForestPresenter instances to Dagger. Each get() builds a new presenter with a
 * repository taken from the provider, then runs the members injector on it before returning it.
 * The asserts check the arguments only when the JVM runs with assertions enabled.
 */
package com.bj.winstar.forest.ui.map.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForestPresenterFactory implements Factory<ForestPresenter> {
  private final MembersInjector<ForestPresenter> presenterInjector;

  private final Provider<ForestRepository> apiProvider;

  public ForestPresenterFactory(MembersInjector<ForestPresenter> presenterInjector, Provider<ForestRepository> apiProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ForestPresenter get() {
    // A new presenter is built on every call; nothing here caches it.
    return MembersInjectors.injectMembers(presenterInjector, new ForestPresenter(apiProvider.get()));
  }

  public static Factory<ForestPresenter> create(MembersInjector<ForestPresenter> presenterInjector, Provider<ForestRepository> apiProvider) {
      return new ForestPresenterFactory(presenterInjector, apiProvider);
  }
}
