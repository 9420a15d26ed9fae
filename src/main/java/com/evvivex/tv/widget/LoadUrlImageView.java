/*
 * Image view whose three constructors each set CENTER_CROP, so a picture later given through
 * setImageLoadUrl is scaled the same way whichever constructor created the view.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evvivex.tv.utils.GlideUtil;

/**
 * Image view that loads its picture from a URL, center-cropped to the view's size.
 */
public class LoadUrlImageView extends AppCompatImageView {

    public LoadUrlImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageLoadUrl(String url) {
        // Passes the URL, this view's context and the view itself to the shared GlideUtil
        // instance.
        GlideUtil.getInstance().loadUrlNoDefaultImg(getContext(), url, this);
    }
}
