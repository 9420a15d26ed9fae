// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), not served: lays an activity's content under a coloured
// status bar (light or dark icons), colours the navigation bar, pads the title bar by the status bar height and
// keeps the content above the soft keyboard, through the framework's Window flags and colours (API 23+ for dark
// icons; below that the status bar colour is darkened instead).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private static final int TAG_TITLE_BAR = 0x7e0a0f01; // a view-tag key outside the app's 0x7f ids

    private final Activity mActivity;
    private final Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mNavigationBarColor = Color.BLACK;
    private boolean mNavigationBarColorSet;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mFullScreen;
    private View mTitleBar;
    private View mTitleBarMarginTop;
    private boolean mFits;
    private boolean mKeyboardEnable;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        // Each call builds a fresh bar with default settings, so settings chained after an earlier
        // with() are lost here. The library keeps one bar per activity, so those settings carry
        // over there.
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Makes view (a title bar under the status bar) taller and pads its top by the status bar height, once. */
    public static void setTitleBar(final Activity activity, final View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(TAG_TITLE_BAR))) {
            return;
        }
        view.setTag(TAG_TITLE_BAR, Boolean.TRUE);
        final int statusBarHeight = getStatusBarHeight(activity);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    lp.height = view.getHeight() + statusBarHeight;
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                            view.getPaddingRight(), view.getPaddingBottom());
                    view.setLayoutParams(lp);
                }
            });
        } else {
            lp.height += statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.setLayoutParams(lp);
        }
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor,
                                       @FloatRange(from = 0f, to = 1f) float alpha) {
        mStatusBarColor = blend(ContextCompat.getColor(mActivity, statusBarColor), Color.BLACK, alpha);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        mNavigationBarColorSet = true;
        return this;
    }

    /** Only Android 4.4 (no longer supported) drew the navigation bar colour apart; nothing to do on 5.0+. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** Dark status bar icons; where the system can't draw them, the status bar colour is darkened by alpha. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        mFullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar titleBar(@IdRes int viewId) {
        mTitleBar = mActivity.findViewById(viewId);
        return this;
    }

    public ImmersionBar titleBarMarginTop(@IdRes int viewId) {
        mTitleBarMarginTop = mActivity.findViewById(viewId);
        return this;
    }

    /** true: the content keeps clear of the status bar (padded by its height), which takes statusBarColor. */
    public ImmersionBar fitsSystemWindows(boolean fits, @ColorRes int statusBarColor) {
        mFits = fits;
        return statusBarColor(statusBarColor);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        // Window.setStatusBarColor, setNavigationBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // exist only from API 21, so this stub needs Android 5.0 or later. The library also runs
        // on 4.4, through the translucent bar flags that are cleared here.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mFullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        boolean darkIcons = mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (darkIcons) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        mWindow.setStatusBarColor(darkIcons ? mStatusBarColor : blend(mStatusBarColor, Color.BLACK, mDarkFontAlpha));
        if (mNavigationBarColorSet) {
            mWindow.setNavigationBarColor(mNavigationBarColor);
        }
        int statusBarHeight = getStatusBarHeight(mActivity);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (mFits && content != null) {
            content.setPadding(0, statusBarHeight, 0, content.getPaddingBottom());
        }
        if (mTitleBar != null) {
            setTitleBar(mActivity, mTitleBar);
        }
        if (mTitleBarMarginTop != null && !Boolean.TRUE.equals(mTitleBarMarginTop.getTag(TAG_TITLE_BAR))) {
            mTitleBarMarginTop.setTag(TAG_TITLE_BAR, Boolean.TRUE);
            ViewGroup.LayoutParams lp = mTitleBarMarginTop.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight;
                mTitleBarMarginTop.setLayoutParams(lp);
            }
        }
        if (mKeyboardEnable && mKeyboardListener == null && content != null) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mKeyboardListener = new KeyboardListener(content);
            mWindow.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
        }
    }

    public void destroy() {
        if (mKeyboardListener != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
            mKeyboardListener = null;
        }
    }

    private static int blend(int color, int toColor, float ratio) {
        float inverse = 1f - ratio;
        int a = Color.alpha(color);
        int r = (int) (Color.red(color) * inverse + Color.red(toColor) * ratio);
        int g = (int) (Color.green(color) * inverse + Color.green(toColor) * ratio);
        int b = (int) (Color.blue(color) * inverse + Color.blue(toColor) * ratio);
        return Color.argb(a, r, g, b);
    }

    /** With the content laid out under the bars, adjustResize no longer shrinks it: pad its bottom by the keyboard. */
    private class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ViewGroup mContent;
        private final int mBaseBottom;

        KeyboardListener(ViewGroup content) {
            mContent = content;
            mBaseBottom = content.getPaddingBottom();
        }

        @Override
        public void onGlobalLayout() {
            View decor = mWindow.getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getHeight() - visible.bottom;
            int keyboard = covered > decor.getHeight() / 5 ? covered : 0;
            int bottom = mBaseBottom + keyboard;
            if (mContent.getPaddingBottom() != bottom) {
                mContent.setPadding(mContent.getPaddingLeft(), mContent.getPaddingTop(),
                        mContent.getPaddingRight(), bottom);
            }
        }
    }
}
