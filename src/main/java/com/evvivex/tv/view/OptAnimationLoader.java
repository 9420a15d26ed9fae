package com.evvivex.tv.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads a view animation from an anim resource (the prompt's modal in/out sets).
 */
public class OptAnimationLoader {

    private OptAnimationLoader() {
    }

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
