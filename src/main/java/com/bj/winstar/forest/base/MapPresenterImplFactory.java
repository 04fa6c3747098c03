/*
 * Builds a MapPresenterImpl for Dagger. get delegates to createPresenter, which gets a
 * ForestRepository from its provider, constructs the presenter with it and then runs the member
 * injector on the new instance. create is the static entry point that wraps the constructor.
 */
package com.bj.winstar.forest.base;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.bj.winstar.forest.net.requests.ForestRepository;

public final class MapPresenterImplFactory implements Factory {
    private final MembersInjector<MapPresenterImpl> presenterInjector;
    private final Provider<ForestRepository> apiServiceProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * These asserts run only when assertions are enabled, so they are not a guaranteed null check.
     */
    public MapPresenterImplFactory(MembersInjector<MapPresenterImpl> presenterInjector, Provider<ForestRepository> apiServiceProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public MapPresenterImpl createPresenter() {
        // Construction comes first because the repository is a constructor argument; member
        // injection then fills any injectable fields, and the injected instance is returned.
        return MembersInjectors.injectMembers(presenterInjector, new MapPresenterImpl(apiServiceProvider.get()));
    }

    public static Factory<MapPresenterImpl> create(MembersInjector<MapPresenterImpl> presenterInjector, Provider<ForestRepository> apiServiceProvider) {
        return new MapPresenterImplFactory(presenterInjector, apiServiceProvider);
    }
}
