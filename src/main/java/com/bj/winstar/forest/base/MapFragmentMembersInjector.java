/*
 * Sets MapFragment's presenter from a Provider of MapPresenterImpl. create wraps the constructor,
 * and injectMembers casts its argument and delegates to injectPresenter.
 */
package com.bj.winstar.forest.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragmentMembersInjector implements MembersInjector {
    private final Provider<MapPresenterImpl> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((MapFragment) instance);
    }

    public MapFragmentMembersInjector(Provider<MapPresenterImpl> presenterProvider) {
        // assert runs only when assertions are enabled; otherwise a null provider is first noticed
        // when injectPresenter calls get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns the injector typed as MembersInjector<MapFragment>, although the class itself
     * implements the raw interface.
     */
    public static MembersInjector<MapFragment> create(Provider<MapPresenterImpl> presenterProvider) {
        return new MapFragmentMembersInjector(presenterProvider);
    }

    public void injectPresenter(MapFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
