/*
 * When the join-room entry animation ends, the star view pulses without end, and 1500 ms later the
 * activity's handler tears the pulse down. Teardown cancels the pulse, parks the banner and the
 * star two screen widths to the right, removes entry 0 of mJoinRoomAnimationQueue and starts the
 * next entry while any remain. A detach listener cancels the pulse if the star leaves the window
 * first.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import android.view.View;

import com.evvivex.tv.utils.DimensUtil;

class JoinRoomAnimationListener extends AnimatorListenerAdapter {
    final ShowLiveActivityBase activity;

    JoinRoomAnimationListener(ShowLiveActivityBase showLiveActivityBase) {
        this.activity = showLiveActivityBase;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // One pulse cycle goes 0.8 → 1.5 → 0.5 → 0.8 over 1500 ms and repeats until the star is
        // moved off screen or the view leaves the window.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(activity.ivStar, holder1, holder2);
        scale.setDuration(1500);
        scale.setRepeatCount(ObjectAnimator.INFINITE);
        final View.OnAttachStateChangeListener stopOnDetach = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before cancelling, so it runs once per pulse.
                v.removeOnAttachStateChangeListener(this);
                scale.cancel();
            }
        };
        activity.ivStar.addOnAttachStateChangeListener(stopOnDetach);
        scale.start();
        // With no handler the queue is not advanced, and the pulse runs until the star detaches.
        if (activity.mHandler == null) return;
        // move the views off screen and play the next queued join animation
        activity.mHandler.postDelayed(() -> {
            // Drop the detach listener first so a later detach does not act on this finished
            // pulse.
            activity.ivStar.removeOnAttachStateChangeListener(stopOnDetach);
            scale.cancel();
            // Two screen widths is far past the right edge: on a 1080-pixel-wide screen, x becomes
            // 2160.
            activity.tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(activity) * 2);
            activity.ivStar.setX(DimensUtil.getInsatance().getwidthPixels(activity) * 2);
            activity.mJoinRoomAnimationQueue.remove(0);
            if (activity.mJoinRoomAnimationQueue.size() != 0) {
                activity.startJoinRoomAnimation();
            }
        }, 1500);
    }
}
