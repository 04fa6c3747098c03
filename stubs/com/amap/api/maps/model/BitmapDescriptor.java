// Stand-in for the AMap SDK's BitmapDescriptor: the bitmap or resource an icon was made from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 0 when made from a bitmap.
     */
    public int getResourceId() {
        return resourceId;
    }
}
