package com.evvivex.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;

import com.evvivex.tv.entity.response.bean.DanMu;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Drives the live room's barrage view: prepares it for live barrages (no preloaded data) and
 * adds each barrage as a right-to-left scrolling line "avatar name: content". The sender's user
 * id goes into the barrage's userHash, which the room reads back when a barrage is tapped.
 */
public class DanMuControl {

    private static final int TEXT_SIZE_SP = 15;

    private IDanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;

    /**
     * The room activity; the barrages take their sizes from the context passed to addDanmu.
     */
    public DanMuControl(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
        mDanmakuContext = DanmakuContext.create();
        mDanmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, mDanmakuContext);
        mDanmakuView.start();
    }

    public void addDanmu(Context context, DanMu danMu) {
        if (mDanmakuView == null || danMu == null) {
            return;
        }
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        danmaku.userHash = danMu.userId == null ? "" : danMu.userId;
        danmaku.text = buildText(danMu, (int) textSize);
        danmaku.textSize = textSize;
        danmaku.textColor = Color.WHITE;
        danmaku.padding = 5;
        // Barrages sent in the room are shown even when the screen is crowded.
        danmaku.priority = 1;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 500);
        mDanmakuView.addDanmaku(danmaku);
    }

    private CharSequence buildText(DanMu danMu, int avatarSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable avatar = danMu.avatarDrawable;
        if (avatar != null) {
            avatar.setBounds(0, 0, avatarSize, avatarSize);
            builder.append(" ");
            builder.setSpan(new VerticalImageSpan(avatar), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        if (!TextUtils.isEmpty(danMu.userName)) {
            builder.append(danMu.userName).append("：");
        }
        if (danMu.content != null) {
            builder.append(danMu.content);
        }
        return builder;
    }

    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    public void pause() {
        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null) {
            mDanmakuView.resume();
        }
    }

    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }
}
