/*
 * A like button view that inflates a layout with an icon, a circle view and a dots view, then
 * animates them. setDig picks the animation: start plays a burst of circle, dots and an icon that
 * grows from zero, and stop swaps to the default icon with a short pulse. Both build a new
 * AnimatorSet each call, disable the icon while it runs and enable it again when the set ends.
 * setSelected changes only the icon image, with no animation.
 */
package com.evvivex.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvivex.tv.R;

public class FollowLikeAnimationView extends FrameLayout {

    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 gives a stronger overshoot than the default, so the icon scale passes its target
     * before settling.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    private Context context;
    private ImageView ivLike;

    private DotsView vDotsView;
    /**
     * These are driven by property name in ObjectAnimator, so they need public setters named after
     * outerCircleRadiusProgress, innerCircleRadiusProgress and currentProgress.
     */
    private CircleView vCircleView;

    private AnimatorSet animatorSet;

    public FollowLikeAnimationView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FollowLikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this frame and can be
        // found with findViewById.
        inflater.inflate(R.layout.view_like_button_follow, this, true);

        ivLike = findViewById(R.id.ivLike);
        vCircleView = findViewById(R.id.vCircle);
        vDotsView = findViewById(R.id.vDotsView);
    }

    public void start() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        ivLike.setEnabled(false);
        // Cancels only any ViewPropertyAnimator on the icon; the AnimatorSet from an earlier call
        // is not touched here.
        ivLike.animate().cancel();
        // The icon, circles and dots are reset to zero first so the burst always begins from
        // nothing, whatever state an earlier run left behind.
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        animatorSet = new AnimatorSet();

        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0L);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        // The inner circle runs 100 ms longer than the outer one (650 against 550), so the two
        // radii grow at different rates.
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0L);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Keyframes 0 to 0.5 to 1.2 to 1 over 1200 ms make the icon grow past full size and settle
        // back to normal.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0f, 0.5f, 1.2f, 1f);
        starScaleYAnimator.setDuration(1200);
        starScaleYAnimator.setStartDelay(0L);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0f, 0.5f, 1.2f, 1f);
        starScaleXAnimator.setDuration(1200);
        starScaleXAnimator.setStartDelay(0L);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0, 1f);
        dotsAnimator.setDuration(850);
        // The dots start 100 ms late and last 850 ms, ending at 950 ms, before the 1200 ms icon
        // scaling ends.
        dotsAnimator.setStartDelay(100L);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        animatorSet.playTogether(
                outerCircleAnimator,
                innerCircleAnimator,
                starScaleYAnimator,
                starScaleXAnimator,
                dotsAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires after a cancel, so the icon is enabled again either
                // way; the set ends with its longest child, 1200 ms.
                ivLike.setEnabled(true);
            }
        });

        animatorSet.start();
    }

    /**
     * 取消点赞时候的动画
     */
    public void stop() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        animatorSet = new AnimatorSet();

        // The unlike pulse starts at full size, so only a 1 to 1.2 to 1 bounce shows and the
        // circles and dots stay as they were.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 1f, 1.2f, 1f);
        starScaleYAnimator.setDuration(1200);
        starScaleYAnimator.setStartDelay(0L);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 1f, 1.2f, 1f);
        starScaleXAnimator.setDuration(1200);
        starScaleXAnimator.setStartDelay(0L);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.playTogether(
                starScaleYAnimator,
                starScaleXAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);
            }
        });

        animatorSet.start();
    }

    /**
     * true plays the like burst and false plays the unlike pulse.
     */
    public void setDig(boolean isDig) {
        if (isDig) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        } else {
            ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        }
    }
}
