package com.eldero.android.product.widget.photoview.listener;

import android.view.View;

/**
 * Single taps on a ZoomImageView.
 */
public interface PhotoTapListener {

    /**
     * A tap on the photo; x and y give where, as fractions (0 to 1) of the photo's shown width
     * and height.
     */
    void onPhotoTap(View view, float x, float y);

    /** A tap beside the photo, e.g. on the bands around a photo that does not fill the view. */
    void onOutsideTap();
}
