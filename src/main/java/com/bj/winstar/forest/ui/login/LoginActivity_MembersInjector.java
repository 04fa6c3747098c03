/*
 * Dagger members injector for the login screen: it holds a provider of LoginPresenter and, on
 * injection, passes the activity and that provider to the base activity injector, which sets the
 * presenter field. create is the static way to build one from a provider.
 */
package com.bj.winstar.forest.ui.login;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(LoginActivity instance) {
        if (instance == null) {
            // A null activity is rejected before any injection takes place.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
