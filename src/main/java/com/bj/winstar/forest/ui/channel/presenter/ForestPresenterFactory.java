/*
 * Dagger factory that builds a new ForestPresenter on every get and runs members injection on it.
 * The field named presenterProvider holds a MembersInjector, not a Provider.
 * MembersInjectors.injectMembers returns the same instance after injecting it.
 */
package com.bj.winstar.forest.ui.channel.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForestPresenterFactory implements Factory<ForestPresenter> {

    private final MembersInjector<ForestPresenter> presenterProvider;

    public ForestPresenterFactory(MembersInjector<ForestPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ForestPresenter get() {

        return MembersInjectors.injectMembers(presenterProvider, new ForestPresenter());
    }

    public static Factory<ForestPresenter> create(MembersInjector<ForestPresenter> presenterProvider) {
        return new ForestPresenterFactory(presenterProvider);
    }

}
