/*
 * Stand-in for AMap 2D map's BitmapDescriptor (com.amap.api:map2d; the served map needs AMap's servers):
 * the picture a marker is drawn with.
 */
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
