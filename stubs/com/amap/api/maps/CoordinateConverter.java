// Stand-in for the AMap SDK's CoordinateConverter: identity, since the location stand-in hands on Android's fixes unconverted.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /**
     * The map shows the location stand-in's GPS fixes as they come, so a GPS point keeps its
     * place.
     */
    public LatLng convert() {
        return coord;
    }

    public enum CoordType {
        GPS
    }
}
