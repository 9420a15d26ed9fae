/*
 * Stand-in for AMap search's AMapException (com.amap.api:search). The served search asks AMap's servers,
 * which this machine cannot reach, so the POI search is replaced (see PoiSearch).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
