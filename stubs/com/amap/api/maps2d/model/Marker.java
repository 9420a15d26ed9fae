/*
 * Stand-in for AMap 2D map's Marker (com.amap.api:map2d; the served map needs AMap's servers): a point on
 * the stand-in MapView, drawn with its icon; showing the info window draws its title above it.
 */
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public final class Marker {

    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private boolean infoWindowShown;
    private final Runnable onChange;

    /** Made by the stand-in AMap; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.position;
        icon = options.icon;
        title = options.title;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.getBitmap();
    }
}
