/*
 * Keeps the single current forest record and moves it through start, pause, resume and finish,
 * persisting each change through ForestRepository and ForestTaskRepository. Each transition also
 * updates TrackPointManager2 with a matching point status, asks ForestApplication to start or stop
 * tracking, and posts EventBus events so screens can refresh. The transition methods are
 * synchronized on the manager, so they and the async wrappers, which only run them on a
 * BackgroundTask, do not interleave. currentForest is the shared state: set by loadForest,
 * startForest and hasUnfinishedForest, and cleared by finishForest.
 */
package com.bj.winstar.forest.manager;

import android.content.Intent;

import cn.winstar.plugin.task.BackgroundTask;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.builders.ForestBuilder;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.event.ForestEvents.ForestChanged;
import com.bj.winstar.forest.event.ForestEvents.ForestRemoved;
import com.bj.winstar.forest.event.ForestEvents.ForestSaved;
import com.bj.winstar.forest.event.ForestEvents.ForestSelected;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.ui.channel.ChannelActivity;

/**
 * 巡护管理器
 */
public class ForestManager {
    private volatile static ForestManager instance;
    /**
     * Volatile because getCurrentForest reads it without taking the lock.
     */
    private volatile Forest currentForest;

    public static ForestManager getInstance() {
        if (instance == null) {
            synchronized (ForestManager.class) {
                if (instance == null) {
                    instance = new ForestManager();
                }
            }
        }
        return instance;
    }

    private ForestManager() {
    }

    /**
     * 加载巡护，如果最后一次巡护没完成，则装载
     *
     * @param userId 用户id
     */
    public synchronized void loadForest(long userId) {
        // Null when the user has no ongoing record, in which case no tracking or events follow.
        currentForest = ForestRepository.getInstance().getLatestOngoing(userId);
        if (currentForest != null) {
            TrackPointManager2.getInstance().loadFromForest(currentForest);

            if (currentForest.getF_status() == ForestStatus.recording.getValue()) {
                Forest_Point lastPoint = TrackPointManager2.getInstance().getLastPoint();
                if (lastPoint != null) {
                    if (lastPoint.getPointStatus() == TrackPointStatus.normal.getValue()) {
                        // 30 * 60 * 1000 = 1,800,000 ms; if the last normal point is older than 30
                        // minutes, a paused then resumed status is recorded so the gap is marked
                        // in the track instead of being joined as one line.
                        if (System.currentTimeMillis() - lastPoint.getP_time() > 30 * 60 * 1000) {
                            TrackPointManager2.getInstance().recordStatus(TrackPointStatus.paused);

                            TrackPointManager2.getInstance().recordStatus(TrackPointStatus.resumed);
                        }
                    }
                }
                // requestTrackStart follows a recording state here and in startForest and
                // resumeForest; requestTrackStop follows pause and finish.
                ForestApplication.getInstance().requestTrackStart();
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestChanged(currentForest));
        }
    }

    /**
     * 开始一个新的巡护
     *
     * @param forest_task_id 关联的巡护任务id
     */
    synchronized public void startForest(long forest_task_id) {
        // Earlier records are settled before a new one is created for this task.
        ForestRepository.getInstance().settleFinished();
        Forest_Task forestTask = ForestTaskRepository.getInstance().getById(forest_task_id);
        // The task is marked as in progress in memory here but only written after the new forest
        // row is inserted.
        forestTask.setV_status(1);

        Forest forest = ForestBuilder.createForest(forest_task_id);
        // The inserted row is re-read by its new id, so currentForest holds the stored entity
        // rather than the built one.
        currentForest = ForestRepository.getInstance().queryById(ForestRepository.getInstance().insert(forest));
        ForestTaskRepository.getInstance().update(forestTask);
        if (currentForest != null) {
            TrackPointManager2.getInstance().loadFromForest(currentForest);
            TrackPointManager2.getInstance().recordStatus(TrackPointStatus.normal);

            ForestApplication.getInstance().requestTrackStart();

            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestSelected(currentForest));
            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestChanged(currentForest));
            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestSaved());
        }
    }

    public void asyncStartForest(final long forest_task_id) {
        // The result of the background task is ignored; callers learn of the change only through
        // the posted events.
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                startForest(forest_task_id);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {

            }
        }.execute();
    }

    /**
     * 暂停巡护
     */
    synchronized public void pauseForest() {
        // Does nothing when no record is current.
        if (currentForest == null) return;
        currentForest.setF_status(ForestStatus.paused.getValue());
        ForestRepository.getInstance().update(currentForest);

        ForestApplication.getInstance().requestTrackStop();

        TrackPointManager2.getInstance().recordStatus(TrackPointStatus.paused);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ForestChanged(currentForest));
    }

    public void asyncPauseForest() {
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                pauseForest();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {

            }
        }.execute();
    }

    /**
     * 继续巡护
     */
    synchronized public void resumeForest() {
        if (currentForest == null) return;
        currentForest.setF_status(ForestStatus.recording.getValue());
        ForestRepository.getInstance().update(currentForest);

        ForestApplication.getInstance().requestTrackStart();

        TrackPointManager2.getInstance().recordStatus(TrackPointStatus.resumed);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ForestChanged(currentForest));
    }

    public void asyncResumeForest() {
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                resumeForest();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {

            }
        }.execute();
    }

    /**
     * 完成巡护
     */
    synchronized public void finishForest() {
        if (currentForest == null) return;

        Forest_Task forest_task = currentForest.getForest_task();
        // A record with no entries in getFrs and an odometer value under 10 is discarded instead
        // of kept.
        if ((currentForest.getFrs().size() < 1) && (currentForest.getF_odo() < 10)) {

            ForestRepository.getInstance().settleFinished();

            // Status 0 returns the task to its not-started state, undoing the 1 set in
            // startForest.
            forest_task.setV_status(0);
            ForestTaskRepository.getInstance().update(forest_task);

            // Points are deleted before the forest row is.
            TrackPointManager2.getInstance().deletePoints(currentForest.getFps());

            ForestRepository.getInstance().delete(currentForest.getF_id());

            currentForest.setF_status(ForestStatus.finished.getValue());

            // Listeners receive ForestRemoved instead of ForestChanged because the row no longer
            // exists.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestRemoved());
        } else {
            ForestRepository.getInstance().settleFinished();

            currentForest.setF_status(ForestStatus.finished.getValue());

            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestChanged(currentForest));

            Intent intent = new Intent(ForestApplication.getInstance(), ChannelActivity.class);
            // Opens ChannelActivity with type 36 and a fixed mark string, so the kept record can
            // be handled there.
            intent.putExtra("ChannelType", 36);
            intent.putExtra("ChannelMark", "\u672a\u63d0\u4ea4");
            // Needed because the activity is started from the application context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ForestApplication.getInstance().startActivity(intent);
        }
        // Both branches stop tracking, record the finished status, clear the track manager and
        // post ForestSaved before dropping the current record.
        ForestApplication.getInstance().requestTrackStop();

        TrackPointManager2.getInstance().recordStatus(TrackPointStatus.finished);
        TrackPointManager2.getInstance().clear();

        org.greenrobot.eventbus.EventBus.getDefault().post(new ForestSaved());
        currentForest = null;
    }

    public void asyncFinishForest() {
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                finishForest();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {

            }
        }.execute();
    }

    /**
     * 是否有未完成的巡护
     *
     * @return true/false
     */
    synchronized public boolean hasUnfinishedForest() {
        // Replaces currentForest with the repository's ongoing record as a side effect, clearing
        // it when there is none.
        currentForest = ForestRepository.getInstance().getOngoing();
        return currentForest != null;
    }

    /**
     * 是否正在巡护
     *
     * @return true/false
     */
    synchronized public boolean isRecording() {
        return currentForest != null && currentForest.getF_status() == ForestStatus.recording.getValue();
    }

    /**
     * Compares by local id, so a different instance of the same row also matches.
     */
    synchronized public boolean isCurrentForest(long local_forest_id) {
        return currentForest != null && currentForest.getF_id() == local_forest_id;
    }

    public Forest getCurrentForest() {
        return currentForest;
    }
}
