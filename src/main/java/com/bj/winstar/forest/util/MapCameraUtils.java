/*
 * Camera helpers for an AMap. Every point-list method ends in fitCamera, which converts the
 * elements to LatLng, and then in zoomToSpan, which builds bounds and moves the camera without
 * animation. Single-point moves and the bounds move all go through update, which picks
 * animateCamera or moveCamera.
 */
package com.bj.winstar.forest.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.db.bean.Measure_point;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves. fitCamera, moveCameraToPoints, showPoints and zoomToSpan all fit the camera to
 * the points given.
 */
public class MapCameraUtils {
    /**
     * Pixels left between the fitted bounds and the map edges.
     */
    private static final int BOUNDS_PADDING = 100;

    public static void moveCamera(AMap map, LatLng latLng, boolean animate) {
        update(map, CameraUpdateFactory.newLatLng(latLng), animate);
    }

    public static void moveCameraWithZoom(AMap map, LatLng latLng, float zoom, boolean animate) {
        update(map, CameraUpdateFactory.newLatLngZoom(latLng, zoom), animate);
    }

    /**
     * Centre of the box around the points.
     */
    public static LatLng getCenter(List<LatLng> latLngs) {
        // -Double.MAX_VALUE is the lowest start for the maxima; Double.MIN_VALUE is the smallest
        // positive double and would not serve. An empty list keeps the start values and returns
        // (0, 0).
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (LatLng latLng : latLngs) {
            minLat = Math.min(minLat, latLng.latitude);
            maxLat = Math.max(maxLat, latLng.latitude);
            minLon = Math.min(minLon, latLng.longitude);
            maxLon = Math.max(maxLon, latLng.longitude);
        }
        // Midpoint of the box, not the mean: (0,0), (0,0) and (2,2) give (1,1).
        return new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
    }

    /**
     * An empty or null list leaves the camera where it is.
     */
    public static void zoomToSpan(AMap map, List<LatLng> latLngs) {
        if (latLngs == null || latLngs.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        // Always moves without animation, whatever the other moves choose.
        update(map, CameraUpdateFactory.newLatLngBounds(builder.build(), BOUNDS_PADDING), false);
    }

    /**
     * Takes LatLng, Forest_Point or Measure_point elements.
     */
    public static void fitCamera(AMap map, List<?> points) {
        if (points == null) return;
        List<LatLng> latLngs = new ArrayList<>();
        // Elements of any other type are skipped silently; if none convert, zoomToSpan gets an
        // empty list and the camera stays put.
        for (Object point : points) {
            if (point instanceof LatLng) {
                latLngs.add((LatLng) point);
            } else if (point instanceof Forest_Point) {
                // Bean getters are read latitude first, matching the order of LatLng's
                // constructor.
                latLngs.add(new LatLng(((Forest_Point) point).getP_lat(), ((Forest_Point) point).getP_lon()));
            } else if (point instanceof Measure_point) {
                latLngs.add(new LatLng(((Measure_point) point).getP_lat(), ((Measure_point) point).getP_lon()));
            }
        }
        zoomToSpan(map, latLngs);
    }

    public static void moveCameraToPoints(AMap map, List<Forest_Point> points) {
        fitCamera(map, points);
    }

    public static void showPoints(AMap map, List<Measure_point> points) {
        fitCamera(map, points);
    }

    /**
     * animateCamera moves over time, while moveCamera jumps at once.
     */
    private static void update(AMap map, CameraUpdate update, boolean animate) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }
}
