/*
 * Plays an animation-list drawable once on an ImageView by stepping through its frames by hand,
 * not by calling start on the drawable. The entry point loads the drawable and runs onStart. If
 * the drawable is not an AnimationDrawable, it simply shows it and completes. showFrame sets one
 * frame and posts itself on the main looper after that frame's duration, until the frames run out.
 */
package com.evvivex.tv.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

/**
 * Plays a frame animation (an animation-list drawable) once on an ImageView, frame by frame with
 * each frame's own duration, then runs onComplete.
 */
public class AnimationDrawableUtils {

    private AnimationDrawableUtils() {
    }

    public static void animateRawManuallyFromXML(int resourceId, ImageView imageView, Runnable onStart, Runnable onComplete) {
        // Touches the ImageView on the caller's thread before any posting, so call it from the
        // main thread.
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resourceId);
        if (onStart != null) {
            // onStart runs before the type check, so it fires even for a plain, non-animated
            // drawable.
            onStart.run();
        }
        if (!(drawable instanceof AnimationDrawable)) {
            imageView.setImageDrawable(drawable);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        AnimationDrawable animation = (AnimationDrawable) drawable;
        // For example, three frames of 100 ms each: frame 0 shows now, frame 1 at 100 ms and frame
        // 2 at 200 ms. onComplete runs at about 300 ms.
        showFrame(new Handler(Looper.getMainLooper()), animation, 0, imageView, onComplete);
    }

    private static void showFrame(Handler handler, AnimationDrawable animation, int index, ImageView imageView, Runnable onComplete) {
        // Also covers an empty animation list: with zero frames, onComplete runs at once and
        // nothing is shown.
        if (index >= animation.getNumberOfFrames()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        imageView.setImageDrawable(animation.getFrame(index));
        // Each pending post holds the ImageView and nothing cancels it, so the sequence runs to
        // the end even if the view is gone.
        handler.postDelayed(() -> showFrame(handler, animation, index + 1, imageView, onComplete), animation.getDuration(index));
    }
}
