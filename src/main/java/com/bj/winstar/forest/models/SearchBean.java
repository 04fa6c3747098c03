package com.bj.winstar.forest.models;

/**
 * No getters, and the fields are package-private. The constructor keeps the arrays as passed
 * without copying, so later changes to them show here.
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
}
