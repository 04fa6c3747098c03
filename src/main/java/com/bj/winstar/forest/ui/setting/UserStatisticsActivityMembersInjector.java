/*
 * Gives a UserStatisticsActivity its presenter by passing the stored StatisticsPresenter provider
 * to the shared base-activity injection routine. Dagger calls injectMembers, which only forwards
 * to injectActivity.
 */
package com.bj.winstar.forest.ui.setting;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.setting.presenter.StatisticsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserStatisticsActivityMembersInjector implements MembersInjector<UserStatisticsActivity> {
    private final Provider<StatisticsPresenter> presenterProvider;

    public UserStatisticsActivityMembersInjector(Provider<StatisticsPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled; otherwise a null provider is kept
        // and fails later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserStatisticsActivity> create(Provider<StatisticsPresenter> presenterProvider) {
        return new UserStatisticsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserStatisticsActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(UserStatisticsActivity instance) {
        // A null activity is rejected here, so the base routine never receives one.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
