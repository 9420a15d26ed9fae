/*
 * Stand-in for AMap 2D map's UiSettings (com.amap.api:map2d; the served map needs AMap's servers). The
 * stand-in map has no gestures or zoom buttons; the settings are kept.
 */
package com.amap.api.maps2d;

public final class UiSettings {

    boolean zoomGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomControlsEnabled = true;
    int zoomPosition;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }
}
