/*
 * Dagger factory for LoginPresenter: each get builds a new presenter from a repository taken from
 * the provider, then runs the members injector on it before returning it. create is the static way
 * to obtain the factory.
 */
package com.bj.winstar.forest.ui.login;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<ForestRepository> apiProvider;

    public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector, Provider<ForestRepository> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public LoginPresenter newInstance() {
        // Constructor injection comes first and member injection second, so injected fields are
        // not yet set inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(apiProvider.get()));
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<ForestRepository> apiProvider) {
        return new LoginPresenter_Factory(membersInjector, apiProvider);
    }

    @Override
    public LoginPresenter get() {
        return newInstance();
    }
}
