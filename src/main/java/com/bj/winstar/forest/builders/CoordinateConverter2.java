/*
 * Converts a latitude and longitude in degrees to spherical Web Mercator x and y in metres,
 * returned as a two-element array.
 */
package com.bj.winstar.forest.builders;

public class CoordinateConverter2 {

    public static double[] toMercator(double lat, double lon) {
        double x = lon * 20037508.34 / 180.0;
        double y = Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0))
                / (Math.PI / 180.0);
        y = y * 20037508.34 / 180.0;
        return new double[]{x, y};
    }
}
