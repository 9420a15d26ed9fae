// Stand-in for CanEffect (com.canyinghao.caneffect), not served: gives a view a touch ripple clipped to rounded
// corners (a RippleDrawable as its foreground, Android 6+).
package com.canyinghao.caneffect;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

public final class CanRippleLayout {
    private CanRippleLayout() {
    }

    public static class Builder {
        private final View view;
        private float rippleCorner;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder rippleCorner(float rippleCorner) {
            this.rippleCorner = rippleCorner;
            return this;
        }

        /**
         * Does nothing below Android 6; the library instead wraps the view in its own layout that
         * draws the ripple.
         */
        public void create() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            GradientDrawable mask = new GradientDrawable();
            mask.setColor(Color.WHITE);
            mask.setCornerRadius(rippleCorner);
            view.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, mask));
        }
    }
}
