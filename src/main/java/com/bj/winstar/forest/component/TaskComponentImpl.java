/*
 * Wires presenter providers and members-injectors for the task, picture, map, SOS-history and
 * measurement screens, and implements ViewInjector's 15 inject methods by delegating to them. Most
 * presenter factories here take only the no-op member injector. Two read the AppComponent's
 * repositories: PicturePresenter takes both, MapPresenter takes the forest one. For that reason,
 * the two repository wrappers are created in the middle of initialize, just before those two
 * factories. A Builder holding a non-null AppComponent is the only way to construct this class,
 * and all fields are assigned once during construction.
 */
package com.bj.winstar.forest.component;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.channel.TaskChannelFragment;
import com.bj.winstar.forest.ui.channel.presenter.TaskPresenter;
import com.bj.winstar.forest.ui.map.MapActivity;
import com.bj.winstar.forest.ui.map.TaskPathActivity;
import com.bj.winstar.forest.ui.map.presenter.MapPresenter;
import com.bj.winstar.forest.ui.map.presenter.RoutePresenter;
import com.bj.winstar.forest.ui.picture.PictureTableFragment;
import com.bj.winstar.forest.ui.picture.PictureTableWriteActivity;
import com.bj.winstar.forest.ui.picture.injection.ItemPresenter;
import com.bj.winstar.forest.ui.picture.injection.PicturePresenter;
import com.bj.winstar.forest.ui.setting.HisMeasureMapActivity;
import com.bj.winstar.forest.ui.setting.HistoryMeasureActivity;
import com.bj.winstar.forest.ui.setting.NotificationActivity;
import com.bj.winstar.forest.ui.setting.presenter.MeasureDetailPresenter;
import com.bj.winstar.forest.ui.setting.presenter.MeasureListPresenter;
import com.bj.winstar.forest.ui.setting.presenter.NotificationPresenter;
import com.bj.winstar.forest.ui.sos.HistorySOSFragment;
import com.bj.winstar.forest.ui.sos.presenter.HistoryPresenter;
import com.bj.winstar.forest.ui.task.CreateTaskActivity;
import com.bj.winstar.forest.ui.task.DetailTaskActivity;
import com.bj.winstar.forest.ui.task.HistoryDataActivity;
import com.bj.winstar.forest.ui.task.LocalTaskFragment;
import com.bj.winstar.forest.ui.task.RecordOrTableFragment;
import com.bj.winstar.forest.ui.task.TableWriteActivity;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskListPresenter;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenter;
import com.bj.winstar.forest.ui.task.presenter.RecordEditPresenter;
import com.bj.winstar.forest.ui.task.presenter.TableListPresenter;
import com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenter;
import com.bj.winstar.forest.ui.task.presenter.YunTablePresenter;

import dagger.internal.MembersInjectors;

/**
 * @Described：实现 Component 接口方法中要注入的对象
 */
@SuppressWarnings("unused")
public final class TaskComponentImpl implements ViewInjector {
    /**
     * Wraps AppComponent.getAuthService(). Only the PicturePresenter factory takes it.
     */
    private javax.inject.Provider<FileRepository> fileRepositoryProvider;
    /**
     * Wraps AppComponent.getApiService(). It is read by the PicturePresenter and MapPresenter
     * factories.
     */
    private javax.inject.Provider<ForestRepository> forestRepositoryProvider;
    private dagger.MembersInjector<TableWriteActivity> tableWriteActivityInjector;
    private javax.inject.Provider<TableListPresenter> tableListPresenterProvider;
    private dagger.MembersInjector<RecordOrTableFragment> recordOrTableFragmentInjector;
    private javax.inject.Provider<YunTablePresenter> yunTablePresenterProvider;
    private dagger.MembersInjector<HistoryDataActivity> historyDataActivityInjector;
    private javax.inject.Provider<TaskPresenter> taskPresenterProvider;
    private dagger.MembersInjector<TaskChannelFragment> taskChannelFragmentInjector;
    private javax.inject.Provider<HistoryPresenter> historyPresenterProvider;
    private dagger.MembersInjector<HistorySOSFragment> historySOSFragmentInjector;
    private javax.inject.Provider<TaskDetailPresenter> taskDetailPresenterProvider;
    private dagger.MembersInjector<DetailTaskActivity> detailTaskActivityInjector;
    private javax.inject.Provider<ForestTaskPresenter> forestTaskPresenterProvider;
    private dagger.MembersInjector<CreateTaskActivity> createTaskActivityInjector;
    private javax.inject.Provider<RoutePresenter> routePresenterProvider;
    private dagger.MembersInjector<TaskPathActivity> taskPathActivityInjector;
    private javax.inject.Provider<ForestTaskListPresenter> forestTaskListPresenterProvider;
    private dagger.MembersInjector<LocalTaskFragment> localTaskFragmentInjector;
    private javax.inject.Provider<MapPresenter> mapPresenterProvider;
    private dagger.MembersInjector<MapActivity> mapActivityInjector;
    private javax.inject.Provider<RecordEditPresenter> recordEditPresenterProvider;
    /**
     * Depends on both repository wrappers, so it can only be created after both are assigned.
     */
    private javax.inject.Provider<PicturePresenter> picturePresenterProvider;
    private dagger.MembersInjector<PictureTableFragment> pictureTableFragmentInjector;
    private javax.inject.Provider<ItemPresenter> itemPresenterProvider;
    private dagger.MembersInjector<PictureTableWriteActivity> pictureTableWriteActivityInjector;
    private javax.inject.Provider<NotificationPresenter> notificationPresenterProvider;
    private dagger.MembersInjector<NotificationActivity> notificationActivityInjector;
    private javax.inject.Provider<MeasureListPresenter> measureListPresenterProvider;
    private dagger.MembersInjector<HistoryMeasureActivity> historyMeasureActivityInjector;
    private javax.inject.Provider<MeasureDetailPresenter> measureDetailPresenterProvider;
    private dagger.MembersInjector<HisMeasureMapActivity> hisMeasureMapActivityInjector;


    /**
     * Reached only through Builder.build(), which passes itself. The assert runs only when
     * assertions are enabled.
     */
    private TaskComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }


    /**
     * Callers must call setAppComponent on the returned builder before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Lines before the repository wrappers need no repository and can be reordered freely. The
     * picture and map presenter factories read forestRepositoryProvider and fileRepositoryProvider
     * when they are called, so moving them above the wrapper assignments would hand them null
     * fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // CreateTaskActivity's injector is given the TaskDetailPresenter provider.
        this.taskDetailPresenterProvider = com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenterFactory.create(MembersInjectors.noOp());
        this.createTaskActivityInjector = com.bj.winstar.forest.ui.task.CreateTaskActivity_MembersInjector.create(taskDetailPresenterProvider);
        this.forestTaskListPresenterProvider = com.bj.winstar.forest.ui.task.presenter.ForestTaskListPresenterFactory.create(MembersInjectors.noOp());
        this.localTaskFragmentInjector = com.bj.winstar.forest.ui.task.LocalTaskFragment_MembersInjector.create(forestTaskListPresenterProvider);
        this.historyPresenterProvider = com.bj.winstar.forest.ui.sos.presenter.HistoryPresenterFactory.create(MembersInjectors.noOp());
        this.historySOSFragmentInjector = com.bj.winstar.forest.ui.sos.HistorySOSFragmentMembersInjector.create(historyPresenterProvider);
        this.taskPresenterProvider = com.bj.winstar.forest.ui.channel.presenter.TaskPresenterFactory.create(MembersInjectors.noOp());
        this.taskChannelFragmentInjector = com.bj.winstar.forest.ui.channel.TaskChannelFragmentMembersInjector.create(taskPresenterProvider);
        // TableWriteActivity's injector is fed by the RecordEditPresenter provider, not the
        // TableList one created next.
        this.recordEditPresenterProvider =com.bj.winstar.forest.ui.task.presenter.RecordEditPresenterFactory.create(MembersInjectors.noOp());
        this.tableWriteActivityInjector = com.bj.winstar.forest.ui.task.TableWriteActivity_MembersInjector.create(recordEditPresenterProvider);
        // RecordOrTableFragment uses the TableListPresenter provider.
        this.tableListPresenterProvider = com.bj.winstar.forest.ui.task.presenter.TableListPresenterFactory.create(MembersInjectors.noOp());
        this.recordOrTableFragmentInjector = com.bj.winstar.forest.ui.task.RecordOrTableFragment_MembersInjector.create(tableListPresenterProvider);
        // DetailTaskActivity's injector receives the ForestTaskPresenter provider.
        this.forestTaskPresenterProvider = com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenterFactory.create(MembersInjectors.noOp());
        this.detailTaskActivityInjector = com.bj.winstar.forest.ui.task.DetailTaskActivity_MembersInjector.create(forestTaskPresenterProvider);
        // HistoryDataActivity is paired with the YunTablePresenter provider.
        this.yunTablePresenterProvider = com.bj.winstar.forest.ui.task.presenter.YunTablePresenterFactory.create(MembersInjectors.noOp());
        this.historyDataActivityInjector = com.bj.winstar.forest.ui.task.HistoryDataActivity_MembersInjector.create(yunTablePresenterProvider);
        this.routePresenterProvider = com.bj.winstar.forest.ui.map.presenter.RoutePresenterFactory.create(MembersInjectors.noOp());
        this.taskPathActivityInjector = com.bj.winstar.forest.ui.map.TaskPathActivity_MembersInjector.create(routePresenterProvider);
        this.measureListPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.MeasureListPresenterFactory.create(MembersInjectors.noOp());
        this.historyMeasureActivityInjector = com.bj.winstar.forest.ui.setting.HistoryMeasureActivityInjector.create(measureListPresenterProvider);
        this.measureDetailPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.MeasureDetailPresenterFactory.create(MembersInjectors.noOp());
        this.hisMeasureMapActivityInjector = com.bj.winstar.forest.ui.setting.HisMeasureMapActivityInjector.create(measureDetailPresenterProvider);
        this.notificationPresenterProvider = com.bj.winstar.forest.ui.setting.presenter.NotificationPresenterFactory.create(MembersInjectors.noOp());
        this.notificationActivityInjector = com.bj.winstar.forest.ui.setting.NotificationActivityInjector.create(notificationPresenterProvider);
        // From here on, the repository wrappers exist. Everything after this line may depend on
        // them.
        this.forestRepositoryProvider = new dagger.internal.Factory<ForestRepository>() {
            // Captured from the builder when the wrapper is constructed. Later changes to the
            // builder do not reach it.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ForestRepository get() {
                // No caching here: every call goes back to the AppComponent.
                return provideForestRepository();
            }

            private ForestRepository provideForestRepository() {
                // If getApiService() returns null, this throws NullPointerException carrying this
                // message.
                return dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.fileRepositoryProvider = new dagger.internal.Factory<FileRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FileRepository get() {
                return provideFileRepository();
            }

            private FileRepository provideFileRepository() {
                // If getAuthService() returns null, this throws NullPointerException.
                return dagger.internal.Preconditions.checkNotNull(appComponent.getAuthService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Takes both repositories, forest first and then file, matching the factory's create
        // parameters.
        this.picturePresenterProvider =com.bj.winstar.forest.ui.picture.injection.PicturePresenterFactory.create(MembersInjectors.noOp(),
                forestRepositoryProvider, fileRepositoryProvider);
        this.pictureTableFragmentInjector = com.bj.winstar.forest.ui.picture.PictureTableFragmentMembersInjector.create(picturePresenterProvider);
        // The ItemPresenter provider comes from PictureMembersInjectorFactory. It takes no
        // repository and is used only by PictureTableWriteActivity's injector.
        this.itemPresenterProvider = com.bj.winstar.forest.ui.picture.injection.PictureMembersInjectorFactory.create(MembersInjectors.noOp());
        this.pictureTableWriteActivityInjector = com.bj.winstar.forest.ui.picture.PictureTableWriteActivityMembersInjector.create(itemPresenterProvider);
        // Needs only the forest repository. The file repository is not passed.
        this.mapPresenterProvider =com.bj.winstar.forest.ui.map.presenter.MapPresenterFactory.create(MembersInjectors.noOp(), forestRepositoryProvider);
        this.mapActivityInjector = com.bj.winstar.forest.ui.map.MapActivity_MembersInjector.create(mapPresenterProvider);
    }

    /**
     * The injector is assigned during construction, so it is non-null whenever this can be called.
     */
    @Override
    public void inject(CreateTaskActivity createTaskActivity) {
        createTaskActivityInjector.injectMembers(createTaskActivity);
    }

    @Override
    public void inject(LocalTaskFragment localTaskFragment) {
        localTaskFragmentInjector.injectMembers(localTaskFragment);
    }

    @Override
    public void inject(HistorySOSFragment historySOSFragment) {
        historySOSFragmentInjector.injectMembers(historySOSFragment);
    }

    @Override
    public void inject(TaskChannelFragment taskChannelFragment) {
        taskChannelFragmentInjector.injectMembers(taskChannelFragment);
    }

    @Override
    public void inject(TableWriteActivity tableWriteActivity) {
        tableWriteActivityInjector.injectMembers(tableWriteActivity);
    }

    @Override
    public void inject(RecordOrTableFragment recordOrTableFragment) {
        recordOrTableFragmentInjector.injectMembers(recordOrTableFragment);
    }

    @Override
    public void inject(DetailTaskActivity detailTaskActivity) {
        detailTaskActivityInjector.injectMembers(detailTaskActivity);
    }

    @Override
    public void inject(HistoryDataActivity historyDataActivity) {
        historyDataActivityInjector.injectMembers(historyDataActivity);
    }

    @Override
    public void inject(TaskPathActivity taskPathActivity) {
        taskPathActivityInjector.injectMembers(taskPathActivity);
    }

    @Override
    public void inject(HistoryMeasureActivity historyMeasureActivity) {
        historyMeasureActivityInjector.injectMembers(historyMeasureActivity);
    }

    @Override
    public void inject(HisMeasureMapActivity hisMeasureMapActivity) {
        hisMeasureMapActivityInjector.injectMembers(hisMeasureMapActivity);
    }

    @Override
    public void inject(NotificationActivity notificationActivity) {
        notificationActivityInjector.injectMembers(notificationActivity);
    }

    @Override
    public void inject(PictureTableFragment pictureTableFragment) {
        pictureTableFragmentInjector.injectMembers(pictureTableFragment);
    }

    @Override
    public void inject(PictureTableWriteActivity pictureTableWriteActivity) {
        pictureTableWriteActivityInjector.injectMembers(pictureTableWriteActivity);
    }

    @Override
    public void inject(MapActivity mapActivity) {
        mapActivityInjector.injectMembers(mapActivity);
    }

    /**
     * Holds the one required AppComponent. The private constructor limits creation to
     * TaskComponentImpl.builder().
     */
    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the ViewInjector interface type. It throws IllegalStateException naming
         * AppComponent if none was set, and each call builds a fresh component with new providers.
         */
        public ViewInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TaskComponentImpl(this);
        }

        /**
         * A null argument throws NullPointerException immediately. A later call overwrites the
         * stored component, and the method returns this for chaining.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
