// Stand-in for CanEffect (com.canyinghao.caneffect), not served: a view background: a rounded rectangle in the
// view's former background colour (white if it had none) inset by the offsets, with a soft shadow of the given
// colour and range around it.
package com.canyinghao.caneffect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CanShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Builder builder;

    private CanShadowDrawable(Builder builder, int fillColor) {
        this.builder = builder;
        paint.setColor(fillColor);
        if (builder.shadowRange > 0) {
            paint.setShadowLayer(builder.shadowRange, 0, 0, builder.shadowColor);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds.left + builder.offsetLeft, bounds.top + builder.offsetTop,
                bounds.right - builder.offsetRight, bounds.bottom - builder.offsetBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, builder.radius, builder.radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View view;
        private float radius;
        private int shadowColor = Color.parseColor("#33000000");
        private float shadowRange;
        private float offsetTop;
        private float offsetBottom;
        private float offsetLeft;
        private float offsetRight;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder shadowRange(float shadowRange) {
            this.shadowRange = shadowRange;
            return this;
        }

        public Builder offsetTop(float offsetTop) {
            this.offsetTop = offsetTop;
            return this;
        }

        public Builder offsetBottom(float offsetBottom) {
            this.offsetBottom = offsetBottom;
            return this;
        }

        public Builder offsetLeft(float offsetLeft) {
            this.offsetLeft = offsetLeft;
            return this;
        }

        public Builder offsetRight(float offsetRight) {
            this.offsetRight = offsetRight;
            return this;
        }

        /** Puts the drawable as the view's background (shadows need software drawing). */
        public CanShadowDrawable create() {
            Drawable old = view.getBackground();
            int fill = old instanceof ColorDrawable ? ((ColorDrawable) old).getColor() : Color.WHITE;
            CanShadowDrawable drawable = new CanShadowDrawable(this, fill);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(drawable);
            return drawable;
        }
    }
}
