/*
 * Gives a TaskForDataActivity its ForestTaskPresenter2 provider by passing both to
 * BaseActivityMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectActivity, so an object of any other type fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskForDataActivity_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException in injectActivity.
     */
    @Override
    public void injectMembers(Object instance) {
        injectActivity((TaskForDataActivity) instance);
    }

    private final Provider<ForestTaskPresenter2> presenterProvider;

    public TaskForDataActivity_MembersInjector(Provider<ForestTaskPresenter2> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept without
        // complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TaskForDataActivity> create(Provider<ForestTaskPresenter2> presenterProvider) {
        return new TaskForDataActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(TaskForDataActivity instance) {
        if (instance != null) {
            BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
