/*
 * Gives a HistoryDataActivity its YunTablePresenter provider by passing both to
 * BaseActivityMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectActivity, so an object of any other type fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.YunTablePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryDataActivity_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException below.
     */
    @Override
    public void injectMembers(Object instance) {
        injectActivity((HistoryDataActivity) instance);
    }

    private final Provider<YunTablePresenter> presenterProvider;

    public HistoryDataActivity_MembersInjector(Provider<YunTablePresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HistoryDataActivity> create(Provider<YunTablePresenter> presenterProvider) {
        return new HistoryDataActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(HistoryDataActivity instance) {
        if (instance != null) {
            BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
