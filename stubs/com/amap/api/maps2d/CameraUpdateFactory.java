/*
 * Stand-in for AMap 2D map's CameraUpdateFactory (com.amap.api:map2d; the served map needs AMap's servers).
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
