/*
 * Fills the presenter field of a BaseActivity from a Provider, after the activity has been built.
 * injectMembers casts the untyped argument and hands it to injectPresenter. The static overload
 * does the same field write with a provider that the caller passes in.
 */
package com.bj.winstar.forest.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<T1 extends PresenterContract.Presenter> implements MembersInjector {

    private Provider<T1> presenterProvider;

    public BaseActivityMembersInjector() {
    }

    public BaseActivityMembersInjector(Provider<T1> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a BaseActivity fails here with a ClassCastException, before any
        // injection happens.
        injectPresenter((BaseActivity) instance);
    }

    public void injectPresenter(BaseActivity<T1> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every call, so whether activities share one presenter is
            // decided by the provider.
            instance.presenter = presenterProvider.get();
        }
    }

    public static <T1 extends PresenterContract.Presenter> void injectPresenter(BaseActivity<T1> instance, Provider<T1> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
