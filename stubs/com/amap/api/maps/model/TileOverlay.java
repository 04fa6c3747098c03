// Stand-in for the AMap SDK's TileOverlay: a tile layer kept with its provider; no tiles are fetched.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class TileOverlay {
    private final AMap map;
    private final TileProvider tileProvider;
    private final float zIndex;
    private boolean visible = true;

    public TileOverlay(AMap map, TileOverlayOptions options) {
        this.map = map;
        this.tileProvider = options.tileProvider;
        this.zIndex = options.zIndex;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }
}
