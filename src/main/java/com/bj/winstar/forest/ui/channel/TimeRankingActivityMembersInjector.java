/*
 * Dagger members injector for TimeRankingActivity. The constructor or create stores the
 * RankingPresenter provider, and injectMembers forwards to injectActivity. injectActivity refuses
 * a null target before passing the provider to BaseActivityMembersInjector.injectPresenter.
 */
package com.bj.winstar.forest.ui.channel;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.channel.presenter.RankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the RankingPresenter into TimeRankingActivity. Without it, the activity's initData
 * does nothing.
 */
public final class TimeRankingActivityMembersInjector implements MembersInjector<TimeRankingActivity> {
    private final Provider<RankingPresenter> presenterProvider;

    public TimeRankingActivityMembersInjector(Provider<RankingPresenter> presenterProvider) {
        // This is enforced only with assertions enabled; without them a null provider is stored as
        // is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TimeRankingActivity> create(
            Provider<RankingPresenter> presenterProvider) {
        return new TimeRankingActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TimeRankingActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(TimeRankingActivity instance) {
        // A null reference fails fast with a NullPointerException, so no injection is attempted on
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
