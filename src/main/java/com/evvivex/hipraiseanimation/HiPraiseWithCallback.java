package com.evvivex.hipraiseanimation;

import android.graphics.Bitmap;

/**
 * One praise for HiPraiseAnimationView: the picture that floats up and the callback told when it
 * is gone.
 */
public class HiPraiseWithCallback {

    private final Bitmap mBitmap;
    private final OnDrawCallback mOnDrawCallback;

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback onDrawCallback) {
        mBitmap = bitmap;
        mOnDrawCallback = onDrawCallback;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public OnDrawCallback getOnDrawCallback() {
        return mOnDrawCallback;
    }
}
