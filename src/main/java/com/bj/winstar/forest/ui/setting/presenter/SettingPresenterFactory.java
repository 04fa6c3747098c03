/*
 * Dagger factory for SettingPresenter: each get call takes a ForestRepository from its provider,
 * builds a new presenter with it, runs the members injector on that presenter and returns it.
 * create builds the factory from the injector and the repository provider.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<ForestRepository> apiServiceProvider;
  
  public SettingPresenterFactory(MembersInjector<SettingPresenter> membersInjector, Provider<ForestRepository> apiServiceProvider) {  
    // Both asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new SettingPresenter(apiServiceProvider.get()));
  }

  public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector, 
      Provider<ForestRepository> apiServiceProvider) {  
    return new SettingPresenterFactory(membersInjector, apiServiceProvider);
  }
}
