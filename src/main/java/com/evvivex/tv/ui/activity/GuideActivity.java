/*
 * Onboarding screen with a ViewPager of guide pages and a row of dot indicators. Selecting the
 * page at index 2 reveals an enter button that pulses once and opens MainActivity when clicked.
 * BaseActivity calls the overridden hooks for layout, status bar, views and listeners. The page
 * listener keeps the dot highlight in step with the selected page and shows or hides the button,
 * and the tips array built in initDotWidget is reused by setImageBackground.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.ui.adapter.GuidePageAdapter;
import com.evvivex.tv.utils.DimensUtil;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_enter)
    ImageView btn_enter;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;

    // 指示小圆点
    private ImageView[] tips;

    /**
     * Scale bounds of the enter-button pulse: 1.0 is natural size and 1.1 is ten percent larger.
     */
    private static final float ZOOM_MIN = 1.f, ZOOM_MAX = 1.1f;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        GuidePageAdapter adapter = new GuidePageAdapter();

        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(adapter);

        initDotWidget();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only index 2 shows the button. Any other page hides it and clears a running
                // pulse so the button does not stay scaled or faded.
                if (position == 2) {
                    btn_enter.setVisibility(View.VISIBLE);
                    playAnimation();
                } else {
                    btn_enter.setVisibility(View.GONE);
                    btn_enter.clearAnimation();
                }
                // Runs on every selection, so exactly one dot matching a valid position is
                // highlighted.
                setImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btn_enter)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_enter) {
            gotoActivity(MainActivity.class, true);
        }
    }

    /**
     * 小圆点
     */
    private void initDotWidget() {
        // Four dots are created, and the first one starts highlighted to match the initial page.
        tips = new ImageView[4];
        for (int i = 0; i < tips.length; i++) {
            ImageView img_dot = new ImageView(this);

            if (i == 0) {
                img_dot.setBackgroundResource(R.drawable.page_indicator_focused);
            }
            else {
                img_dot.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            tips[i] = img_dot;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dot margins and size scale with the width from DimensUtil: each side margin is 1.66%
            // of it and each dot 2%. On a 1080-pixel width that gives 17-pixel margins and
            // 21-pixel square dots.
            layoutParams.leftMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.0166);
            layoutParams.rightMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.0166);
            layoutParams.height = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.02);
            layoutParams.width = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.02);
            viewGroup.addView(img_dot, layoutParams);

        }
    }

    /**
     * 引导界面小圆点导航条
     * @param position 当前viewPager显示的position
     */
    private void setImageBackground(int position) {
        // A position outside the array range matches no index and leaves every dot unfocused.
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            }
            else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    /**
     * Two-stage pulse around the view's centre. First a 500 ms accelerating grow to 1.1x while
     * fading to 80% opacity, then a 600 ms decelerating shrink back to 1.0x at full opacity,
     * started from onAnimationEnd.
     */
    public void playAnimation() {
        // Passing true makes the scale and alpha children share the set's interpolator and
        // duration.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_MIN, ZOOM_MAX, ZOOM_MIN, ZOOM_MAX,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.8f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // fillAfter holds the enlarged, faded state until the second stage starts, so the button
        // does not snap back to normal between the stages.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet scaleAnimationSet = new AnimationSet(true);
                ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_MAX, ZOOM_MIN, ZOOM_MAX, ZOOM_MIN,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
                scaleAnimationSet.addAnimation(scaleAnimation);
                scaleAnimationSet.addAnimation(alphaAnimation);
                scaleAnimationSet.setDuration(600);
                scaleAnimationSet.setInterpolator(new DecelerateInterpolator());
                // With no fill after, the button returns to its unanimated look once the shrink
                // finishes.
                scaleAnimationSet.setFillAfter(false);
                btn_enter.startAnimation(scaleAnimationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        btn_enter.startAnimation(animationSet);
    }
}
