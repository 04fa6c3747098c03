// Stand-in for the AMap SDK's TextOptions: a builder whose values a text copies when added.
package com.amap.api.maps.model;

public final class TextOptions {
    String text;
    LatLng position;
    int fontColor = 0xff000000;
    int backgroundColor = 0xffffffff;
    int fontSize = 20;
    float zIndex;
    boolean visible = true;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
