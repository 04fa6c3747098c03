/*
 * Holds the single current measure and drives its life cycle: loading one for a user, starting a
 * new one and finishing it. Each step keeps MeasureRepository, the TrackPointManager session, the
 * application's start or stop request and the EventBus events in step. These methods are
 * synchronized on the instance so they cannot interleave. The async variants run the same methods
 * through BackgroundTask.
 */
package com.bj.winstar.forest.manager;

import cn.winstar.plugin.task.BackgroundTask;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.db.MeasureRepository;
import com.bj.winstar.forest.db.TrackPointManager;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.event.MeasureEvents.MeasureChanged;
import com.bj.winstar.forest.event.MeasureEvents.MeasureSaved;
import com.bj.winstar.forest.event.MeasureEvents.MeasureSelected;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.builders.MeasureBuilder;

import org.greenrobot.eventbus.EventBus;

public class MeasureManager {
    private static volatile MeasureManager instance = null;
    /**
     * Volatile, so getMeasure, which is not synchronized, sees the latest reference. Null means
     * there is no current measure.
     */
    private volatile Measure measure;

    public static MeasureManager getInstance() {
        // Double-checked locking, which relies on instance being volatile so a half-built manager
        // is never seen.
        if (instance == null) {
            synchronized (MeasureManager.class) {
                if (instance == null) {
                    instance = new MeasureManager();
                }
            }
        }
        return instance;
    }

    private MeasureManager() {
    }

    public synchronized void loadMeasure(long userId) {
        // Whatever the repository returns becomes current. Null leaves no measure and skips the
        // session, the start request and the event.
        this.measure = MeasureRepository.getInstance().endOtherMeasures(userId);
        if (measure == null)
            return;
        TrackPointManager.getInstance().startSession(this.measure);
        if (this.measure.getM_status() == ForestStatus.recording.getValue()) {
            Measure_point ptLast = TrackPointManager.getInstance().getLastPoint();
            if (ptLast != null && ptLast.getPointStatus() == TrackPointStatus.normal.getValue()) {
                // Example: a last point 45 minutes old gives 2,700,000 ms, which is above the
                // 1,800,000 ms limit, so a paused point and a resumed point are added.
                long time = System.currentTimeMillis() - ptLast.getP_time();
                // > 半小时，自动插入暂停和继续点
                if (time > 1000 * 60 * 30) {
                    TrackPointManager.getInstance().recordPoint(TrackPointStatus.paused);
                    TrackPointManager.getInstance().recordPoint(TrackPointStatus.resumed);
                }
            }
            // Recording restarts only for a measure still in the recording state. A measure in any
            // other state is just selected.
            ForestApplication.getInstance().requestMeasureStart();
        }
        EventBus.getDefault().post(new MeasureSelected(this.measure));
    }

    public synchronized void startNewMeasure() {
        // Open measures are closed before the new one is inserted. The new measure is then read
        // back from the repository cache by id, and a null lookup ends the method.
        MeasureRepository.getInstance().endOpenMeasures();
        Measure measure = MeasureBuilder.createMeasure();
        long id = MeasureRepository.getInstance().insertMeasure(measure);
        this.measure = MeasureRepository.getInstance().getCachedMeasure(id);
        if (this.measure != null) {
            TrackPointManager.getInstance().startSession(this.measure);
            // The session starts with a normal point, and listeners receive MeasureChanged before
            // MeasureSelected.
            TrackPointManager.getInstance().recordPoint(TrackPointStatus.normal);
            ForestApplication.getInstance().requestMeasureStart();
            EventBus.getDefault().post(new MeasureChanged(this.measure));
            EventBus.getDefault().post(new MeasureSelected(this.measure));
        }
    }

    public void startNewMeasureAsync() {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                // The result is true whenever startNewMeasure returns without throwing.
                // onStartResult ignores it.
                return startNewMeasureInBackground();
            }

            @Override
            protected void onPostExecute(Boolean success) {
                onStartResult(success);
            }

            protected Boolean startNewMeasureInBackground() {
                startNewMeasure();
                return true;
            }

            protected void onStartResult(Boolean success) {
            }
        }.execute();
    }

    public synchronized void finishMeasure() {
        if (measure == null) return;
        // A measure is discarded when its odometer is below 10 or its area is exactly the string
        // "0". Its points are deleted before the measure is.
        if (measure.getM_odo() < 10 || "0".equals(measure.getM_area())) {// 距离过短或无面积：丢弃此次测量
            // Points are deleted before the measure. The status is still set on the in-memory
            // object, so holders of it see it as finished.
            TrackPointManager.getInstance().deletePoints(measure.getMps());
            MeasureRepository.getInstance().deleteMeasure(measure.getM_id());
            measure.setM_status(ForestStatus.finished.getValue());
            EventBus.getDefault().post(new MeasureSaved());
        } else {
            MeasureRepository.getInstance().endOpenMeasures();
            measure.setM_status(ForestStatus.finished.getValue());
            EventBus.getDefault().post(new MeasureSelected(measure));
        }
        // Both branches end here: stop is requested, a finished point is recorded, the session
        // ends, and then clearing measure makes isRecording and isCurrentMeasure return false.
        ForestApplication.getInstance().requestMeasureStop();
        TrackPointManager.getInstance().recordPoint(TrackPointStatus.finished);
        TrackPointManager.getInstance().endSession();
        measure = null;
    }

    public void finishMeasureAsync() {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                return finishMeasureInBackground();
            }

            @Override
            protected void onPostExecute(Boolean success) {
                onFinishResult(success);
            }

            protected Boolean finishMeasureInBackground() {
                // As with starting, the result is true unless finishMeasure throws.
                finishMeasure();
                return true;
            }

            protected void onFinishResult(Boolean success) {
            }
        }.execute();
    }

    public synchronized boolean isRecording() {
        return measure != null && measure.getM_status() == ForestStatus.recording.getValue();
    }

    public synchronized boolean isCurrentMeasure(long mid) {
        // This compares ids, so a different Measure object with the same id still counts as
        // current.
        return measure != null && measure.getM_id() == mid;
    }

    public Measure getMeasure() {
        return this.measure;
    }
}
