// Stand-in for the AMap SDK's marker Animation: an interpolator and a duration.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

public abstract class Animation {
    Interpolator interpolator;
    long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Where a marker that starts at from ends up.
     */
    public abstract LatLng endPosition(LatLng from);

    /**
     * The interpolated fraction at the end of the animation (1 without an interpolator).
     */
    float endFraction() {
        return interpolator != null ? interpolator.getInterpolation(1f) : 1f;
    }
}
