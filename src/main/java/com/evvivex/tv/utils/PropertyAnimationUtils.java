/*
 * Static helpers that animate views with ObjectAnimator and PropertyValuesHolder, changing scale,
 * alpha and translation over fixed durations. Most helpers start one animator and return at once,
 * leaving the animation to run on the UI thread; two of them accept an optional listener so the
 * caller learns when it ends. The two banner methods inflate a layout into the given
 * RelativeLayout, slide it in from the right screen edge, later slide it out to the left, and
 * remove it from that layout. Their delayed exits are posted on the caller's Handler once a
 * MarqueeTextView reports that its scroll is complete, so a null Handler skips those exits.
 * floatAnim is the only helper whose animation repeats without end.
 */
package com.evvivex.tv.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.canyinghao.caneffect.CanRippleLayout;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.socket.BroadCast;
import com.evvivex.tv.widget.AvatarView;
import com.star.baselibrary.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性动画
 */
public class PropertyAnimationUtils {


    /**
     * 渐渐变大，慢慢显示
     *
     * @param iv 执行动画的视图
     */
    public static void onZoomInEnter(final ImageView iv) {
        // Scale runs from half size to full while alpha goes from transparent to opaque; all three
        // holders sit in one animator, so they share the 200ms timing and finish together.
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f);
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv, scaleX, scaleY, alpha);
        // Made visible here because the animator only changes scale and alpha; a GONE or INVISIBLE
        // view would animate without being seen.
        iv.setVisibility(View.VISIBLE);
        animator.setDuration(200).start();
    }

    /**
     * Slides the image up into its layout position from 149dp below it while it fades in over
     * 1000ms; a null listener just means no callbacks.
     */
    public static void onTranslationY(final ImageView iv, Animator.AnimatorListener animatorListener) {
        // dp2px keeps the travel the same physical size on every screen; at a density of 2.0 the
        // view starts 298px below its resting place.
        final PropertyValuesHolder translationY =
                PropertyValuesHolder.ofFloat("translationY", SizeUtils.dp2px(149), 0f);
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        final ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(iv, translationY, alpha);
        iv.setVisibility(View.VISIBLE);
        animator.setDuration(1000);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    /**
     * 渐渐变小，慢慢消失
     *
     * @param iv 执行动画的视图
     */
    public static void onZoomOutEnter(final ImageView iv) {
        // Three keyframes are spread evenly over the 500ms, so at 250ms the scale is 0.3 and alpha
        // is already 0. The view stays at scale 0 and alpha 0 afterwards, with its visibility
        // unchanged.
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.3f, 0f);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.3f, 0f);
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.f, 0f);
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv, scaleX, scaleY, alpha);
        animator.setDuration(500).start();
    }

    /**
     * 渐显动画
     *
     * @param view 执行动画的视图
     */
    public static void onAlpha(View view) {
        // Starts from 0 whatever the current alpha is, so a view that is already visible jumps to
        // transparent before fading back in.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(500);
        objectAnimator.start();
    }

    /**
     * 弹幕动画
     */
    public static void playWithAfter(final Context context, final Handler mHandler,
                                     final RelativeLayout rootView, final Object data,
                                     final String userName, final String type) {
        // Screen width in pixels, used as the entry start point and the exit distance of the
        // three-step slide below.
        int curScreenWidth = DimensUtil.getInsatance().getwidthPixels(context);
        //弹幕布局
        View mFflutterView =
                LayoutInflater.from(context).inflate(R.layout.layout_flutter, rootView, false);
        //用户头像
        final AvatarView mIvAvatar = mFflutterView.findViewById(R.id.av_user_headFlutter);
        //跑马灯
        final MarqueeTextView tvFlutter = mFflutterView.findViewById(R.id.tv_flutter);

        // Same width read again for the marquee-driven exit inside the completion callback.
        final int screenWidth = DimensUtil.getInsatance().getwidthPixels(context);
        // The marquee starts scrolling before the banner is attached; its completion callback is a
        // second exit path, separate from the AnimatorSet at the end of this method.
        tvFlutter.setRndDuration(2000);
        tvFlutter.startScroll();
        tvFlutter.setOnMarqueeCompleteListener(() -> {
            if (mHandler != null) {
                // Waits one second after the scroll completes, then slides the banner one screen
                // width to the left over 1000ms and removes it from the root.
                mHandler.postDelayed(() -> {
                    ObjectAnimator animatorN =
                            ObjectAnimator.ofFloat(mFflutterView, "translationX", 0, -screenWidth)
                                    .setDuration(1000);
                    animatorN.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Guarded so that a null root does not throw inside the animation
                            // callback.
                            if (rootView != null) {
                                rootView.removeView(mFflutterView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorN.start();
                }, 1000);

            }
        });

        //头像和背景边框的阴影
        FrameLayout fl1 = mFflutterView.findViewById(R.id.fl1);
        // Both frames below get the same 24dp corner radius and a 5dp shadow range and offset on
        // every side.
        FrameLayout fl2 = mFflutterView.findViewById(R.id.fl2);

        //设置弹幕布局的背景
        CanShadowDrawable.Builder.on(fl1).radius(DimensUtil.getInsatance().dp2px(context, 24))
                .shadowColor(Color.parseColor("#00000000"))
                .shadowRange(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetTop(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetBottom(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetLeft(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetRight(DimensUtil.getInsatance().dp2px(context, 5)).create();
        //设置头像的背景
        CanShadowDrawable.Builder.on(fl2).radius(DimensUtil.getInsatance().dp2px(context, 24))
                .shadowColor(Color.parseColor("#00000000"))
                .shadowRange(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetTop(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetBottom(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetLeft(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetRight(DimensUtil.getInsatance().dp2px(context, 5)).create();

        //设置弹幕布局的前面的圆角
        CanRippleLayout.Builder.on(tvFlutter).rippleCorner(DimensUtil.getInsatance().dp2px(context, 5))
                .create();
        //设置头像的背景
        CanRippleLayout.Builder.on(mIvAvatar).rippleCorner(DimensUtil.getInsatance().dp2px(context, 5))
                .create();

        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // type must be non-null, because equals is called on it. For any type other than
        // "systemBroadCast", the text and avatar stay as the layout inflated them.
        if (type.equals("gameBroadCast")) {//游戏通知

        } else if (type.equals("systemBroadCast")) {//系统通知
            // In this branch data must be a BroadCast, otherwise the cast throws
            // ClassCastException.
            BroadCast broadCast = (BroadCast) data;
            BroadCast.DataBean.UserInfoBean userInfo = broadCast.getData().getUser_info();
            String to_nickname = userInfo.getTo_nickname();
            String nice_name = userInfo.getNice_name();
            // The text is laid out as sender, the 3-character separator " 给 ", receiver, a space
            // and then the message. The fixed separator length is why the second span starts at
            // nice_name.length() + 3.
            String bcMag = nice_name + " 给 " + to_nickname + " " + userInfo.getBc_msg();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bcMag);
            // The whole text gets a white span first, then each name range gets its own yellow
            // span on top of it.
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(Color.parseColor("#ffffff"));
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColor1 =
                    new ForegroundColorSpan(Color.parseColor("#f8ff44"));
            spannableStringBuilder.setSpan(foregroundColor1, 0, nice_name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColor2 =
                    new ForegroundColorSpan(Color.parseColor("#f8ff44"));
            // Example: for sender "Ann" the separator fills indices 3 to 5, so receiver "Bob" is
            // colored from index 6 up to 9.
            spannableStringBuilder.setSpan(foregroundColor2, nice_name.length() + 3,
                    nice_name.length() + 3 + to_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFlutter.setText(spannableStringBuilder);

            //头像
            GlideUtil.getInstance().loadRound(context,
                    ((BroadCast) data).getData().getUser_info().getAvatar(), mIvAvatar);
        }

        // The root is used without a null check here, so a null root throws at this point.
        rootView.addView(mFflutterView);
        //获取View的宽度
        int mFlutterViewWidth = mFflutterView.getLayoutParams().width;
        int half = mFlutterViewWidth / 2;
        // The sequence is a 500ms slide in from the right edge, a 3000ms hold (animating from 0 to
        // 0 keeps the view still), then a 500ms slide off to the left, 4000ms in all.
        final ObjectAnimator objectAnimatorFirst =
                ObjectAnimator.ofFloat(mFflutterView, "translationX", curScreenWidth, 0).setDuration(500);
        //停止时间
        final ObjectAnimator objectAnimatorStop =
                ObjectAnimator.ofFloat(mFflutterView, "translationX", 0, 0).setDuration(3000);
        final ObjectAnimator objectAnimatorOut = ObjectAnimator.ofFloat(mFflutterView, "translationX",
                0, -curScreenWidth).setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts each animator only when the previous one has ended.
        animatorSet.playSequentially(objectAnimatorFirst, objectAnimatorStop, objectAnimatorOut);
        animatorSet.start();
        // The listener is added after start(), but it still receives onAnimationEnd, because the
        // set only ends 4000ms later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the banner once the whole sequence has finished, even if the marquee
                // exit has not run.
                rootView.removeView(mFflutterView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 礼物数量动画
     */
    public static void showRateAnimation(TextView rateTv, int rate) {
        // Example: rate 5 shows "x5", which then shrinks from double size to normal over 500ms.
        rateTv.setText("x" + rate);
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 2f, 1f);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 2f, 1f);
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rateTv, scaleX, scaleY);
        rateTv.setVisibility(View.VISIBLE);
        animator.setDuration(500).start();
    }

    /**
     * Shows a live-title banner: it slides in from the right over 2500ms, then leaves either
     * shortly afterwards or after its marquee has scrolled, depending on the title length.
     */
    public static void onLiveTitleAnimation(Context context, Handler mHandler,
                                            RelativeLayout rootView, String liveTitle) {
        View liveView =
                LayoutInflater.from(context).inflate(R.layout.layout_live_title, rootView, false);

        MarqueeTextView mtvLiveTitle = liveView.findViewById(R.id.mtv_liveTitle);

        final int screenWidth = DimensUtil.getInsatance().getwidthPixels(context);
        // Caps the title width at 60% of the screen; on a 1920px-wide screen that is 1152px.
        mtvLiveTitle.setMaxWidth((int) (screenWidth * 0.6f));
        mtvLiveTitle.setText("直播标题：" + liveTitle);
        // The scroll is started only in the long-title branch below, so this callback is the exit
        // path for long titles only.
        mtvLiveTitle.setOnMarqueeCompleteListener(new MarqueeTextView.OnMarqueeCompleteListener() {
            @Override
            public void onMarqueeComplete() {
                if (mHandler != null) {
                    mHandler.postDelayed(() -> {
                        ObjectAnimator animatorN =
                                ObjectAnimator.ofFloat(liveView, "translationX", 0, -screenWidth)
                                        .setDuration(1000);
                        animatorN.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (rootView != null) {
                                    rootView.removeView(liveView);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        animatorN.start();
                    }, 1000);
                }
            }
        });

        // If the root is null the banner is never attached, but the animators below still run on
        // the detached view.
        if (rootView != null) {
            rootView.addView(liveView);
        }

        // Entry takes 2500ms; the exit decision is made only once it ends.
        ObjectAnimator animatorFirst =
                ObjectAnimator.ofFloat(liveView, "translationX", screenWidth, 0).setDuration(2500);
        animatorFirst.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The length check counts only the title passed in, not the added label. A
                // 13-character title scrolls first, while a 12-character one leaves one second
                // after the entry ends.
                if (liveTitle.length() > 12) {
                    mtvLiveTitle.setRndDuration(2000);
                    mtvLiveTitle.startScroll();
                } else {
                    // With no Handler neither exit is posted and the banner stays on screen.
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            ObjectAnimator animatorN =
                                    ObjectAnimator.ofFloat(liveView, "translationX", 0, -screenWidth)
                                            .setDuration(1000);
                            animatorN.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (rootView != null) {
                                        rootView.removeView(liveView);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            animatorN.start();
                        }, 1000);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorFirst.start();
    }

    /**
     * 浮游动画
     */
    public static void floatAnim(View view, int delay) {
        // The view drifts ±6px horizontally over 1500ms and ±3px vertically over 1000ms. The
        // different periods keep the two axes out of step, so the motion is not a straight line.
        List<Animator> animators = new ArrayList<Animator>();

        // Each animator starts and ends at the same value, so REVERSE mode replays the same path
        // backwards and no jump appears between repeats.
        ObjectAnimator xObjAnim =
                ObjectAnimator.ofFloat(view, "translationX", -6f, 6f, -6f).setDuration(1500);
        xObjAnim.setRepeatCount(ValueAnimator.INFINITE);
        xObjAnim.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(xObjAnim);

        ObjectAnimator yObjAnim =
                ObjectAnimator.ofFloat(view, "translationY", -3f, 3f, -3f).setDuration(1000);
        yObjAnim.setRepeatCount(ValueAnimator.INFINITE);
        yObjAnim.setRepeatMode(ValueAnimator.REVERSE);

        animators.add(yObjAnim);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // The delay is in milliseconds and applies only before the first start; the infinite
        // repeats carry on with no further delay.
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * 滑动动画
     *
     * @param que 起始位置
     * @param iv  执行动画的视图
     */
    public static void onCustomTranslationY(final View iv, float que, Animator.AnimatorListener animatorListener) {
        // que is a pixel offset from the resting position; for example, 100 starts the view 100px
        // below it and moves it up to 0 while it fades in over 500ms.
        final PropertyValuesHolder translationY =
                PropertyValuesHolder.ofFloat("translationY", que, 0f);
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        final ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(iv, translationY, alpha);
        iv.setVisibility(View.VISIBLE);
        animator.setDuration(500);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }


    /**
     * 自定义渐显动画
     *
     * @param view 执行动画的视图
     */
    public static void onCustomAlpha(View view, float form, float to) {
        // Runs from form to to over 500ms, so passing 1 and 0 fades the view out; its visibility
        // is left unchanged either way.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", form, to).setDuration(500);
        objectAnimator.start();
    }


}
