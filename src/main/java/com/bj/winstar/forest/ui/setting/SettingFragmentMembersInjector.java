/*
 * Gives a SettingFragment its presenter by passing the stored SettingPresenter provider to the
 * shared base-fragment injection routine. Dagger calls injectMembers, which only forwards to
 * injectFragment.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingFragmentMembersInjector implements MembersInjector<SettingFragment> {
    private final Provider<SettingPresenter> presenterProvider;

    public SettingFragmentMembersInjector(Provider<SettingPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingFragment> create(Provider<SettingPresenter> presenterProvider) {
        return new SettingFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(SettingFragment instance) {
        // A null fragment is rejected here, so the base routine never receives one.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
