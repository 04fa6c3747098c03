/*
 * Creates StatisticsPresenter instances for the dependency-injection container. Each get() pulls a
 * ForestRepository from its provider, constructs a new presenter with it and runs the members
 * injector before returning.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.bj.winstar.forest.net.requests.ForestRepository;

public final class StatisticsPresenterFactory implements Factory<StatisticsPresenter> {
  private final MembersInjector<StatisticsPresenter> membersInjector;

  private final Provider<ForestRepository> apiServiceProvider;

  @Override
public StatisticsPresenter get() {
    return injectInstance();
  }

  public StatisticsPresenterFactory(
      MembersInjector<StatisticsPresenter> membersInjector,
      Provider<ForestRepository> apiServiceProvider) {
    // These null checks only take effect with assertions enabled; without them a null provider
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public StatisticsPresenter injectInstance() {
    // The repository is fetched from the provider on every call, so each presenter gets whatever
    // that provider hands out at that moment.
    return MembersInjectors.injectMembers(membersInjector, new StatisticsPresenter(apiServiceProvider.get()));
  }

  public static Factory<StatisticsPresenter> create(
      MembersInjector<StatisticsPresenter> membersInjector,
      Provider<ForestRepository> apiServiceProvider) {
    return new StatisticsPresenterFactory(membersInjector, apiServiceProvider);
  }
}
