/*
 * Gives a DetailTaskActivity its ForestTaskPresenter provider by passing both to
 * BaseActivityMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectActivity, so an object of any other type fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailTaskActivity_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException in injectActivity.
     */
    @Override
    public void injectMembers(Object instance) {
        injectActivity((DetailTaskActivity) instance);
    }

    private final Provider<ForestTaskPresenter> presenterProvider;

    public DetailTaskActivity_MembersInjector(Provider<ForestTaskPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept without
        // complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailTaskActivity> create(Provider<ForestTaskPresenter> presenterProvider) {
        return new DetailTaskActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(DetailTaskActivity instance) {
        if (instance != null) {
            BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
