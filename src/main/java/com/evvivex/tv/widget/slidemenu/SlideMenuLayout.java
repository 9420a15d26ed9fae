/*
 * Shows a full-width content view with side menus placed just outside its left and right edges,
 * and reveals a menu by scrolling this whole layout sideways: a negative scrollX shows the left
 * menu and a positive one shows the right. The open/close/toggle calls, the end of a drag and the
 * fling decision in finishDrag all move through slideTo or scrollTo. The open state is recomputed
 * only in settle, from the final scroll position, when a slide or jump ends, and the listeners are
 * told from there. Child roles and menu widths are set during measuring, so the open calls do
 * nothing before the first measure.
 */
package com.evvivex.tv.widget.slidemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.evvivex.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout with a content view and side menus that slide in over it. The children are taken in
 * order: with a left menu the first child is the left menu; then comes the content; with a right
 * menu the last child is the right menu. So in right mode (SLIDE_MODE_RIGHT) the layout holds the
 * content and then the right menu.
 * <p>
 * A menu is as wide as its layout_width when that is a size, else {@link #DEFAULT_MENU_RATIO} of
 * this layout. It opens and closes with toggle/open/close calls and, while setEnableScrollView is
 * on, with a horizontal drag. With setAllowTogging on, a tap on the uncovered content closes an
 * open menu. Listeners hear about every change once the slide has settled.
 */
public class SlideMenuLayout extends ViewGroup {

    /**
     * The four layouts that setSlideMode and the slideMenuMode attribute choose from. With any
     * other value, resolveChildren assigns no menu and hasLeft and hasRight stay false.
     */
    public static final int SLIDE_MODE_NONE = 1000;
    public static final int SLIDE_MODE_LEFT = 1001;
    public static final int SLIDE_MODE_RIGHT = 1002;
    public static final int SLIDE_MODE_LEFT_RIGHT = 1003;

    /**
     * Fallback menu width, as a share of this layout's width.
     */
    private static final float DEFAULT_MENU_RATIO = 0.8f;
    /**
     * Length of an animated slide in milliseconds, the same for any distance.
     */
    private static final int SLIDE_DURATION = 300;

    private int mSlideMode = SLIDE_MODE_NONE;
    /**
     * When true, a tap on the content beside an open menu closes that menu (see
     * onInterceptTouchEvent and onTouchEvent).
     */
    private boolean mAllowTogging = true;
    private boolean mEnableScrollView = true;

    /**
     * Child roles, reassigned on every measure by resolveChildren; null when the mode or the child
     * count leaves a role empty.
     */
    private View mLeftView;
    private View mContentView;
    private View mRightView;

    /**
     * The running slide, if any. It is cleared before it is cancelled, so its end listener can
     * tell that it was replaced.
     */
    private ValueAnimator mSlideAnimator;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * mDownX and mDownY hold where the gesture started, for the slop test. mLastX holds the
     * previous move's x, so each move scrolls only by its own delta.
     */
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * True once a gesture owns the horizontal scroll: after a drag passes the slop, or after a
     * finger catches a running slide. Cleared on up and on cancel.
     */
    private boolean mDragging;
    /**
     * Set on down when a menu was open and the finger landed outside it; an up without a drag then
     * closes the menu if mAllowTogging is on.
     */
    private boolean mTapOnContent;

    /**
     * True only while the scroll sits exactly at that menu's full width, as last computed by
     * settle; a half-dragged menu counts as closed.
     */
    private boolean mLeftOpen;
    private boolean mRightOpen;
    private final List<OnSlideChangedListener> mListeners = new ArrayList<>();

    public SlideMenuLayout(Context context) {
        this(context, null);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so only a clear flick overrides the halfway rule in
        // finishDrag. Measured in pixels per second, to match computeCurrentVelocity(1000).
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        // Without attributes, the mode stays SLIDE_MODE_NONE and tapping to close stays on.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideMenuLayout);
            mSlideMode = a.getInt(R.styleable.SlideMenuLayout_slideMenuMode, SLIDE_MODE_NONE);
            mAllowTogging = a.getBoolean(R.styleable.SlideMenuLayout_slideMenuAllowTogging, true);
            a.recycle();
        }
    }

    public void setSlideMode(int slideMode) {
        if (mSlideMode != slideMode) {
            mSlideMode = slideMode;
            // Jumps back to closed without animation before the roles change, so no scroll offset
            // from the old mode is left over; settle reports the close if a menu was open.
            closeAll(false);
            requestLayout();
        }
    }

    public int getSlideMode() {
        return mSlideMode;
    }

    public void setAllowTogging(boolean allowTogging) {
        mAllowTogging = allowTogging;
    }

    /**
     * Whether a horizontal drag may open or close the menus. The toggle/open/close calls work
     * either way.
     */
    public void setEnableScrollView(boolean enableScrollView) {
        mEnableScrollView = enableScrollView;
    }

    public void addOnSlideChangedListener(OnSlideChangedListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears every change once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnSlideChangedListener(OnSlideChangedListener listener) {
        mListeners.remove(listener);
    }

    public boolean isRightSlideOpen() {
        return mRightOpen;
    }

    public boolean isLeftSlideOpen() {
        return mLeftOpen;
    }

    public void openRightSlide() {
        // Does nothing until a measure has found a right menu for the current mode. The target is
        // that menu's measured width.
        if (hasRight()) {
            slideTo(getRightMenuWidth());
        }
    }

    public void closeRightSlide() {
        // Also closes a right menu that is only partly dragged out and so does not count as open.
        if (getScrollX() > 0 || mRightOpen) {
            slideTo(0);
        }
    }

    public void toggleRightSlide() {
        // Uses the settled state, so a partly shown right menu counts as closed and gets opened.
        if (mRightOpen) {
            closeRightSlide();
        } else {
            openRightSlide();
        }
    }

    public void openLeftSlide() {
        if (hasLeft()) {
            // Negative because the left menu lies left of the content and is shown by scrolling
            // towards negative x.
            slideTo(-getLeftMenuWidth());
        }
    }

    public void closeLeftSlide() {
        if (getScrollX() < 0 || mLeftOpen) {
            slideTo(0);
        }
    }

    public void toggleLeftSlide() {
        if (mLeftOpen) {
            closeLeftSlide();
        } else {
            openLeftSlide();
        }
    }

    /**
     * With animate false, the state and listeners are brought up to date at once; with true, only
     * when the slide finishes.
     */
    private void closeAll(boolean animate) {
        if (animate) {
            slideTo(0);
        } else {
            cancelSlide();
            scrollTo(0, 0);
            settle();
        }
    }

    private boolean hasLeft() {
        return (mSlideMode == SLIDE_MODE_LEFT || mSlideMode == SLIDE_MODE_LEFT_RIGHT) && mLeftView != null;
    }

    private boolean hasRight() {
        return (mSlideMode == SLIDE_MODE_RIGHT || mSlideMode == SLIDE_MODE_LEFT_RIGHT) && mRightView != null;
    }

    private int getLeftMenuWidth() {
        return mLeftView == null ? 0 : mLeftView.getMeasuredWidth();
    }

    private int getRightMenuWidth() {
        return mRightView == null ? 0 : mRightView.getMeasuredWidth();
    }

    /**
     * Scrolls to x (negative shows the left menu, positive the right one). Before the first
     * layout, when nothing is on screen yet, it jumps there.
     */
    private void slideTo(int x) {
        // Stops any earlier slide first. That slide's end listener then skips settle, so only the
        // newest slide reports.
        cancelSlide();
        // A width of 0 means no layout has happened yet, and being at x already leaves nothing to
        // animate. In both cases settle runs now, so listeners still hear of a changed state.
        if (getWidth() == 0 || x == getScrollX()) {
            scrollTo(x, 0);
            settle();
            return;
        }
        // Starts from the current scroll, so a slide that replaces another slide or ends a drag
        // carries on from where the content is.
        final ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(SLIDE_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            // Set by cancel, which the animator follows with end; the flag keeps a cancelled slide
            // from settling at a midway position.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if no newer slide has taken it.
                if (mSlideAnimator == animator) {
                    mSlideAnimator = null;
                }
                if (!mCanceled) {
                    settle();
                }
            }
        });
        mSlideAnimator = animator;
        animator.start();
    }

    private void cancelSlide() {
        if (mSlideAnimator != null) {
            ValueAnimator animator = mSlideAnimator;
            mSlideAnimator = null;
            animator.cancel();
        }
    }

    /**
     * Records the open state from the scroll position and tells the listeners if it changed.
     */
    private void settle() {
        int x = getScrollX();
        // Open means exactly at the menu's full width. With an 800 px left menu, x = -800 gives
        // leftOpen, and x = -400 gives neither.
        boolean leftOpen = x < 0 && x == -getLeftMenuWidth();
        boolean rightOpen = x > 0 && x == getRightMenuWidth();
        if (leftOpen != mLeftOpen || rightOpen != mRightOpen) {
            mLeftOpen = leftOpen;
            mRightOpen = rightOpen;
            // Iterates over a copy, so a listener may add or remove listeners from inside its
            // callback.
            for (OnSlideChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onSlideChanged(this, leftOpen || rightOpen, rightOpen);
            }
        }
    }

    /**
     * Assigns roles by position. The first child is the left menu only when left is on and there
     * is more than one child. The next child is the content, and the last child becomes the right
     * menu only if one is left. For LEFT_RIGHT with two children this gives left = 0, content = 1
     * and no right menu.
     */
    private void resolveChildren() {
        mLeftView = null;
        mContentView = null;
        mRightView = null;
        int count = getChildCount();
        boolean left = mSlideMode == SLIDE_MODE_LEFT || mSlideMode == SLIDE_MODE_LEFT_RIGHT;
        boolean right = mSlideMode == SLIDE_MODE_RIGHT || mSlideMode == SLIDE_MODE_LEFT_RIGHT;
        int index = 0;
        if (left && count > 1) {
            mLeftView = getChildAt(index++);
        }
        if (index < count) {
            mContentView = getChildAt(index++);
        }
        if (right && index < count) {
            mRightView = getChildAt(count - 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Roles are worked out again on every measure, so a new mode or changed children take
        // effect after requestLayout.
        resolveChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the parent's sizes as given, whatever the spec mode.
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = width;
            if (child != mContentView) {
                LayoutParams lp = child.getLayoutParams();
                // A menu with a positive layout_width gets that width, capped at this layout's
                // width. Any other width, such as MATCH_PARENT, gets the ratio: 1000 px wide gives
                // 800 px.
                childWidth = lp != null && lp.width > 0 ? Math.min(lp.width, width) : (int) (width * DEFAULT_MENU_RATIO);
            }
            // Every child, content and menus alike, fills the full height.
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The left menu ends at x = 0 and the right one starts at the layout's width. At
            // scroll 0 only the content shows, and scrolling by a menu's width brings that menu
            // fully in.
            if (child == mLeftView) {
                child.layout(-child.getMeasuredWidth(), 0, 0, height);
            } else if (child == mRightView) {
                child.layout(width, 0, width + child.getMeasuredWidth(), height);
            } else if (child == mContentView) {
                child.layout(0, 0, width, height);
            } else {
                // A child that is not in the current mode stays off screen.
                child.layout(width, 0, width + child.getMeasuredWidth(), height);
            }
        }
        // Keep an open menu fully open if its width changed.
        if (mRightOpen) {
            scrollTo(getRightMenuWidth(), 0);
        } else if (mLeftOpen) {
            scrollTo(-getLeftMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                // Decided on down, from the open state at that moment.
                mTapOnContent = (mLeftOpen || mRightOpen) && !isOnMenu(ev.getX());
                if (mSlideAnimator != null) {
                    // A finger on a sliding menu catches it.
                    cancelSlide();
                    mDragging = true;
                }
                // While a menu is open, the content under it does not take taps.
                return mDragging || (mTapOnContent && mAllowTogging);
            case MotionEvent.ACTION_MOVE:
                // With dragging off, nothing is taken from the children, so menus move only
                // through the open/close calls.
                if (!mEnableScrollView) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Takes over only for a mostly horizontal move past the slop that has a menu state
                // to move towards; vertical moves stay with the children.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canDrag(dx)) {
                    mDragging = true;
                    // Resetting mLastX here makes the scroll start from this point, instead of
                    // jumping by the distance already moved.
                    mLastX = ev.getX();
                    return true;
                }
                return false;
            default:
                // Up and cancel are taken only during a drag.
                return mDragging;
        }
    }

    /**
     * Whether x (on screen, relative to this layout) lies on the open menu.
     */
    private boolean isOnMenu(float x) {
        // An open right menu covers the last getRightMenuWidth pixels of this layout; an open left
        // menu covers the first getLeftMenuWidth.
        int width = getWidth();
        if (mRightOpen) {
            return x >= width - getRightMenuWidth();
        }
        if (mLeftOpen) {
            return x <= getLeftMenuWidth();
        }
        return false;
    }

    /**
     * Whether a drag by dx (positive to the right) would move towards a menu state that exists.
     */
    private boolean canDrag(float dx) {
        int x = getScrollX();
        // A finger moving left (dx < 0) raises scrollX, which can close a shown left menu or open
        // the right one. Moving right does the mirror image.
        if (dx < 0) {
            return x < 0 || hasRight();
        }
        return x > 0 || hasLeft();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created lazily and released on up or cancel, so each gesture measures its
        // own velocity.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = mDownX;
                // Claims the gesture even when no child took it, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mEnableScrollView) {
                    // Events are still consumed, but nothing moves.
                    return true;
                }
                // Here when this layout has the gesture but no drag yet: either no child took the
                // down, or the down was taken for a tap on the content. Past the slop it becomes a
                // drag, and the parent is asked not to take it away. This path does not test
                // direction; the clamp below keeps the scroll in range.
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int min = hasLeft() ? -getLeftMenuWidth() : 0;
                    int max = hasRight() ? getRightMenuWidth() : 0;
                    // A finger moving right lowers scrollX, and the result is clamped to the menus
                    // that exist. With an 800 px left menu at scroll -700, a 200 px move right
                    // aims at -900 and stops at -800.
                    int target = (int) (getScrollX() - (event.getX() - mLastX));
                    scrollTo(Math.max(min, Math.min(max, target)), 0);
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    finishDrag(mVelocityTracker.getXVelocity());
                } else if (mTapOnContent && mAllowTogging) {
                    closeAll(true);
                }
                recycleTracker();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Uses velocity 0, so a cancelled drag ends on the nearer state.
                    finishDrag(0);
                }
                recycleTracker();
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Ends a drag on the nearest state, or in the direction of a fling.
     */
    private void finishDrag(float velocityX) {
        int x = getScrollX();
        if (x > 0) {
            // The right menu is partly shown. A leftward fling faster than mMinFlingVelocity opens
            // it and a rightward one closes it; otherwise the halfway mark decides. With an 800 px
            // menu, x = 500 opens and x = 300 closes.
            boolean open = velocityX < -mMinFlingVelocity || (velocityX <= mMinFlingVelocity && x > getRightMenuWidth() / 2);
            slideTo(open ? getRightMenuWidth() : 0);
        } else if (x < 0) {
            // The same rule mirrored for the left menu, where a rightward fling opens it.
            boolean open = velocityX > mMinFlingVelocity || (velocityX >= -mMinFlingVelocity && -x > getLeftMenuWidth() / 2);
            slideTo(open ? -getLeftMenuWidth() : 0);
        } else {
            // Dragged exactly back to closed. No slide is needed, but a menu that was open must
            // still be reported as closed.
            settle();
        }
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
