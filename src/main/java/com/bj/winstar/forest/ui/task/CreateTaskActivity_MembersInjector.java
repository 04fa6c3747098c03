/*
 * Gives a CreateTaskActivity its TaskDetailPresenter provider by passing both to
 * BaseActivityMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectActivity, so any object that is not a CreateTaskActivity fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTaskActivity_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument casts to null and reaches
     * the NullPointerException in injectActivity.
     */
    @Override
    public void injectMembers(Object instance) {
        injectActivity((CreateTaskActivity) instance);
    }

    private final Provider<TaskDetailPresenter> presenterProvider;

    public CreateTaskActivity_MembersInjector(Provider<TaskDetailPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored
        // without complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreateTaskActivity> create(Provider<TaskDetailPresenter> presenterProvider) {
        return new CreateTaskActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(CreateTaskActivity instance) {
        if (instance != null) {
            BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
