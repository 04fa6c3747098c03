package com.bj.winstar.forest.models;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * One placemark of a KML file. type is the KML geometry name ("Point", "LineString", "Polygon").
 */
public class KMLFileElementBean {

    private String name;
    private String type;
    private List<LatLng> latLngs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }
}
