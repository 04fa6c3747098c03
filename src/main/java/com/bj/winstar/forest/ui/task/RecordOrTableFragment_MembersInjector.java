/*
 * Gives a RecordOrTableFragment its TableListPresenter provider by passing both to
 * BaseFragmentMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectFragment, so an object of any other type fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseFragmentMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.TableListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordOrTableFragment_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException in injectFragment.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFragment((RecordOrTableFragment) instance);
    }

    private final Provider<TableListPresenter> presenterProvider;

    public RecordOrTableFragment_MembersInjector(Provider<TableListPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept without
        // complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RecordOrTableFragment> create(Provider<TableListPresenter> presenterProvider) {
        return new RecordOrTableFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(RecordOrTableFragment instance) {
        if (instance != null) {
            BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
