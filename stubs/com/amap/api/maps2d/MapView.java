/*
 * Stand-in for AMap 2D map's MapView (com.amap.api:map2d). The served map needs AMap's servers for its key
 * check and tiles (and looks for assets that are not here), so it is replaced by this plain view: a light
 * background with the markers drawn at their places (their titles above them once an info window is shown),
 * taps going to the marker or map listeners.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {

    private static final int DEFAULT_MARKER_SIZE = 24;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIconBitmap();
            float top;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
                top = p.y - icon.getHeight();
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - DEFAULT_MARKER_SIZE / 2f, DEFAULT_MARKER_SIZE / 2f, paint);
                top = p.y - DEFAULT_MARKER_SIZE;
            }
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(32);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(marker.getTitle(), p.x, top - 8, paint);
            }
        }
    }

    boolean hitsMarker(Marker marker, Point p, float x, float y) {
        Bitmap icon = marker.getIconBitmap();
        int w = icon != null ? icon.getWidth() : DEFAULT_MARKER_SIZE;
        int h = icon != null ? icon.getHeight() : DEFAULT_MARKER_SIZE;
        return x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY());
        }
        super.onTouchEvent(event);
        return true;
    }
}
