// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: plays a movie's timeline (frames at its frame
// rate, loopCount times; the layout's loopCount attribute, 0 = for ever, 1 when absent) and tells the callback each
// step, repeat and the end. The SVGA vector frames themselves are not drawn (no SVGA renderer here).
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops = 1;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loopCount".equals(attrs.getAttributeName(i))) {
                loops = attrs.getAttributeIntValue(i, 1);
            }
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        final int frames = videoItem.frames;
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / videoItem.fps);
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
