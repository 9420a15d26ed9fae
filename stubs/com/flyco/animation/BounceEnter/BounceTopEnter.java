// Stand-in for FlycoAnimation (com.flyco.animation), not served: drops the view in from above with a bounce.
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -250 * dp, 30, -10, 0));
    }
}
