/*
 * Records GPS track points for the measure that MeasureManager currently holds, and keeps the
 * session's points in memory. startSession loads the measure's existing points, recordPoint turns
 * the latest location or a finish marker into a point, and savePoint filters drift and speed
 * jumps, inserts the row, and updates the measure's distance, area and times through
 * MeasureRepository. startSession, endSession and savePoint all lock on this instance, so a
 * session cannot be swapped while a point is being saved.
 */
package com.bj.winstar.forest.db;

import com.amap.api.location.AMapLocation;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.db.dao.Measure_pointDao;
import com.bj.winstar.forest.event.MeasureEvents;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.manager.MeasureManager;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.builders.MeasurePointBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TrackPointManager {

    private Measure_pointDao pointDao;

    /**
     * null outside a session; during one it is the measure's point list, with new points appended.
     */
    private List<Measure_point> trackPoints = null;
    /**
     * Latest saved point, whatever its status; it drives both the distance filter and the finish
     * check.
     */
    private Measure_point lastPoint = null;

    private static volatile TrackPointManager instance;

    public static TrackPointManager getInstance() {
        if (instance == null) {
            synchronized (TrackPointManager.class) {
                if (instance == null) {
                    instance = new TrackPointManager();
                }
            }
        }
        return instance;
    }

    private TrackPointManager() {
        pointDao = DaoManager.getInstance().getMeasurePointDao();
    }

    public synchronized void startSession(Measure measure) {

        trackPoints = measure.getMps();
        measure.resetMps();
        lastPoint = null;

        if (trackPoints == null) {
            trackPoints = new ArrayList<>();
        } else if (trackPoints.size() > 0) {
            //存储最后一个点的信息，用于判断位置变化
            lastPoint = trackPoints.get(trackPoints.size() - 1);
        }
    }

    public synchronized void endSession() {
        trackPoints = null;
        lastPoint = null;
    }

    /**
     * 记录当前位置点或结束测量点
     */
    public long recordPoint(TrackPointStatus status) {
        // Nothing is recorded when MeasureManager has no current measure; a normal point also
        // needs a last known location.
        Measure measure = MeasureManager.getInstance().getMeasure();
        if (measure == null) return 0;
        if (status == TrackPointStatus.normal) {
            AMapLocation location = LocationManager.getInstance().getLastLocation();
            if (location != null) {
                return savePoint(MeasurePointBuilder.createPoint(location, measure.getM_id()));
            }
        } else if (status == TrackPointStatus.finished) {
            // A finish point is written only after at least one point, and never twice in a row.
            if (lastPoint == null || lastPoint.getPointStatus() == TrackPointStatus.finished.getValue()) {
                return 0;
            }
            return savePoint(MeasurePointBuilder.createFinishedPoint(measure.getM_id()));
        }
        return 0;
    }

    /**
     * 向本地存储记录测量点
     */
    private long savePoint(Measure_point point) {
        synchronized (this) {
            Measure measure = MeasureManager.getInstance().getMeasure();
            if (measure == null) return 0;

            //点的状态，如果是normal，则记录两点间的距离
            double distance = 0;
            //记录点时的时间戳，如果未赋，则赋值为系统当前时间
            if (point.getP_time() < 0) {
                point.setP_time(System.currentTimeMillis());
            }

            //如果前后两点均为normal状态，则比较两点间的距离
            if (lastPoint != null && lastPoint.getPointStatus() == TrackPointStatus.normal.getValue()
                    && point.getPointStatus() == TrackPointStatus.normal.getValue()) {
                // Only a normal point after a normal point is filtered; the first point, and any
                // point after a finish point, is kept.
                distance = CoordinateFormatter.distanceBetween(lastPoint, point);
                // Speed is distance per second from the millisecond gap. Example: 30 apart in 100
                // ms gives 300, which is over 200, so the point is dropped; over 1000 ms it gives
                // 30 and is kept. A gap of 0 gives infinity and is dropped too.
                long dtime = point.getP_time() - lastPoint.getP_time();
                //如果两点间的距离不足5米，则可能由于GPS漂移导致
                //则忽略此点的记录，防止造成面积增大；速度过大的点同样忽略
                if (distance < 5 || ((float) (1000.0 * distance / dtime)) > 200) return 0;
            }

            //增加当前点到轨迹列表
            point.setM_id(measure.getM_id());
            // The returned row id is what recordPoint passes back to its caller.
            long ret = pointDao.insert(point);
            if (trackPoints != null) {
                trackPoints.add(point);
            }

            //设置小班信息、发送信息更新事件
            if (point.getPointStatus() == TrackPointStatus.normal.getValue()) {
                if (lastPoint != null && lastPoint.getPointStatus() == TrackPointStatus.normal.getValue()) {
                    measure.setM_odo(FileUtil.addPrecise(measure.getM_odo(), distance));
                    // Area is recomputed over the whole in-memory track on each accepted point.
                    measure.setM_area(CoordinateFormatter.calculateArea(trackPoints));
                    measure.setMovingTime(measure.getMovingTime() + point.getP_time() - lastPoint.getP_time());
                } else {
                    //在没有里程时标记首点时间（刚刚开始测量时）
                    if (measure.getM_odo() <= 0) {
                        // Only set while the odometer is still 0, so a later segment after a
                        // finish point keeps the original first time.
                        measure.setFirstPointTime(point.getP_time());
                    }
                }
                measure.setLastPointTime(point.getP_time());
                //更新测量记录
                MeasureRepository.getInstance().updateMeasure(measure);
                //发送测量点事件
                EventBus.getDefault().post(new MeasureEvents.MeasurePointSelected(point));

            }
            // lastPoint moves even for finish points, so the next normal point starts a new
            // segment with no distance added.
            lastPoint = point;
            return ret;
        }
    }

    /**
     * Returns the live session list, or null outside a session.
     */
    public List<Measure_point> getTrackPoints() {
        return trackPoints;
    }

    public List<PathConfig> getPathConfigs(int color, int lineWidth) {
        return MeasurePointBuilder.toPathConfigs(trackPoints, color, lineWidth);
    }


    /**
     * 获得测量点对应的地图标注
     */
    public List<DotMarker> getMapMarkers() {
        return MeasurePointBuilder.toTrackMarkers(trackPoints);
    }


    public Measure_point getLastPoint() {
        return lastPoint;
    }

    /**
     * Deletes the given rows in one transaction; the in-memory track and lastPoint are left
     * unchanged.
     */
    public void deletePoints(List<Measure_point> pointList) {
        if(pointDao!=null&&pointList!=null && pointList.size()>0){
            pointDao.deleteInTx(pointList);
        }
    }
}
