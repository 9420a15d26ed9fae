/*
 * Stand-in for AMap's AMapLocationClient (com.amap.api:location). Under Robolectric the served client only
 * tries AMap's servers and never answers, so it is replaced: the fix is taken from the settings
 * stub.location ("lat,lng"), stub.location.province, stub.location.city and stub.location.address. Without
 * the location permission, or without stub.location, the listener gets an error (code 12 or 13) instead.
 * Fixes are delivered on the main thread, once or every interval until stopLocation.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import standin.StandInSettings;

public class AMapLocationClient {

    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            // The fix is read from the settings at each delivery, not kept from the first one, so
            // changing stub.location between callbacks moves the device for the next fix.
            AMapLocation location = currentLocation();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.interval));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        double[] fix = StandInSettings.location();
        if (!permitted) {
            location.setErrorCode(ERROR_NO_PERMISSION);
            location.setErrorInfo("no location permission");
        } else if (fix == null) {
            location.setErrorCode(ERROR_NO_FIX);
            location.setErrorInfo("no location fix: set " + StandInSettings.LOCATION + "=lat,lng");
        } else {
            location.setLatitude(fix[0]);
            location.setLongitude(fix[1]);
            location.setTime(System.currentTimeMillis());
            if (option.needAddress) {
                location.setProvince(StandInSettings.get(StandInSettings.LOCATION_PROVINCE));
                location.setCity(StandInSettings.get(StandInSettings.LOCATION_CITY));
                location.setAddress(StandInSettings.get(StandInSettings.LOCATION_ADDRESS));
            }
        }
        return location;
    }
}
