// Stand-in for Tencent street view's StreetViewPanorama: the panorama's state, here the position it looks from, kept as the text of its view.
package com.tencent.tencentmap.streetviewsdk;

import java.util.Locale;

public class StreetViewPanorama {
    private final StreetViewPanoramaView view;

    StreetViewPanorama(StreetViewPanoramaView view) {
        this.view = view;
    }

    /** The plain view has no indoor scenes, so there is nothing to guide through. */
    public void setIndoorGuidanceEnabled(boolean enabled) {
    }

    public void setPosition(double latitude, double longitude) {
        view.setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
    }
}
