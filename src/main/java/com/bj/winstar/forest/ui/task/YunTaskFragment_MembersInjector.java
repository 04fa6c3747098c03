/*
 * Gives a YunTaskFragment its ForestListPresenter provider by passing both to
 * BaseFragmentMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectFragment, so an object of any other type fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.ForestListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YunTaskFragment_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException below.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFragment((YunTaskFragment) instance);
    }

    private final Provider<ForestListPresenter> presenterProvider;

    public YunTaskFragment_MembersInjector(Provider<ForestListPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<YunTaskFragment> create(Provider<ForestListPresenter> presenterProvider) {
        return new YunTaskFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(YunTaskFragment instance) {
        if (instance != null) {
            BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
