/*
 * Creates Forest_Point rows for a recorded track, one builder per status (normal, paused, resumed,
 * finished), and converts a stored track back into map dots and polyline segments. The pause,
 * resume and finish builders take the last known location from LocationManager and fall back to
 * zeros when there is none. The conversion methods rely on the points being in recording order,
 * because the sequence of statuses decides where segments start and end.
 */
package com.bj.winstar.forest.builders;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.TrackPointStatus;

import java.util.ArrayList;
import java.util.List;

public class TrackPointBuilder {
    /**
     * Copies one AMap fix into a normal-status point of track fId. The timestamp is the device
     * clock, not the fix time.
     */
    public static Forest_Point createPoint(AMapLocation location, long fId) {
        Forest_Point point = new Forest_Point();
        point.setP_accuracy(location.getAccuracy());
        point.setP_alt(location.getAltitude());
        point.setP_heading(location.getBearing());
        point.setP_lat(location.getLatitude());
        point.setP_lon(location.getLongitude());
        point.setPointStatus(TrackPointStatus.normal.getValue());
        point.setP_speed(location.getSpeed());
        point.setP_time(System.currentTimeMillis());
        point.setF_id(fId);
        return point;
    }

    /**
     * Marks a pause at the last known location; toPathConfigs ends the current segment at this
     * point.
     */
    public static Forest_Point createPausedPoint(long fId) {
        Location location = LocationManager.getInstance().getLastLocation();
        Forest_Point point = new Forest_Point();
        if (location != null) {
            point.setP_accuracy(location.getAccuracy());
            point.setP_alt(location.getAltitude());
            point.setP_heading(location.getBearing());
            point.setP_lat(location.getLatitude());
            point.setP_lon(location.getLongitude());
            point.setP_speed(location.getSpeed());
        } else {
            // With no last location every field becomes 0, which places the point at latitude 0,
            // longitude 0.
            point.setP_accuracy(0);
            point.setP_alt(0);
            point.setP_heading(0);
            point.setP_lat(0);
            point.setP_lon(0);
            point.setP_speed(0);
        }
        point.setPointStatus(TrackPointStatus.paused.getValue());
        point.setP_time(System.currentTimeMillis());
        point.setF_id(fId);
        return point;
    }

    /**
     * Marks a resume. In toPathConfigs this point starts the next segment, so the stretch between
     * the pause and the resume is not drawn.
     */
    public static Forest_Point createResumedPoint(long fId) {
        Location location = LocationManager.getInstance().getLastLocation();
        Forest_Point point = new Forest_Point();
        if (location != null) {
            point.setP_accuracy(location.getAccuracy());
            point.setP_alt(location.getAltitude());
            point.setP_heading(location.getBearing());
            point.setP_lat(location.getLatitude());
            point.setP_lon(location.getLongitude());
            point.setP_speed(location.getSpeed());
        } else {
            // Uses the same zero fallback as the paused point.
            point.setP_accuracy(0);
            point.setP_alt(0);
            point.setP_heading(0);
            point.setP_lat(0);
            point.setP_lon(0);
            point.setP_speed(0);
        }
        point.setPointStatus(TrackPointStatus.resumed.getValue());
        point.setP_time(System.currentTimeMillis());
        point.setF_id(fId);
        return point;
    }

    /**
     * Marks the end of the track at the last known location; toPathConfigs closes the open segment
     * here with line type finished.
     */
    public static Forest_Point createFinishedPoint(long fId) {
        Location location = LocationManager.getInstance().getLastLocation();
        Forest_Point point = new Forest_Point();
        if (location != null) {
            point.setP_accuracy(location.getAccuracy());
            point.setP_alt(location.getAltitude());
            point.setP_heading(location.getBearing());
            point.setP_lat(location.getLatitude());
            point.setP_lon(location.getLongitude());
            point.setP_speed(location.getSpeed());
        } else {
            // Uses the same zero fallback as the paused point.
            point.setP_accuracy(0);
            point.setP_alt(0);
            point.setP_heading(0);
            point.setP_lat(0);
            point.setP_lon(0);
            point.setP_speed(0);
        }
        point.setPointStatus(TrackPointStatus.finished.getValue());
        point.setP_time(System.currentTimeMillis());
        point.setF_id(fId);
        return point;
    }

    /**
     * Uses the same marker rules as for measure points: a normal-status start dot at the first
     * point, then one dot per paused, finished or resumed point in order. Other points get no dot.
     */
    public static List<DotMarker> toTrackMarkers(List<Forest_Point> pointList) {
        List<DotMarker> dotMarkerList = new ArrayList<>();

        if (pointList == null || pointList.isEmpty())
            return dotMarkerList;

        if (pointList.size() > 0) {
            Forest_Point firstPoint = pointList.get(0);
            dotMarkerList.add(new DotMarker(
                    new LatLng(firstPoint.getP_lat(), firstPoint.getP_lon()), TrackPointStatus.normal.getValue()));
        }

        for (Forest_Point point : pointList) {
            if (point.getPointStatus() == TrackPointStatus.paused.getValue()) {
                dotMarkerList.add(new DotMarker(
                        new LatLng(point.getP_lat(), point.getP_lon()), TrackPointStatus.paused.getValue()));
            } else if (point.getPointStatus() == TrackPointStatus.finished.getValue()) {
                dotMarkerList.add(new DotMarker(
                        new LatLng(point.getP_lat(), point.getP_lon()), TrackPointStatus.finished.getValue()));
            } else if (point.getPointStatus() == TrackPointStatus.resumed.getValue()) {
                dotMarkerList.add(new DotMarker(
                        new LatLng(point.getP_lat(), point.getP_lon()), TrackPointStatus.resumed.getValue()));
            }
        }

        return dotMarkerList;
    }

    /**
     * Splits the track into segments. Normal points extend the open segment, creating it if
     * needed. Paused and finished points append themselves, tag the segment with their status as
     * its line type, and close it. A resumed point opens a new segment only after at least one
     * segment has been closed. Example: N, N, P, R, N, F gives [N, N, P] with type paused and [R,
     * N, F] with type finished.
     */
    public static List<PathConfig> toPathConfigs(
            List<Forest_Point> pointList, int color, int lineWidth) {
        List<PathConfig> pathConfigList = new ArrayList<>();
        PathConfig lastConfig = null;

        if (pointList == null || pointList.isEmpty())
            return pathConfigList;

        for (Forest_Point point : pointList) {
            if (point.getPointStatus() == TrackPointStatus.normal.getValue()) {
                if (lastConfig == null) {
                    lastConfig = new PathConfig(new ArrayList<LatLng>(), color, lineWidth);
                }
                lastConfig.points.add(new LatLng(point.getP_lat(), point.getP_lon()));
            } else if (point.getPointStatus() == TrackPointStatus.paused.getValue()) {
                // A pause with no open segment, or with an empty one, closes nothing; the open
                // segment is reset afterwards in every case.
                if (lastConfig != null && lastConfig.points.size() > 0) {
                    lastConfig.points.add(new LatLng(point.getP_lat(), point.getP_lon()));
                    lastConfig.setLineType(TrackPointStatus.paused.getValue());

                    pathConfigList.add(lastConfig);
                }

                lastConfig = null;
            } else if (point.getPointStatus() == TrackPointStatus.finished.getValue()) {
                // Closes the segment as a pause does, but tags it as finished.
                if (lastConfig != null && lastConfig.points.size() > 0) {
                    lastConfig.points.add(new LatLng(point.getP_lat(), point.getP_lon()));
                    lastConfig.setLineType(TrackPointStatus.finished.getValue());

                    pathConfigList.add(lastConfig);
                }

                lastConfig = null;
            } else if (point.getPointStatus() == TrackPointStatus.resumed.getValue()) {
                // A resume before any segment has been closed is skipped and joins no segment. If
                // a segment is still open here (a resume without a pause), the resume point is
                // simply appended to it.
                if (pathConfigList.size() > 0) {
                    if (lastConfig == null) {
                        lastConfig = new PathConfig(new ArrayList<LatLng>(), color, lineWidth);
                    }
                    lastConfig.points.add(new LatLng(point.getP_lat(), point.getP_lon()));
                }
            }
        }

        //把剩下的轨迹 也添加到列表中
        if (lastConfig != null && lastConfig.points.size() > 1) {
            // A trailing open segment is kept only with two or more points. A lone point, such as
            // a resume followed by nothing, is dropped.
            pathConfigList.add(lastConfig);
        }
        return pathConfigList;
    }
}
