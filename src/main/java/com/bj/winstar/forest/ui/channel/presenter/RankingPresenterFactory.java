package com.bj.winstar.forest.ui.channel.presenter;

import com.bj.winstar.forest.net.requests.ForestRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new RankingPresenter with a fresh ForestRepository taken from its provider, then
 * runs members injection on it.
 */
public final class RankingPresenterFactory implements Factory<RankingPresenter> {

    private final MembersInjector<RankingPresenter> presenterProvider;
    private final Provider<ForestRepository> apiServiceProvider;

    public RankingPresenterFactory(
            MembersInjector<RankingPresenter> presenterProvider,
            Provider<ForestRepository> apiServiceProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RankingPresenter get() {

        // The constructor takes the ForestRepository, so it is available before injection runs.
        return MembersInjectors.injectMembers(
                presenterProvider, new RankingPresenter(apiServiceProvider.get()));
    }

    public static Factory<RankingPresenter> create(
            MembersInjector<RankingPresenter> presenterProvider,
            Provider<ForestRepository> apiServiceProvider) {
        return new RankingPresenterFactory(presenterProvider, apiServiceProvider);
    }

}
