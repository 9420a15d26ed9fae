package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Image cut to a right trapezoid, for the two covers of a PK pair that meet on a slant. The
 * slanted side is the one facing the middle of the parent: a view in the left half keeps its full
 * top edge and slants its right side inwards towards the bottom; a view in the right half mirrors
 * that on its left side, so two neighbours that overlap by the slant width fit together.
 */
public class TrapezoniadaImageView extends AppCompatImageView {

    /**
     * Slant width as a share of the view's width.
     */
    private static final float SLANT_RATIO = 0.12f;

    private final Path mPath = new Path();

    public TrapezoniadaImageView(Context context) {
        super(context);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isInRightHalf() {
        if (!(getParent() instanceof View)) {
            return false;
        }
        int parentWidth = ((View) getParent()).getWidth();
        return parentWidth > 0 && getLeft() + getWidth() / 2f > parentWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float slant = width * SLANT_RATIO;
        mPath.reset();
        if (isInRightHalf()) {
            mPath.moveTo(slant, 0);
            mPath.lineTo(width, 0);
            mPath.lineTo(width, height);
            mPath.lineTo(0, height);
        } else {
            mPath.moveTo(0, 0);
            mPath.lineTo(width, 0);
            mPath.lineTo(width - slant, height);
            mPath.lineTo(0, height);
        }
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
