/*
 * Turns the two repositories that an AppComponent hands out into providers, builds one presenter
 * provider and one members-injector per screen or service from them, and sends each inject call to
 * the matching injector. The Builder must receive an AppComponent before build(). The constructor
 * then runs initialize once, which wires everything in dependency order: repository wrappers
 * first, then the presenter providers that read them, then the injectors that read the presenters.
 * The fields are assigned only inside initialize. After construction, each inject method just
 * delegates, so a screen's fields are filled from whatever its injector's provider returns at that
 * moment.
 */
package com.bj.winstar.forest.component;

import com.bj.winstar.forest.MainActivity;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.base.MapPresenterImpl;
import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.services.UploadForestService;
import com.bj.winstar.forest.services.UploadLocationService;
import com.bj.winstar.forest.services.upload.UploadManager;
import com.bj.winstar.forest.ui.channel.ForestDataFragment;
import com.bj.winstar.forest.ui.channel.TimeRankingActivity;
import com.bj.winstar.forest.ui.channel.presenter.ForestPresenter;
import com.bj.winstar.forest.ui.channel.presenter.RankingPresenter;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.ui.login.LoginPresenter;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.ui.map.YunDataMapActivity;
import com.bj.winstar.forest.ui.map.presenter.MapPresenter2;
import com.bj.winstar.forest.ui.setting.ChangePwdActivity;
import com.bj.winstar.forest.ui.setting.PersonActivity;
import com.bj.winstar.forest.ui.setting.PersonInfoActivity;
import com.bj.winstar.forest.ui.setting.SettingActivity;
import com.bj.winstar.forest.ui.setting.SettingFragment;
import com.bj.winstar.forest.ui.setting.UserStatisticsActivity;
import com.bj.winstar.forest.ui.setting.presenter.AvatarPresenter;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;
import com.bj.winstar.forest.ui.setting.presenter.StatisticsPresenter;
import com.bj.winstar.forest.ui.setting.presenter.VersionPresenter;
import com.bj.winstar.forest.ui.sos.NewSosFragment;
import com.bj.winstar.forest.ui.sos.presenter.NewSosPresenter;
import com.bj.winstar.forest.ui.task.TaskForDataActivity;
import com.bj.winstar.forest.ui.task.YunDetailsActivity;
import com.bj.winstar.forest.ui.task.YunRecordsActivity;
import com.bj.winstar.forest.ui.task.YunTaskFragment;
import com.bj.winstar.forest.ui.task.presenter.ForestListPresenter;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenter2;
import com.bj.winstar.forest.ui.task.presenter.RecordListPresenter;
import com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenter2;

import dagger.internal.MembersInjectors;

/**
 * @Described：实现 Component 接口方法中要注入的对象
 */
@SuppressWarnings("unused")
public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Wraps AppComponent.getApiService(). Every presenter factory below takes it except the
     * channel ForestPresenter factory, and it also goes straight into the UploadLocationService
     * injector.
     */
    private javax.inject.Provider<ForestRepository> forestRepositoryProvider;
    private dagger.MembersInjector<MainActivity> mainActivityInjector;
    /**
     * Shared by two injectors: MainActivity at initialize's start and SettingActivity near its
     * end.
     */
    private javax.inject.Provider<VersionPresenter> versionPresenterProvider;
    private javax.inject.Provider<LoginPresenter> loginPresenterProvider;
    private dagger.MembersInjector<LoginActivity> loginActivityInjector;
    /**
     * Fully qualified because the imported ForestPresenter is the channel-package class. The two
     * are distinct types with distinct factories.
     */
    private javax.inject.Provider<com.bj.winstar.forest.ui.map.presenter.ForestPresenter> mapForestPresenterProvider;
    private dagger.MembersInjector<ShowMapActivity> showMapActivityInjector;
    private javax.inject.Provider<ForestListPresenter> forestListPresenterProvider;
    private dagger.MembersInjector<YunTaskFragment> yunTaskFragmentInjector;
    /**
     * Wraps AppComponent.getAuthService(). Only NewSosPresenter, AvatarPresenter and UploadManager
     * take it.
     */
    private javax.inject.Provider<FileRepository> fileRepositoryProvider;
    private javax.inject.Provider<NewSosPresenter> newSosPresenterProvider;
    private dagger.MembersInjector<NewSosFragment> newSosFragmentInjector;
    private javax.inject.Provider<RankingPresenter> rankingPresenterProvider;
    private dagger.MembersInjector<TimeRankingActivity> timeRankingActivityInjector;
    /**
     * Shared by three injectors: ChangePwdActivity, SettingFragment and PersonActivity. A change
     * to this presenter's dependencies affects all three screens.
     */
    private javax.inject.Provider<SettingPresenter> settingPresenterProvider;
    private dagger.MembersInjector<ChangePwdActivity> changePwdActivityInjector;
    private javax.inject.Provider<AvatarPresenter> avatarPresenterProvider;
    private dagger.MembersInjector<PersonInfoActivity> personInfoActivityInjector;
    private javax.inject.Provider<ForestTaskPresenter2> forestTaskPresenter2Provider;
    private dagger.MembersInjector<TaskForDataActivity> taskForDataActivityInjector;
    private javax.inject.Provider<MapPresenter2> mapPresenter2Provider;
    private dagger.MembersInjector<YunDataMapActivity> yunDataMapActivityInjector;
    private javax.inject.Provider<RecordListPresenter> recordListPresenterProvider;
    private dagger.MembersInjector<YunRecordsActivity> yunRecordsActivityInjector;
    private javax.inject.Provider<TaskDetailPresenter2> taskDetailPresenter2Provider;
    private dagger.MembersInjector<YunDetailsActivity> yunDetailsActivityInjector;
    private javax.inject.Provider<ForestPresenter> forestPresenterProvider;
    private dagger.MembersInjector<ForestDataFragment> forestDataFragmentInjector;
    private dagger.MembersInjector<SettingFragment> settingFragmentInjector;
    private dagger.MembersInjector<UploadLocationService> uploadLocationServiceInjector;
    /**
     * Built from both repositories and consumed only by the UploadForestService injector, not by
     * any screen.
     */
    private javax.inject.Provider<UploadManager> uploadManagerProvider;
    private dagger.MembersInjector<UploadForestService> uploadForestServiceInjector;
    private dagger.MembersInjector<SettingActivity> settingActivityInjector;
    private javax.inject.Provider<MapPresenterImpl> mapPresenterImplProvider;
    private dagger.MembersInjector<MapFragment> mapFragmentInjector;
    private javax.inject.Provider<StatisticsPresenter> statisticsPresenterProvider;
    private dagger.MembersInjector<UserStatisticsActivity> userStatisticsActivityInjector;
    private dagger.MembersInjector<PersonActivity> personActivityInjector;


    /**
     * Reached only through Builder.build(), which passes itself, so builder is non-null here. The
     * assert is evaluated only when the JVM has assertions enabled.
     */
    private ActivityComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }


    /**
     * Start of the only construction path: call setAppComponent, then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order inside this method matters. Each create call receives the current value of the fields
     * passed to it, so a field must be assigned before any line that passes it. For example,
     * forestRepositoryProvider is set first because VersionPresenterFactory.create reads it next,
     * and fileRepositoryProvider is set before the NewSos factory that needs it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.forestRepositoryProvider = new dagger.internal.Factory<ForestRepository>() {
            // Copied from the builder once, when this provider object is created. Calling
            // setAppComponent again on the same builder later does not change what this provider
            // asks.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ForestRepository get() {
                // Asks the AppComponent again on every call. Nothing is cached at this level, so
                // whether callers share an instance depends on the AppComponent's own provider.
                return provideForestRepository();
            }

            private ForestRepository provideForestRepository() {
                // If the AppComponent returns null, this throws NullPointerException with this
                // message, so null never reaches a presenter.
                return dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // MembersInjectors.noOp() means nothing is injected into the presenter's own fields
        // afterwards. The only dependency it gets is the repository provider passed alongside.
        this.versionPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.VersionPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        // MainActivity gets the VersionPresenter provider built on the line before.
        this.mainActivityInjector = com.bj.winstar.forest.MainActivity_MembersInjector.create(versionPresenterProvider);
        this.loginPresenterProvider = com.bj.winstar.forest.ui.login.LoginPresenter_Factory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.loginActivityInjector = com.bj.winstar.forest.ui.login.LoginActivity_MembersInjector.create(loginPresenterProvider);
        this.mapForestPresenterProvider = com.bj.winstar.forest.ui.map.presenter.ForestPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.showMapActivityInjector = com.bj.winstar.forest.ui.map.ShowMapActivity_MembersInjector.create(mapForestPresenterProvider);
        this.forestListPresenterProvider = com.bj.winstar.forest.ui.task.presenter.ForestListPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.yunTaskFragmentInjector = com.bj.winstar.forest.ui.task.YunTaskFragment_MembersInjector.create(forestListPresenterProvider);
        // Same pattern as the ForestRepository wrapper, but it calls getAuthService().
        this.fileRepositoryProvider = new dagger.internal.Factory<FileRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FileRepository get() {
                return provideFileRepository();
            }

            private FileRepository provideFileRepository() {
                // A null FileRepository fails here with NullPointerException, not later inside a
                // presenter.
                return dagger.internal.Preconditions.checkNotNull(appComponent.getAuthService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Takes both repositories in the order forest, then file. That order must match the
        // factory's create signature.
        this.newSosPresenterProvider = com.bj.winstar.forest.ui.sos.presenter.NewSosPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider, fileRepositoryProvider);
        this.newSosFragmentInjector = com.bj.winstar.forest.ui.sos.NewSosFragmentMembersInjector.create(newSosPresenterProvider);
        this.rankingPresenterProvider = com.bj.winstar.forest.ui.channel.presenter.RankingPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.timeRankingActivityInjector = com.bj.winstar.forest.ui.channel.TimeRankingActivityMembersInjector.create(rankingPresenterProvider);
        this.settingPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.SettingPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.changePwdActivityInjector = com.bj.winstar.forest.ui.setting.ChangePwdActivityInjector.create(settingPresenterProvider);
        // Here the argument order is file, then forest, the reverse of the NewSos and
        // UploadManager factories. Each call follows its own factory's parameter order.
        this.avatarPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.AvatarPresenterFactory.create(MembersInjectors.noOp(),
                fileRepositoryProvider, forestRepositoryProvider);
        this.personInfoActivityInjector = com.bj.winstar.forest.ui.setting.PersonInfoActivityInjector.create(avatarPresenterProvider);
        this.forestTaskPresenter2Provider = com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenterFactory2.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.taskForDataActivityInjector = com.bj.winstar.forest.ui.task.TaskForDataActivity_MembersInjector.create(forestTaskPresenter2Provider);
        this.mapPresenter2Provider = com.bj.winstar.forest.ui.map.presenter.MapPresenterFactory2.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.yunDataMapActivityInjector = com.bj.winstar.forest.ui.map.YunDataMapActivity_MembersInjector.create(mapPresenter2Provider);
        this.recordListPresenterProvider = com.bj.winstar.forest.ui.task.presenter.RecordListPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.yunRecordsActivityInjector = com.bj.winstar.forest.ui.task.YunRecordsActivity_MembersInjector.create(recordListPresenterProvider);
        this.taskDetailPresenter2Provider = com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenterFactory2.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.yunDetailsActivityInjector = com.bj.winstar.forest.ui.task.YunDetailsActivity_MembersInjector.create(taskDetailPresenter2Provider);
        // The only presenter factory here that receives no repository provider, just the no-op
        // member injector.
        this.forestPresenterProvider = com.bj.winstar.forest.ui.channel.presenter.ForestPresenterFactory.create(MembersInjectors.noOp());
        this.forestDataFragmentInjector = com.bj.winstar.forest.ui.channel.ForestDataFragmentMembersInjector.create(forestPresenterProvider);
        // Reuses settingPresenterProvider instead of building a new provider for the fragment.
        this.settingFragmentInjector = com.bj.winstar.forest.ui.setting.SettingFragmentMembersInjector.create(settingPresenterProvider);
        // No presenter is involved: the service's injector receives the ForestRepository provider
        // directly.
        this.uploadLocationServiceInjector = com.bj.winstar.forest.services.UploadLocationService_MembersInjector.create(forestRepositoryProvider);
        // Must be assigned before the next line, which passes it to the UploadForestService
        // injector.
        this.uploadManagerProvider = com.bj.winstar.forest.services.upload.UploadManagerFactory.create(MembersInjectors.noOp(),
                forestRepositoryProvider, fileRepositoryProvider);
        this.uploadForestServiceInjector = com.bj.winstar.forest.services.UploadForestService_MembersInjector.create(uploadManagerProvider);
        // Reuses the versionPresenterProvider that MainActivity's injector also uses.
        this.settingActivityInjector = com.bj.winstar.forest.ui.setting.SettingActivityInjector.create(versionPresenterProvider);
        this.mapPresenterImplProvider = com.bj.winstar.forest.base.MapPresenterImplFactory.create(MembersInjectors.noOp(),
                forestRepositoryProvider);
        this.mapFragmentInjector = com.bj.winstar.forest.base.MapFragmentMembersInjector.create(mapPresenterImplProvider);
        this.statisticsPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.StatisticsPresenterFactory.create(
                MembersInjectors.noOp(), forestRepositoryProvider);
        this.userStatisticsActivityInjector = com.bj.winstar.forest.ui.setting.UserStatisticsActivityMembersInjector.create(statisticsPresenterProvider);
        // The third consumer of settingPresenterProvider, after ChangePwdActivity and
        // SettingFragment.
        this.personActivityInjector = com.bj.winstar.forest.ui.setting.PersonActivityInjector.create(settingPresenterProvider);

    }

    /**
     * The injector field was set during construction, so it is non-null whenever a caller can
     * reach this method.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(ShowMapActivity mapActivity) {
        showMapActivityInjector.injectMembers(mapActivity);
    }

    @Override
    public void inject(YunTaskFragment liveTaskFragment) {
        yunTaskFragmentInjector.injectMembers(liveTaskFragment);
    }

    @Override
    public void inject(NewSosFragment newSosFragment) {
        newSosFragmentInjector.injectMembers(newSosFragment);
    }

    @Override
    public void inject(TimeRankingActivity timeRankingActivity) {
        timeRankingActivityInjector.injectMembers(timeRankingActivity);
    }

    @Override
    public void inject(ChangePwdActivity changePwdActivity) {
        changePwdActivityInjector.injectMembers(changePwdActivity);
    }

    @Override
    public void inject(PersonInfoActivity personInfoActivity) {
        personInfoActivityInjector.injectMembers(personInfoActivity);
    }

    @Override
    public void inject(TaskForDataActivity taskForDataActivity) {
        taskForDataActivityInjector.injectMembers(taskForDataActivity);
    }

    @Override
    public void inject(YunDataMapActivity yunDataMapActivity) {
        yunDataMapActivityInjector.injectMembers(yunDataMapActivity);
    }

    @Override
    public void inject(YunRecordsActivity yunRecordsActivity) {
        yunRecordsActivityInjector.injectMembers(yunRecordsActivity);
    }

    @Override
    public void inject(YunDetailsActivity yunDetailsActivity) {
        yunDetailsActivityInjector.injectMembers(yunDetailsActivity);
    }

    @Override
    public void inject(ForestDataFragment forestDataFragment) {
        forestDataFragmentInjector.injectMembers(forestDataFragment);
    }

    @Override
    public void inject(SettingFragment settingFragment) {
        settingFragmentInjector.injectMembers(settingFragment);
    }

    @Override
    public void inject(UploadLocationService uploadLocationService) {
        uploadLocationServiceInjector.injectMembers(uploadLocationService);
    }

    @Override
    public void inject(UploadForestService uploadForestService) {
        uploadForestServiceInjector.injectMembers(uploadForestService);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
        settingActivityInjector.injectMembers(settingActivity);
    }

    @Override
    public void inject(MapFragment mapFragment) {
        mapFragmentInjector.injectMembers(mapFragment);
    }

    @Override
    public void inject(UserStatisticsActivity statisticsActivity) {
        userStatisticsActivityInjector.injectMembers(statisticsActivity);
    }

    @Override
    public void inject(PersonActivity personActivity) {
        personActivityInjector.injectMembers(personActivity);
    }


    /**
     * Holds the single required dependency. Its private constructor means instances come only from
     * ActivityComponentImpl.builder().
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming AppComponent if setAppComponent was never called.
         * Each successful call creates a new component and runs initialize again, giving it its
         * own set of providers.
         */
        public ActivityComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * A null argument throws NullPointerException at once, so build()'s null check only
         * catches the never-set case. A second call replaces the earlier value, and returning this
         * allows chaining.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
