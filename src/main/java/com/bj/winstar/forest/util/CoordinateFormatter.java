/*
 * Static helpers that turn positions into display text and measure on a sphere of radius
 * EARTH_RADIUS. toDms builds the degree-minute-second text for both labelled formatters, and the
 * two point-type distance methods share the haversine formula in distance. calculateArea sums a
 * closed ring of points. Inputs are decimal degrees, and results are in metres or square metres.
 */
package com.bj.winstar.forest.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.db.bean.Measure_point;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * Coordinate text, distances and areas on the WGS84 sphere.
 */
public class CoordinateFormatter {
    private static final double EARTH_RADIUS = 6378137.0;

    public static LatLng toLatLng(AMapLocation location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Degree-minute-second text, e.g. 39.908722 gives "纬度：39°54'31.40"".
     */
    public static String formatLatitude(double latitude) {
        return "纬度：" + toDms(latitude);
    }

    public static String formatLongitude(double longitude) {
        return "经度：" + toDms(longitude);
    }

    /**
     * Works on the absolute value and prefixes "-" afterwards, because casting a negative value to
     * int truncates toward zero and the minutes and seconds would come out negative; e.g. -0.5
     * gives "-0°30'0.00"".
     */
    private static String toDms(double value) {
        double abs = Math.abs(value);
        int degree = (int) abs;
        double minutes = (abs - degree) * 60;
        int minute = (int) minutes;
        double second = (minutes - minute) * 60;
        return String.format(Locale.US, "%s%d°%d'%.2f\"", value < 0 ? "-" : "", degree, minute, second);
    }

    /**
     * 两点间距离（米）
     */
    public static double distanceBetween(Measure_point p1, Measure_point p2) {
        return distance(p1.getP_lat(), p1.getP_lon(), p2.getP_lat(), p2.getP_lon());
    }

    public static double calculateDistance(Forest_Point p1, Forest_Point p2) {
        return distance(p1.getP_lat(), p1.getP_lon(), p2.getP_lat(), p2.getP_lon());
    }

    /**
     * Haversine formula: h is the squared sine of half the central angle, and 2·R·asin(√h) turns
     * it into arc length; e.g. two points 0.001° of latitude apart give about 111.3 m.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    /**
     * Area in square metres of the polygon the points enclose, rounded to two decimals. Fewer than
     * three points give "0".
     */
    public static String calculateArea(List<Measure_point> points) {
        if (points == null || points.size() < 3) return "0";
        double sum = 0;
        int n = points.size();
        // The modulo closes the ring, so the last point pairs with the first and callers need not
        // repeat it; the absolute value below makes the result independent of clockwise or
        // anticlockwise order.
        for (int i = 0; i < n; i++) {
            Measure_point p1 = points.get(i);
            Measure_point p2 = points.get((i + 1) % n);
            sum += Math.toRadians(p2.getP_lon() - p1.getP_lon())
                    * (2 + Math.sin(Math.toRadians(p1.getP_lat())) + Math.sin(Math.toRadians(p2.getP_lat())));
        }
        double area = Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2);
        // toPlainString after stripTrailingZeros keeps the text out of exponent form, e.g. 1500.00
        // becomes "1500" and 12.30 becomes "12.3".
        return new BigDecimal(area).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A fix at 0,0 or outside the lon/lat ranges is not a position.
     */
    public static boolean isValidCoordinate(double lon, double lat) {
        // Takes longitude first, the reverse of the latitude-then-longitude order used elsewhere
        // in this class.
        return lon >= -180 && lon <= 180 && lat >= -90 && lat <= 90 && !(lon == 0 && lat == 0);
    }
}
