// Stand-in for AMap's BusRouteOverlay (com.amap.api.maps2d.overlay, a class of AMap's demo sources, in no served
// jar): the app only declares a field of this type, so the stand-in is the empty type.
package com.amap.api.maps2d.overlay;

public class BusRouteOverlay {
}
