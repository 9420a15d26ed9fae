package com.evvivex.tv.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY): a full turn per round, for the
 * given number of rounds, 500 ms a round; reverse turns the other way. The view is the one the
 * animation is started on.
 */
public class Rotate3DAnimation extends Animation {

    private static final int ROUND_DURATION = 500;

    private final float mCenterX;
    private final float mCenterY;
    private final float mDegrees;
    private Camera mCamera;

    public Rotate3DAnimation(float centerX, float centerY, int rounds, boolean reverse, View view) {
        mCenterX = centerX;
        mCenterY = centerY;
        mDegrees = (reverse ? -360f : 360f) * rounds;
        setDuration((long) ROUND_DURATION * rounds);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(mDegrees * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
