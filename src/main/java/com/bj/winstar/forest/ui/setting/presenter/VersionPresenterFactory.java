/*
 * Creates VersionPresenter instances for the dependency-injection container. Each get() takes a
 * ForestRepository from its provider, constructs a new presenter and runs the members injector on
 * it before returning. create() is the static way to build the factory itself.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.bj.winstar.forest.net.requests.ForestRepository;

public final class VersionPresenterFactory implements Factory<VersionPresenter> {
  private final MembersInjector<VersionPresenter> membersInjector;

  private final Provider<ForestRepository> apiServiceProvider;

  @Override
public VersionPresenter get() {
    return injectInstance();
  }

  public VersionPresenterFactory(
      MembersInjector<VersionPresenter> membersInjector,
      Provider<ForestRepository> apiServiceProvider) {
    // These asserts guard the arguments only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public VersionPresenter injectInstance() {
    // Members injection runs after construction, so fields it fills are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(membersInjector, new VersionPresenter(apiServiceProvider.get()));
  }

  public static Factory<VersionPresenter> create(
      MembersInjector<VersionPresenter> membersInjector,
      Provider<ForestRepository> apiServiceProvider) {
    return new VersionPresenterFactory(membersInjector, apiServiceProvider);
  }
}
