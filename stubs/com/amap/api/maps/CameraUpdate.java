// Stand-in for the AMap SDK's CameraUpdate: a camera change that the map applies at once.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    /**
     * Null keeps the current value.
     */
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Bounds are fitted into the view less padding on each side; a view without room keeps the
     * zoom.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom;
        if (bounds != null) {
            double west = Projection.mercatorX(bounds.southwest.longitude);
            double east = Projection.mercatorX(bounds.northeast.longitude);
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double south = Projection.mercatorY(bounds.southwest.latitude);
            newTarget = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
            int w = width - 2 * padding;
            int h = height - 2 * padding;
            if (w > 0 && h > 0) {
                double zoomX = Math.log(w / (Projection.TILE_SIZE * (east - west))) / Math.log(2);
                double zoomY = Math.log(h / (Projection.TILE_SIZE * (south - north))) / Math.log(2);
                newZoom = (float) Math.min(zoomX, zoomY);
            }
        }
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
