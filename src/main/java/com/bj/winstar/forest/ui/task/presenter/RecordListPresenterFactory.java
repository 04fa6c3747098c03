/*
 * Dagger factory for RecordListPresenter. Each get call obtains a ForestRepository from the
 * provider, constructs a new presenter around it, and applies the members injector afterwards.
 * create builds the factory from an injector and a provider.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordListPresenterFactory implements Factory<RecordListPresenter> {
  private final MembersInjector<RecordListPresenter> membersInjector;

  private final Provider<ForestRepository> serviceProvider;

  public RecordListPresenterFactory(
      MembersInjector<RecordListPresenter> membersInjector,
      Provider<ForestRepository> serviceProvider) {  
    // The asserts run only with JVM assertions enabled; otherwise a null dependency is stored and
    // fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecordListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RecordListPresenter(serviceProvider.get()));
  }

  public static Factory<RecordListPresenter> create(
      MembersInjector<RecordListPresenter> membersInjector,
      Provider<ForestRepository> serviceProvider) {
    return new RecordListPresenterFactory(membersInjector, serviceProvider);
  }
}
