/*
 * Dagger factory that returns a newly constructed TaskPresenter from every get, after passing it
 * through the stored MembersInjector. Despite its field name presenterProvider, that field is a
 * members injector, not a provider.
 */
package com.bj.winstar.forest.ui.channel.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPresenterFactory implements Factory<TaskPresenter> {

    private final MembersInjector<TaskPresenter> presenterProvider;

    public TaskPresenterFactory(MembersInjector<TaskPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TaskPresenter get() {

        return MembersInjectors.injectMembers(presenterProvider, new TaskPresenter());
    }

    public static Factory<TaskPresenter> create(MembersInjector<TaskPresenter> presenterProvider) {
        return new TaskPresenterFactory(presenterProvider);
    }

}
