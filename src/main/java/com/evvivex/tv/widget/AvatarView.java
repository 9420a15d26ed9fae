package com.evvivex.tv.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evvivex.tv.utils.GlideUtil;

/**
 * Round avatar image. setAvatarUrl loads the picture circle-cropped into this view, with the
 * default avatar as placeholder and on failure.
 */
public class AvatarView extends AppCompatImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatarUrl(String url) {
        GlideUtil.getInstance().loadRound(getContext(), url, this);
    }
}
