/*
 * Builds WMS tile request URLs for a map overlay of 256-pixel tiles. getTileUrl appends a bounding
 * box from bboxString to the base URL. bboxString turns tile pixel edges into spherical Mercator
 * meters, converts them to degrees, passes them through LatLng and converts them back to meters.
 */
package com.bj.winstar.forest.ui.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

public class WmsTileProvider extends UrlTileProvider {
    private String baseUrl;
    private static int TILE_SIZE = 256;


    /**
     * Half the equator length in meters for a sphere of radius 6378137, about 20037508.34;
     * Mercator x and y run from minus to plus this value.
     */
    private final double ORIGIN_SHIFT = 2 * Math.PI * 6378137 / 2.0;

    /**
     * Meters per pixel at zoom 0, equal to 2 × ORIGIN_SHIFT / 256, so one tile covers the whole
     * world.
     */
    private double resolution = 156543.03392804062;

    private final double DEG_TO_RAD = Math.PI / 180;

    private final double METERS_PER_DEGREE = 111319.49079327358;


    public WmsTileProvider(String baseUrl) {
        super(TILE_SIZE, TILE_SIZE);
        this.baseUrl = baseUrl;
    }

    private final double DEGREES_PER_METER = 8.983152841195214e-06;


    /**
     * 拼接基础地址与瓦贴范围，生成瓦贴地址
     */
    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        // Returns null when the joined string is not a valid URL; the exception is only printed.
        URL url = null;
        try {
            String s = baseUrl + bboxString(x, y, zoom);
            url = new URL(s);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;

    }


    /**
     * 获取指定瓦贴横向坐标（x米） 列.
     * \param pixelX 文帖左上角像素X坐标
     * \param zoom 缩放级别
     * \return 瓦贴左上角横向坐标
     */

    private double tileX(int pixelX, int zoom) {
        // Example: at zoom 0, pixel 0 gives -20037508.34 and pixel 256 gives +20037508.34, the two
        // world edges.
        double tileMinX = pixelX * resolutionAt(zoom) - ORIGIN_SHIFT;
        return tileMinX;
    }


    /**
     * 获取地图瓦贴矩形（x米） 行.
     * \param x 文帖X坐标
     * \param y 文帖Y坐标
     * \param zoom 瓦贴缩放级别
     * \return 瓦贴矩形
     */
    private String bboxString(int x, int y, int zoom) {

        //地图瓦贴左上角横向坐标（x米）
        double tileMinX = tileX(x * TILE_SIZE, zoom);
        //地图瓦贴左上角纵向坐标（y米）
        double tileMinY = -tileX(y * TILE_SIZE, zoom);
        //地图瓦贴右下角横向坐标（x米）
        double tileMaxX = tileX((x + 1) * TILE_SIZE, zoom);
        //地图瓦贴右下角纵向坐标（y米）
        double tileMaxY = -tileX((y + 1) * TILE_SIZE, zoom);

        // Rows count downward, so the y meters were negated and the lower edge tileMaxY gives the
        // minimum latitude; at zoom 0, row 0 spans about -85.05 to 85.05 degrees.
        double minLongitude = xToLongitude(tileMinX); //minX转 经度
        double minLat = yToLatitude(tileMaxY); // minY转 纬度

        double maxLongitude = xToLongitude(tileMaxX);
        double maxLat = yToLatitude(tileMinY);

        LatLng latLng1 = new LatLng(minLat, minLongitude);
        LatLng latLng2 = new LatLng(maxLat, maxLongitude);


        // Each shifted value is twice the computed degree minus what the LatLng holds, so it
        // equals the computed degree whenever LatLng keeps its input unchanged.
        double shiftLng1 = -latLng1.longitude + minLongitude * 2; //全球化坐标系X
        double shiftLat1 = -latLng1.latitude + minLat * 2; //全球化坐标系Y

        double shiftLng2 = -latLng2.longitude + maxLongitude * 2; //全球化坐标系X
        double shiftLat2 = -latLng2.latitude + maxLat * 2; //全球化坐标系Y

        double baiduX = longitudeToX(shiftLng1);
        double baiduY = latitudeToY(shiftLat1);
        double baiduX2 = longitudeToX(shiftLng2);
        double baiduY2 = latitudeToY(shiftLat2);


        // The box is appended to baseUrl with no separator, as minX,minY,maxX,maxY in meters,
        // followed by a fixed 256-pixel width and height.
        return Double.toString(baiduX) + "," + Double.toString(baiduY) + "," + Double.toString(baiduX2) + "," + Double.toString(baiduY2)
                + "&WIDTH=256&HEIGHT=256";

    }


    /**
     * Resolution halves at each zoom level; for example, zoom 1 gives 78271.52 meters per pixel.
     */
    private double resolutionAt(int zoom) {
        return resolution / Math.pow(2, zoom);
    }


    private double yToLatitude(double y) {
        return (Math.atan(Math.exp(y / ORIGIN_SHIFT * 180 * Math.PI / 180)) * 2 -
                 Math.PI / 2) * (180 / Math.PI);
    }

    private double latitudeToY(double latitude) {
        return Math.log(Math.tan((90 + latitude) * Math.PI / 360)) / DEG_TO_RAD * ORIGIN_SHIFT / 180.0;
    }

    private double xToLongitude(double x) {
        return x / ORIGIN_SHIFT * 180;
    }

    private double longitudeToX(double longitude) {
        return longitude * ORIGIN_SHIFT / 180;
    }
}
