// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: moves the indicator to a selected
// page by playing the scroll between the old and the new page, for screens without a pager driving it.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator mMagicIndicator;
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator mScrollAnimator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    /**
     * The library also lets this be called with smooth set to false to jump without animating,
     * while this stub always animates from the last index.
     */
    public void handlePageSelected(int selectedIndex) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
            mScrollAnimator.end();
        }
        mMagicIndicator.onPageSelected(selectedIndex);
        mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        float from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setDuration(mDuration);
        mScrollAnimator.setInterpolator(mInterpolator);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                mMagicIndicator.onPageScrolled(position, value - position, 0);
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mScrollAnimator.start();
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }
}
