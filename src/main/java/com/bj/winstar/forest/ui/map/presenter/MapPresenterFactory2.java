package com.bj.winstar.forest.ui.map.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds MapPresenter2 from a repository provider and a members injector.
 */
public final class MapPresenterFactory2 implements dagger.internal.a<MapPresenter2> {
    private final dagger.a<MapPresenter2> presenterMembersInjector;
    private final javax.a.a<ForestRepository> apiProvider;

    public MapPresenterFactory2(dagger.a<MapPresenter2> presenterMembersInjector,
                                javax.a.a<ForestRepository> apiProvider) {
        // assert runs only when assertions are enabled; otherwise a null argument is stored
        // without a check.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public MapPresenter2 b() {
        // A new presenter is created on every call; nothing is cached here.
        return MembersInjectors.a(presenterMembersInjector, new MapPresenter2(apiProvider.b()));
    }

    public static dagger.internal.a<MapPresenter2> create(dagger.a<MapPresenter2> presenterMembersInjector,
                                          javax.a.a<ForestRepository> api){
        return new MapPresenterFactory2(presenterMembersInjector,api);
    }

}
