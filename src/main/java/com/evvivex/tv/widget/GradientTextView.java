/*
 * Puts a horizontal LinearGradient shader on the text paint that spans the view's width. The
 * shader is rebuilt whenever the colours or the width change, so the gradient always stretches
 * across the whole view.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view whose text is painted with a left-to-right colour gradient. With fewer than two
 * colours the text keeps its plain text colour.
 */
public class GradientTextView extends AppCompatTextView {

    private int[] mGradientColors;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColor(int[] colors) {
        mGradientColors = colors;
        updateShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w);
    }

    private void updateShader(int width) {
        // Before layout the width is 0, so no shader is set; onSizeChanged builds it once the
        // width is known. A null or one-colour array clears the shader, which brings back the
        // plain text colour.
        if (mGradientColors == null || mGradientColors.length < 2 || width <= 0) {
            getPaint().setShader(null);
            return;
        }
        // Null positions spread the colours evenly: three colours across 300 px land at 0, 150 and
        // 300.
        getPaint().setShader(new LinearGradient(0, 0, width, 0, mGradientColors, null, Shader.TileMode.CLAMP));
    }
}
