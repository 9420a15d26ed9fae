package com.evvivex.tv.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Guards against double taps, and long presses of a chosen length.
 */
public class FastClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    private FastClickUtil() {
    }

    /**
     * True when the previous call was less than a second ago; every call counts as a click.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }

    /**
     * Calls the listener once the view has been held down for delayMillis; lifting, cancelling or
     * moving off the view before that calls nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setLongClick(Handler handler, View view, long delayMillis, View.OnLongClickListener longClickListener) {
        Runnable longPress = () -> longClickListener.onLongClick(view);
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(longPress);
                    handler.postDelayed(longPress, delayMillis);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                        handler.removeCallbacks(longPress);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(longPress);
                    break;
                default:
                    break;
            }
            return true;
        });
    }
}
