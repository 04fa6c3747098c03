// Stand-in for the AMap SDK's Text: a label kept with its style as given.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Text {
    private final AMap map;
    private final String text;
    private final LatLng position;
    private final int fontColor;
    private final int backgroundColor;
    private final int fontSize;
    private final float zIndex;
    private boolean visible;

    public Text(AMap map, TextOptions options) {
        this.map = map;
        this.text = options.text;
        this.position = options.position;
        this.fontColor = options.fontColor;
        this.backgroundColor = options.backgroundColor;
        this.fontSize = options.fontSize;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFontSize() {
        return fontSize;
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
