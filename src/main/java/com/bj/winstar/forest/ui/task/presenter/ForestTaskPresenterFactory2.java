/*
 * Dagger factory for ForestTaskPresenter2. get obtains a ForestRepository from the provider on
 * each call, constructs a new presenter with it, and then applies the members injector to that
 * instance. create wires a given injector and provider into a new factory.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForestTaskPresenterFactory2 implements Factory<ForestTaskPresenter2> {
  private final MembersInjector<ForestTaskPresenter2> membersInjector;

  private final Provider<ForestRepository> serviceProvider;

  public ForestTaskPresenterFactory2(
      MembersInjector<ForestTaskPresenter2> membersInjector,
      Provider<ForestRepository> serviceProvider) {  
    // The asserts act only when JVM assertions are enabled; otherwise a null injector or provider
    // is kept and its failure surfaces in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForestTaskPresenter2 get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ForestTaskPresenter2(serviceProvider.get()));
  }

  public static Factory<ForestTaskPresenter2> create(
      MembersInjector<ForestTaskPresenter2> membersInjector,
      Provider<ForestRepository> serviceProvider) {
    return new ForestTaskPresenterFactory2(membersInjector, serviceProvider);
  }
}
