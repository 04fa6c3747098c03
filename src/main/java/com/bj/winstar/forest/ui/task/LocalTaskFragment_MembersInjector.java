package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a LocalTaskFragment its ForestTaskListPresenter provider by passing both to
 * BaseFragmentMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectFragment, so an object of any other type fails with ClassCastException.
 */
public final class LocalTaskFragment_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException in injectFragment.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFragment((LocalTaskFragment) instance);
    }

    private final Provider<ForestTaskListPresenter> presenterProvider;

    public LocalTaskFragment_MembersInjector(Provider<ForestTaskListPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept without
        // complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocalTaskFragment> create(Provider<ForestTaskListPresenter> presenterProvider) {
        return new LocalTaskFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(LocalTaskFragment instance) {
        if (instance != null) {
            BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
