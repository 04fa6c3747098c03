/*
 * Dagger members injector that gives ForestDataFragment its ForestPresenter. create and the
 * constructor only store the provider. injectMembers forwards to injectFragment, which rejects a
 * null fragment and then hands the provider to BaseFragmentMembersInjector.injectPresenter.
 */
package com.bj.winstar.forest.ui.channel;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.channel.presenter.ForestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForestDataFragmentMembersInjector implements MembersInjector<ForestDataFragment> {
    private final Provider<ForestPresenter> presenterProvider;

    public ForestDataFragmentMembersInjector(Provider<ForestPresenter> presenterProvider) {
        // The assert runs only when Java assertions are enabled, so otherwise a null provider is
        // stored unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForestDataFragment> create(
            Provider<ForestPresenter> presenterProvider) {
        return new ForestDataFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ForestDataFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(ForestDataFragment instance) {
        // A null fragment fails here with a NullPointerException before the base injector is
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);

    }
}
