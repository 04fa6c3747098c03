/*
 * Fills the presenter field of a BaseFragment from a Provider. injectMembers casts its untyped
 * argument and delegates to the instance injectPresenter, which rejects null. The static overload
 * writes the field without that check.
 */
package com.bj.winstar.forest.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T1 extends PresenterContract.Presenter> implements MembersInjector {

    private Provider<T1> presenterProvider;

    public BaseFragmentMembersInjector(Provider<T1> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((BaseFragment) instance);
    }

    public void injectPresenter(BaseFragment<T1> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Every call fetches the presenter from the provider again, so the provider decides
            // whether it is shared or new.
            instance.presenter = presenterProvider.get();
        }
    }

    public static <T1 extends PresenterContract
            .Presenter> void injectPresenter(BaseFragment<T1> instance, Provider<T1> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
