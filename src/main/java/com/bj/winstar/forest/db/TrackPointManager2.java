/*
 * Keeps the in-memory track of the current patrol and writes each new track point to the database,
 * through one process-wide instance. loadFromForest seeds the point list and the last point from a
 * patrol record. recordStatus turns a status request into a built point, and savePoint filters
 * that point, inserts it, appends it to the list and updates the patrol's distance and timing
 * totals. The last accepted point is shared state: it drives the duplicate-status checks and
 * starts each distance segment. So loadFromForest, or at least one saved point, must come before
 * pause, resume or finish requests can record anything.
 */
package com.bj.winstar.forest.db;

import com.amap.api.location.AMapLocation;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.db.dao.Forest_PointDao;
import com.bj.winstar.forest.event.ForestEvents.ForestPointSelected;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.builders.TrackPointBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹点记录
 */
public class TrackPointManager2 {

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference
     * before construction is visible.
     */
    private static volatile TrackPointManager2 instance = null;

    public static TrackPointManager2 getInstance() {
        if(instance == null){
            synchronized (TrackPointManager2.class){
                if(instance == null){
                    instance = new TrackPointManager2();
                }
            }
        }
        return instance;
    }

    private TrackPointManager2(){

    }

    private List<Forest_Point> points = null; //当前巡护的轨迹点(无论暂停，继续等类型，都有)
    private Forest_Point lastPoint = null; //最后一个轨迹点
    /**
     * Resolved once, when the single instance is built.
     */
    private Forest_PointDao pointDao = DaoManager.getInstance().getForestPointDao();//轨迹点Dao

    /**
     * Takes over the patrol's point list, then calls resetFps on the patrol. lastPoint becomes the
     * list's final entry, so filtering and totals continue from where the stored track ended. A
     * null list is replaced with an empty one so later points are still kept in memory.
     */
    public synchronized void loadFromForest(Forest forest) {
        this.points = forest.getFps();
        forest.resetFps();
        this.lastPoint = null;
        if(this.points != null){
            if(!this.points.isEmpty()){
                this.lastPoint = this.points.get(this.points.size() - 1);
            }
        }else{
            this.points = new ArrayList<>();
        }
    }

    /**
     * After this, saved points still reach the database but are not added to memory, and
     * getPoints, getPathConfigs and getMarkers all receive null.
     */
    public synchronized void clear() {
        this.points = null;
        this.lastPoint = null;
    }

    /**
     * Returns the new row id, or 0 when there is no current patrol or no location, the status
     * repeats, or savePoint rejects the point. Pause, resume and finish are dropped when no point
     * exists yet or the last point already has that status, so two pause taps in a row store one
     * pause point.
     */
    public long recordStatus(TrackPointStatus status) {
        Forest forest = ForestManager.getInstance().getCurrentForest();
        if(forest != null){
            if(status == TrackPointStatus.normal){
                //只有正常状态时，才会获取位置
                AMapLocation location = LocationManager.getInstance().getLastLocation();
                if(location != null){
                    return  savePoint(TrackPointBuilder.createPoint(location, forest.getF_id()));
                }
            }else if(status == TrackPointStatus.paused){
                if(lastPoint != null && lastPoint.getPointStatus() != TrackPointStatus.paused.getValue()){
                    return  savePoint(TrackPointBuilder.createPausedPoint(forest.getF_id()));
                }
            }else if(status == TrackPointStatus.resumed){
                if(lastPoint != null && lastPoint.getPointStatus() != TrackPointStatus.resumed.getValue()){
                    return  savePoint(TrackPointBuilder.createResumedPoint(forest.getF_id()));
                }
            }else if(status == TrackPointStatus.finished){
                if(lastPoint != null && lastPoint.getPointStatus() != TrackPointStatus.finished.getValue()){
                    return  savePoint(TrackPointBuilder.createFinishedPoint(forest.getF_id()));
                }
            }
        }
        return 0L;
    }

    private synchronized long savePoint(Forest_Point point){
        Forest forest = ForestManager.getInstance().getCurrentForest();
        if(forest == null) return 0;
        //检查是否是有效的经纬度
        boolean valid = CoordinateFormatter.isValidCoordinate(point.getP_lon(), point.getP_lat());
        if(!valid){
            return 0;
        }
        //时间无效时取当前时间
        if(point.getP_time() < 0){
            point.setP_time(System.currentTimeMillis());
        }

        // Stays 0 unless both points are normal, so only normal-to-normal segments add to the
        // odometer.
        double distance = 0;
        //距离太小（小于5）或速度过快（大于200）时，则过滤掉
        if(lastPoint != null
                && lastPoint.getPointStatus() == TrackPointStatus.normal.getValue()
                && point.getPointStatus() == TrackPointStatus.normal.getValue()){
            distance = CoordinateFormatter.calculateDistance(lastPoint, point);
            // Times are in milliseconds, so the factor 1000 gives distance per second. For
            // example, 10 over 2000 ms gives 5 and is kept, while a distance of 3 is dropped as
            // below 5. Equal times make the division infinite, so that point is dropped as too
            // fast.
            float speed = (float)(1000.0D * distance / (point.getP_time() - lastPoint.getP_time()));
            if(distance < 5 || speed > 200){
                //返回不计入
                return 0;
            }
        }

        point.setF_id(forest.getF_id());
        //每个点，先记录到数据库
        long id = pointDao.insert(point);
        //记录到内存列表
        if(points != null){
            points.add(point);
        }

        //如果是正常点,且有上一个点，则正常累加迹距和时间
        if(point.getPointStatus() == TrackPointStatus.normal.getValue()){
            // Moving time grows only across normal-to-normal gaps, so the gap between a pause
            // point and the next normal point is never counted.
            if(lastPoint != null && lastPoint.getPointStatus() == TrackPointStatus.normal.getValue()){
                forest.setF_odo(forest.getF_odo() + distance);
                forest.setMovingTime(forest.getMovingTime() + point.getP_time() - lastPoint.getP_time());
            }else{
                // Only while the odometer is under 0.1 does a normal point after no point, or
                // after a non-normal one, set the first point time. Resuming a patrol that already
                // has distance therefore keeps its original start.
                if(forest.getF_odo() < 0.1) {
                    forest.setFirstPointTime(point.getP_time());
                }
            }
            forest.setLastPointTime(point.getP_time());
            ForestRepository.getInstance().update(forest);
            EventBus.getDefault().post(new ForestPointSelected(point));
        }
        // Every accepted point becomes lastPoint, including pause and finish points; rejected
        // points never do.
        lastPoint = point;
        return id;
    }

    public List<Forest_Point> getPoints() {
        return points;
    }

    public List<PathConfig> getPathConfigs(int color, int lineWidth) {
        return TrackPointBuilder.toPathConfigs(points, color, lineWidth);
    }

    public List<DotMarker> getMarkers() {
        return TrackPointBuilder.toTrackMarkers(points);
    }

    public Forest_Point getLastPoint() {
        return lastPoint;
    }

    /**
     * Removes the given points from the database only; the in-memory list and lastPoint stay
     * unchanged.
     */
    public void deletePoints(List<Forest_Point> pointList){
        if(pointDao == null || pointList == null || pointList.size() <= 0){
            return;
        }
        pointDao.deleteInTx(pointList);
    }

}
