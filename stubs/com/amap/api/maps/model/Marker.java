// Stand-in for the AMap SDK's Marker: keeps its options, object and state as given.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private MarkerOptions options;
    private boolean clickable = true;
    private Object object;
    private float zIndex;
    private float rotateAngle;
    private boolean infoWindowShown;
    /**
     * Set by setPositionByPixels: the marker then stays at this screen point.
     */
    private Point pixelPosition;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options.copy();
    }

    public MarkerOptions getOptions() {
        return options.copy();
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options.copy();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setPosition(LatLng position) {
        pixelPosition = null;
        options.position(position);
    }

    /**
     * A marker pinned to the screen is where its pixel lies under the current camera.
     */
    public LatLng getPosition() {
        if (pixelPosition != null) {
            return map.getProjection().fromScreenLocation(pixelPosition);
        }
        return options.position;
    }

    public void setPositionByPixels(int x, int y) {
        pixelPosition = new Point(x, y);
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * Degrees, turning the icon anticlockwise.
     */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        // Only this marker's flag is set, while AMap shows one info window at a time and hides any
        // other.
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is drawn in between: the marker takes the animation's last frame at once.
     */
    public void startAnimation() {
        if (animation == null) {
            return;
        }
        LatLng end = animation.endPosition(getPosition());
        if (pixelPosition != null) {
            pixelPosition = map.getProjection().toScreenLocation(end);
        } else {
            options.position(end);
        }
    }
}
