/*
 * Builds a MapPresenter2 on each call to get: it passes the repository from the provider to the
 * constructor, then runs the members injector on the new instance. The constructor's asserts check
 * for null only when Java assertions are enabled.
 */
package com.bj.winstar.forest.ui.map.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.internal.MembersInjectors;

public final class MapPresenterFactory2 implements dagger.internal.Factory<MapPresenter2> {
    private final dagger.MembersInjector<MapPresenter2> presenterMembersInjector;
    private final javax.inject.Provider<ForestRepository> apiProvider;

    public MapPresenterFactory2(dagger.MembersInjector<MapPresenter2> presenterMembersInjector,
                                javax.inject.Provider<ForestRepository> apiProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public MapPresenter2 get() {
        // Each call creates a fresh presenter; nothing is cached.
        return MembersInjectors.injectMembers(presenterMembersInjector, new MapPresenter2(apiProvider.get()));
    }

    public static dagger.internal.Factory<MapPresenter2> create(dagger.MembersInjector<MapPresenter2> presenterMembersInjector,
                                          javax.inject.Provider<ForestRepository> api){
        return new MapPresenterFactory2(presenterMembersInjector,api);
    }

}
