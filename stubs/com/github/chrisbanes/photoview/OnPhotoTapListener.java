// Stand-in for PhotoView's OnPhotoTapListener: told of a tap on the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /**
     * x and y are fractions (0..1) of the view's width and height.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
