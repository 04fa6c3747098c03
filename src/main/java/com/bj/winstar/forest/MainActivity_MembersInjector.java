/*
 * Supplies MainActivity's VersionPresenter during injection. create wraps the provider, and
 * injectMembers rejects a null activity, then passes the activity and provider to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.bj.winstar.forest;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.VersionPresenter;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final javax.inject.Provider<VersionPresenter> presenterProvider;

    public MainActivity_MembersInjector(javax.inject.Provider<VersionPresenter> presenterProvider) {
        // This assert runs only when assertions are enabled, so a null provider is otherwise
        // accepted here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(javax.inject.Provider<VersionPresenter> presenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
