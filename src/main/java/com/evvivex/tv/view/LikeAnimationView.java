/*
 * Plays a like effect: the like icon scales in while a circle and a burst of dots expand around
 * it, and a shorter pulse plays when the like is removed. The child views come from an inflated
 * layout. start and stop each build a new AnimatorSet, disable the icon while it runs and
 * re-enable it when it ends. setDig picks start or stop from a boolean, while setSelected only
 * swaps the icon image.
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

public class LikeAnimationView extends FrameLayout {

    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 makes the scale animations swing past each keyframe before settling.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    private ImageView ivLike;
    private CircleView vCircleView;
    private DotsView vDotsView;
    private Context context;

    /**
     * Replaced by a new set on every start or stop call.
     */
    private AnimatorSet animatorSet;

    public LikeAnimationView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        // Attaches the layout to this FrameLayout, so the lookups below search its children.
        LayoutInflater.from(context).inflate(R.layout.view_like_button, this, true);

        ivLike = findViewById(R.id.ivLike);
        vCircleView = findViewById(R.id.vCircle);
        vDotsView = findViewById(R.id.vDotsView);

    }

    /**
     * 点赞
     */
    public void start() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        // The icon stays disabled until the set's end callback runs.
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        // Resets the scale and progress values to 0, so each run starts from an empty state even
        // if an earlier run was cut short.
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        animatorSet = new AnimatorSet();

        // Animates by property name, so CircleView needs setOuterCircleRadiusProgress and
        // setInnerCircleRadiusProgress taking a float, as the resets above use. The outer circle
        // ends at 550 ms and the inner one at 650 ms.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Keyframes 0, 0.5, 1.2 and 1 over 1200 ms. This is the longest animator here, so the
        // whole set ends at 1200 ms.
        ObjectAnimator starScaleYAnimatorY = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0f, 0.5f, 1.2f, 1f);
        starScaleYAnimatorY.setDuration(1200);
        starScaleYAnimatorY.setStartDelay(0);
        starScaleYAnimatorY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimatorX = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0f, 0.5f, 1.2f, 1f);
        starScaleXAnimatorX.setDuration(1200);
        starScaleXAnimatorX.setStartDelay(0);
        starScaleXAnimatorX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        // Starts 100 ms in and runs 850 ms, so the dots finish at 950 ms.
        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0, 1f);
        dotsAnimator.setDuration(850);
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        animatorSet.playTogether(
                outerCircleAnimator, innerCircleAnimator, starScaleYAnimatorY, starScaleXAnimatorX, dotsAnimator
        );
        // onAnimationEnd also fires when the set is cancelled, so the icon is re-enabled either
        // way.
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
     * 取消点赞
     */
    public void stop() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        animatorSet = new AnimatorSet();
        // Pulse of 1, 1.2 and 1 over 1200 ms; only the icon scales in this case, and the circle
        // and dots are left as they are.
        ObjectAnimator starScaleYAnimatorY = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 1f, 1.2f, 1f);
        starScaleYAnimatorY.setDuration(1200);
        starScaleYAnimatorY.setStartDelay(0);
        starScaleYAnimatorY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimatorX = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 1f, 1.2f, 1f);
        starScaleXAnimatorX.setDuration(1200);
        starScaleXAnimatorX.setStartDelay(0);
        starScaleXAnimatorX.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorSet.playTogether(
                starScaleYAnimatorY, starScaleXAnimatorX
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
     * true plays the full like effect and false plays the unlike pulse, each swapping the icon
     * image first.
     */
    public void setDig(boolean isDig) {
        if (isDig) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Swaps the drawable only, with no animation and no change to the enabled state.
     */
    @Override
    public void setSelected(boolean selected) {
        //设置状态
        if (selected) {
            ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        } else {
            ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        }
    }
}
