package com.evvivex.tv.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag-to-close of a full-screen view: dragging the child view up or down moves and shrinks it and
 * fades the parent's background; let go past a tenth of the height, the screen closes, else the
 * child springs back. A tap outside the child is reported as a blank-area close.
 */
public class DragCloseHelper {

    public interface DragCloseListener {
        /**
         * True while dragging must not start.
         */
        boolean intercept();

        void dragStart();

        void dragging(float percent);

        void dragCancel();

        void dragClose(boolean clickBlankClose);
    }

    private static final float CLOSE_RATIO = 0.1f;
    private static final float MIN_SCALE = 0.4f;

    private final Activity activity;
    private final int touchSlop;
    private View parentView;
    private View childView;
    private boolean shareElementMode;
    private DragCloseListener listener;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean tap;

    public DragCloseHelper(Activity activity) {
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * In share element mode the screen closes with its return transition.
     */
    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the helper used the event (a drag, or a tap outside the child).
     */
    public boolean handleEvent(MotionEvent event) {
        if (parentView == null || childView == null || (listener != null && listener.intercept())) {
            dragging = false;
            return false;
        }
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                tap = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        tap = false;
                    }
                    if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                        return false;
                    }
                    dragging = true;
                    if (listener != null) {
                        listener.dragStart();
                    }
                }
                float percent = Math.min(1f, Math.abs(dy) / Math.max(1, parentView.getHeight()));
                float scale = Math.max(MIN_SCALE, 1 - percent);
                childView.setTranslationX(dx);
                childView.setTranslationY(dy);
                childView.setScaleX(scale);
                childView.setScaleY(scale);
                setBackgroundAlpha(1 - percent);
                if (listener != null) {
                    listener.dragging(percent);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean close = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dy) > parentView.getHeight() * CLOSE_RATIO;
                    if (close) {
                        if (listener != null) {
                            listener.dragClose(false);
                        }
                        if (shareElementMode) {
                            ActivityCompat.finishAfterTransition(activity);
                        } else {
                            activity.finish();
                        }
                    } else {
                        childView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                        setBackgroundAlpha(1);
                        if (listener != null) {
                            listener.dragCancel();
                        }
                    }
                    return true;
                }
                if (tap && event.getActionMasked() == MotionEvent.ACTION_UP && !isOnChild(event)) {
                    if (listener != null) {
                        listener.dragClose(true);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private boolean isOnChild(MotionEvent event) {
        int[] location = new int[2];
        childView.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + childView.getWidth()
                && y >= location[1] && y <= location[1] + childView.getHeight();
    }

    private void setBackgroundAlpha(float alpha) {
        Drawable background = parentView.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (255 * alpha));
        }
    }
}
