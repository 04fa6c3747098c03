/*
 * Turns location fixes into Measure_point rows, and turns stored points back into map overlays:
 * dot markers for the start and for status changes, and polyline segments for the measured path.
 * Each point carries a status value from TrackPointStatus. Both conversion methods read the list
 * in the order given, so callers must pass points in recording order. This class creates only
 * normal and finished points.
 */
package com.bj.winstar.forest.builders;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.TrackPointStatus;

import java.util.ArrayList;
import java.util.List;

public class MeasurePointBuilder {

    /**
     * Copies one AMap fix into a normal-status point for the given measure; accuracy, altitude,
     * bearing and speed are taken as reported.
     */
    public static Measure_point createPoint(AMapLocation location, long measureId) {
        Measure_point point = new Measure_point();
        point.setP_accuracy(location.getAccuracy());
        point.setP_alt(location.getAltitude());
        point.setP_heading(location.getBearing());
        point.setP_lat(location.getLatitude());
        point.setP_lon(location.getLongitude());
        point.setPointStatus(TrackPointStatus.normal.getValue());
        point.setP_speed(location.getSpeed());
        // The timestamp is the device clock at build time, not the fix's own time.
        point.setP_time(System.currentTimeMillis());
        point.setM_id(measureId);
        return point;
    }

    /**
     * Closes a measure with a finished-status point at the last known location from
     * LocationManager.
     */
    public static Measure_point createFinishedPoint(long measureId) {
        Location location = LocationManager.getInstance().getLastLocation();
        Measure_point point = new Measure_point();
        if (location != null) {
            point.setP_accuracy(location.getAccuracy());
            point.setP_alt(location.getAltitude());
            point.setP_heading(location.getBearing());
            point.setP_lat(location.getLatitude());
            point.setP_lon(location.getLongitude());
            point.setP_speed(location.getSpeed());
        } else {
            // With no last location every field is 0, so the finish point sits at latitude 0,
            // longitude 0 and would be drawn there.
            point.setP_accuracy(0);
            point.setP_alt(0);
            point.setP_heading(0);
            point.setP_lat(0);
            point.setP_lon(0);
            point.setP_speed(0);
        }
        point.setPointStatus(TrackPointStatus.finished.getValue());
        point.setP_time(System.currentTimeMillis());
        point.setM_id(measureId);
        return point;
    }

    /**
     * Builds map dots: one normal-status dot at the first point as the start, then one dot for
     * each paused, finished or resumed point, in list order. Normal points after the first get no
     * dot. Null or empty input gives an empty list.
     */
    public static List<DotMarker> toTrackMarkers(List<Measure_point> pointList) {
        List<DotMarker> dotMarkerList = new ArrayList<>();

        if (pointList == null || pointList.isEmpty())
            return dotMarkerList;

        // If the first point is itself finished, it gets both a start dot and a finished dot.
        if (pointList.size() > 0) {
            Measure_point firstPoint = pointList.get(0);
            dotMarkerList.add(new DotMarker(
                    new LatLng(firstPoint.getP_lat(), firstPoint.getP_lon()), TrackPointStatus.normal.getValue()));
        }

        for (Measure_point point : pointList) {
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
     * Splits the points into polyline segments with the given colour and width. Normal points
     * extend the open segment and a finished point closes it. Paused and resumed points are
     * ignored entirely, so they neither break nor join a segment. Example: normal, normal,
     * finished, normal gives one closed segment of three points with line type finished, and the
     * last lone normal point is dropped.
     */
    public static List<PathConfig> toPathConfigs(
            List<Measure_point> pointList, int color, int lineWidth) {
        List<PathConfig> pathConfigList = new ArrayList<>();
        PathConfig lastConfig = null;

        if (pointList == null || pointList.isEmpty())
            return pathConfigList;

        for (Measure_point point : pointList) {
            if (point.getPointStatus() == TrackPointStatus.normal.getValue()) {
                if (lastConfig == null) {
                    lastConfig = new PathConfig(new ArrayList<LatLng>(), color, lineWidth);
                }
                lastConfig.points.add(new LatLng(point.getP_lat(), point.getP_lon()));
            } else if (point.getPointStatus() == TrackPointStatus.finished.getValue()) {
                // A finished point with no open segment, or with an empty one, closes nothing;
                // either way the open segment is reset below.
                if (lastConfig != null && lastConfig.points.size() > 0) {
                    lastConfig.points.add(new LatLng(point.getP_lat(), point.getP_lon()));
                    lastConfig.setLineType(TrackPointStatus.finished.getValue());

                    pathConfigList.add(lastConfig);
                }

                lastConfig = null;
            }
        }

        //把剩下的轨迹 也添加到列表中
        if (lastConfig != null && lastConfig.points.size() > 1) {
            // A still-open segment is kept only with at least two points, since one point cannot
            // form a line. Its line type stays whatever PathConfig starts with.
            pathConfigList.add(lastConfig);
        }
        return pathConfigList;
    }
}
