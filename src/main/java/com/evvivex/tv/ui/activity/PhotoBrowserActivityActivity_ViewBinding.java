/*
 * Looks up the title text, right title icon, toolbar and pager of PhotoBrowserActivityActivity by
 * id and stores them in its fields. It also routes clicks on the right icon to onViewClicked. The
 * two-argument constructor does the work, and the one-argument form searches the window's decor
 * view. A missing id makes a required lookup fail, with the quoted text naming the field. unbind
 * clears everything once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PhotoBrowserActivityActivity_ViewBinding implements Unbinder {
    private PhotoBrowserActivityActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewIvTitleRight;

    @UiThread
    public PhotoBrowserActivityActivity_ViewBinding(PhotoBrowserActivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoBrowserActivityActivity_ViewBinding(final PhotoBrowserActivityActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // One lookup serves both the ivTitleRight field and the click binding, so the message
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        viewIvTitleRight = view;
        // Clicks go through butterknife's debouncing listener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_pick, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoBrowserActivityActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.ivTitleRight = null;
        target.toolbar = null;
        target.mViewPager = null;

        // Removing the listener drops its reference to the activity held by the inner class.
        viewIvTitleRight.setOnClickListener(null);
        viewIvTitleRight = null;
    }
}
