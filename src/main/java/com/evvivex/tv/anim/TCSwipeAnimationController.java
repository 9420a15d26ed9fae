package com.evvivex.tv.anim;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swiping across the live room clears its overlay: a swipe to the right slides the animation view
 * out to the right, a swipe to the left brings it back.
 */
public class TCSwipeAnimationController {

    private static final long DURATION = 300;

    private final int minSwipe;
    private View animationView;
    private float downX;
    private float downY;
    private boolean hidden;

    public TCSwipeAnimationController(Context context) {
        minSwipe = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setAnimationView(View view) {
        animationView = view;
    }

    /**
     * Takes every touch of the room; returns true so the whole gesture comes here.
     */
    public boolean processEvent(MotionEvent event) {
        if (animationView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > minSwipe && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0 && !hidden) {
                        hidden = true;
                        animationView.animate().translationX(animationView.getWidth()).setDuration(DURATION).start();
                    } else if (dx < 0 && hidden) {
                        hidden = false;
                        animationView.animate().translationX(0).setDuration(DURATION).start();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
