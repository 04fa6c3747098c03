/*
 * Declares one inject method overloaded for fifteen screen types, five fragments and ten
 * activities, for an implementing component to fill.
 */
package com.bj.winstar.forest.component;

import com.bj.winstar.forest.ui.channel.TaskChannelFragment;
import com.bj.winstar.forest.ui.map.MapActivity;
import com.bj.winstar.forest.ui.map.TaskPathActivity;
import com.bj.winstar.forest.ui.picture.PictureTableFragment;
import com.bj.winstar.forest.ui.picture.PictureTableWriteActivity;
import com.bj.winstar.forest.ui.setting.HisMeasureMapActivity;
import com.bj.winstar.forest.ui.setting.HistoryMeasureActivity;
import com.bj.winstar.forest.ui.setting.NotificationActivity;
import com.bj.winstar.forest.ui.sos.HistorySOSFragment;
import com.bj.winstar.forest.ui.task.CreateTaskActivity;
import com.bj.winstar.forest.ui.task.DetailTaskActivity;
import com.bj.winstar.forest.ui.task.HistoryDataActivity;
import com.bj.winstar.forest.ui.task.LocalTaskFragment;
import com.bj.winstar.forest.ui.task.RecordOrTableFragment;
import com.bj.winstar.forest.ui.task.TableWriteActivity;

/**
 * Java picks the overload at compile time from the argument's declared type, so callers must pass
 * their concrete class. A new screen needs its own overload here, and each implementing class must
 * then provide it.
 */
public interface ViewInjector {
    void inject(HistorySOSFragment sosFragment);

    void inject(TaskChannelFragment fragment);

    void inject(MapActivity mapActivity);

    void inject(TaskPathActivity taskPathActivity);

    void inject(PictureTableFragment mPictureFragment);

    void inject(PictureTableWriteActivity pictureTableWriteActivity);

    void inject(HisMeasureMapActivity hisMeasureMapActivity);

    void inject(HistoryMeasureActivity historyMeasureActivity);

    void inject(NotificationActivity notificationActivity);

    void inject(TableWriteActivity tableWriteActivity);

    void inject(LocalTaskFragment mForestFragment);

    void inject(CreateTaskActivity createTaskActivity);

    void inject(HistoryDataActivity historyDataActivity);

    void inject(DetailTaskActivity detailTaskActivity);

    void inject(RecordOrTableFragment recordOrTableFragment);
}
