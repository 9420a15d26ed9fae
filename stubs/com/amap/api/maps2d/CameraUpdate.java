/*
 * Stand-in for AMap 2D map's CameraUpdate (com.amap.api:map2d; the served map needs AMap's servers).
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
