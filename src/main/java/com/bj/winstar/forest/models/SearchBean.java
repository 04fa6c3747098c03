package com.bj.winstar.forest.models;

/**
 * Body of the history search; fastjson writes it through the getters. The constructor keeps the
 * arrays as passed without copying, so later changes to them show here.
 */
public class SearchBean {
    double lon;
    double lat;
    int radius;
    Integer[] content;
    String[] dateRange;

    public SearchBean(double lon, double lat, int radius, Integer[] content, String[] dateRange) {
        this.lon = lon;
        this.lat = lat;
        this.radius = radius;
        this.content = content;
        this.dateRange = dateRange;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public int getRadius() {
        return radius;
    }

    public Integer[] getContent() {
        return content;
    }

    public String[] getDateRange() {
        return dateRange;
    }
}
