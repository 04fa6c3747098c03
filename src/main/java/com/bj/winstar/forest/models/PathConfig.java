package com.bj.winstar.forest.models;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * One line or polygon to draw: its points and stroke. lineType is a TrackPointStatus value.
 */
public class PathConfig {

    public List<LatLng> points;
    public int lineWidth;
    public int lineColor;
    public int fillColor;
    private int lineType;

    public PathConfig(List<LatLng> points, int lineWidth, int lineColor) {
        this.points = points;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
    }

    public PathConfig(List<LatLng> points, int lineWidth, int lineColor, int fillColor) {
        this(points, lineWidth, lineColor);
        this.fillColor = fillColor;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}
