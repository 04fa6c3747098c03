/*
 * Fills the presenter field of a BaseService from a Provider of a ServiceContract presenter.
 * injectMembers casts its argument and delegates to the instance injectPresenter, which throws on
 * null. The static overload takes the provider as an argument.
 */
package com.bj.winstar.forest.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseServiceMembersInjector<T1 extends ServiceContract.ServicePresenter> implements MembersInjector {

    private Provider<T1> servicePresenterProvider;

    public BaseServiceMembersInjector() {
    }

    public BaseServiceMembersInjector(Provider<T1> servicePresenterProvider) {
        this.servicePresenterProvider = servicePresenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((BaseService) instance);
    }

    public void injectPresenter(BaseService<T1> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter comes from the provider at injection time, not at construction, so a
            // provider swapped in later is not seen.
            instance.presenter = servicePresenterProvider.get();
        }
    }

    public static <T1 extends ServiceContract.ServicePresenter
            > void injectPresenter(BaseService<T1> instance, Provider<T1> servicePresenterProvider) {
        instance.presenter = servicePresenterProvider.get();
    }
}
