/*
 * Dagger members injector that supplies TaskChannelFragment with a TaskPresenter. Construction
 * stores the provider, and injectMembers delegates to injectFragment. That method checks the
 * target for null and then lets BaseFragmentMembersInjector.injectPresenter apply the provider.
 */
package com.bj.winstar.forest.ui.channel;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.channel.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskChannelFragmentMembersInjector implements MembersInjector<TaskChannelFragment> {
    private final Provider<TaskPresenter> presenterProvider;

    public TaskChannelFragmentMembersInjector(Provider<TaskPresenter> presenterProvider) {
        // This is checked only when Java assertions are enabled; otherwise a null provider is kept
        // as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TaskChannelFragment> create(
            Provider<TaskPresenter> presenterProvider) {
        return new TaskChannelFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TaskChannelFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(TaskChannelFragment instance) {
        // A null target is rejected with a NullPointerException before any injection is attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
