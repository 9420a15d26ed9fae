/*
 * Shows a full-screen 2D map centred on the coordinates in AppConfig, with one marker titled by
 * the "locationname" intent extra, and makes that marker bounce when tapped. onCreate sets up the
 * status bar and passes the saved state to the MapView. init() then configures the map once and
 * places the marker through setUpMap and addMarkersToMap. A tap goes through onMarkerClick to
 * jumpPoint, which runs a frame-by-frame animation on a Handler. The jump fields hold the running
 * animation so a new tap can stop it and put its marker back first, and the MapView lifecycle
 * calls are passed on from the matching activity callbacks.
 */
package com.evvivex.tv.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.star.baselibrary.util.AppConfig;

public class FullMapActivity extends AppCompatActivity implements AMap.OnMarkerClickListener {
    private AMap aMap;
    MapView mapView;

    private UiSettings mUiSettings;
    private MarkerOptions markerOption;
    private String mTitle;
    private Marker marker;

    private ImmersionBar mImmersionBar;

    /**
     * Handler, runnable, marker and resting position of the jump animation in progress;
     * jumpRunnable is null whenever no jump is running.
     */
    private Handler jumpHandler;
    private Runnable jumpRunnable;
    private Marker jumpMarker;
    private LatLng jumpEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_map);
        mTitle = getIntent().getStringExtra("locationname");
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);
        mImmersionBar.init();
        mapView = findViewById(R.id.mapView);
        // The MapView must receive onCreate before init calls getMap, and the pause, resume and
        // destroy callbacks below keep it in step with the activity.
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        init();
    }


    private void init() {
        // The null check lets the map setup run only once per activity instance, even if init is
        // called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            //设置地图可以缩放
            mUiSettings.setZoomGesturesEnabled(true);
            //设置地图可以滑动
            mUiSettings.setScrollGesturesEnabled(true);
            //设置地图实时路况可用
            aMap.setTrafficEnabled(true);
            //设置缩放按钮位置
            aMap.getUiSettings().setZoomPosition(1);
            //设置普通地图类型
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            //设置打点
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);
        addMarkersToMap();
    }

    private void addMarkersToMap() {
        // The camera is placed on the configured point at zoom 18 with a tilt of 30 and a bearing
        // of 30, moved at once without animation.
        LatLng latLng = new LatLng(AppConfig.lat, AppConfig.lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 30, 30));
        changeCamera(cameraUpdate);
        // Clearing the map first removes earlier overlays, so repeated calls leave a single
        // marker.
        aMap.clear();
        //更改选中时图标样式
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_videolocation)))
                .position(latLng)
                .title(mTitle)
                //marker 是否可以拖动，默认为 false
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();//设置默认显示一个infowinfow
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        return true;//点击时不显示信息窗口
    }

    public void jumpPoint(final Marker marker) {
        // The new Handler is bound to the calling thread's looper, and each animation tick reposts
        // itself to this same handler.
        final Handler handler = new Handler();
        // If a previous jump is still running, its pending ticks are cancelled and its marker is
        // snapped to its resting position, so it is not left stranded mid-bounce.
        if (jumpRunnable != null) {
            jumpHandler.removeCallbacks(jumpRunnable);
            jumpMarker.setPosition(jumpEnd);
            jumpRunnable = null;
        }
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        // The start point is the marker's screen position moved 100 pixels up and converted back
        // to map coordinates, so the jump height stays 100 pixels at any zoom.
        final Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        jumpHandler = handler;
        jumpMarker = marker;
        jumpEnd = markerLatlng;
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick takes the fraction of the 1500 ms that has elapsed, shapes it with the
                // bounce curve into t, and blends start and rest coordinates as t*rest +
                // (1-t)*start. At t=0 the marker sits at the raised point, at t=1 it sits exactly
                // on markerLatlng, and in between it bounces down.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Ticks repeat about every 16 ms, roughly one per frame, until the curve reaches
                // 1.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    // Clearing jumpRunnable marks the jump as finished, so the next jumpPoint call
                    // skips the cancel-and-snap step.
                    jumpRunnable = null;
                }
            }
        };
        handler.post(jumpRunnable);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null checks let teardown proceed even if setup did not reach these objects.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
