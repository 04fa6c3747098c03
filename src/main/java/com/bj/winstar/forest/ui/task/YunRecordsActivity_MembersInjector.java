/*
 * Gives a YunRecordsActivity its RecordListPresenter provider by passing both to
 * BaseActivityMembersInjector.injectPresenter. The untyped injectMembers casts and delegates to
 * injectActivity, so an object of any other type fails with ClassCastException.
 */
package com.bj.winstar.forest.ui.task;

import com.bj.winstar.forest.base.BaseActivityMembersInjector;
import com.bj.winstar.forest.ui.task.presenter.RecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YunRecordsActivity_MembersInjector implements MembersInjector {
    /**
     * Entry point through the raw MembersInjector type; a null argument survives the cast and
     * reaches the NullPointerException in injectActivity.
     */
    @Override
    public void injectMembers(Object instance) {
        injectActivity((YunRecordsActivity) instance);
    }

    private final Provider<RecordListPresenter> presenterProvider;

    public YunRecordsActivity_MembersInjector(Provider<RecordListPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept without
        // complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<YunRecordsActivity> create(Provider<RecordListPresenter> presenterProvider) {
        return new YunRecordsActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(YunRecordsActivity instance) {
        if (instance != null) {
            BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
