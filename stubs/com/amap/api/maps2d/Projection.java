/*
 * Stand-in for AMap 2D map's Projection (com.amap.api:map2d; the served map needs AMap's servers): Web
 * Mercator with 256-pixel tiles, the camera target in the middle of the view.
 */
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

public final class Projection {

    private final LatLng center;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.worldSize = 256 * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + x(latLng.longitude) - x(center.longitude)),
                (int) Math.round(height / 2.0 + y(latLng.latitude) - y(center.latitude)));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(center.longitude) + point.x - width / 2.0;
        double y = y(center.latitude) + point.y - height / 2.0;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
