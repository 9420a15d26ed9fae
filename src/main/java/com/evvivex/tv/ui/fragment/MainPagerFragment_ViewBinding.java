/*
 * Connects MainPagerFragment to its layout. The constructor finds each required view by id and
 * casts it into the fragment's field. For the follow, recommend and search views, it also keeps
 * the view and installs a listener that forwards clicks to the fragment's onClick. unbind undoes
 * all of this once, clearing the fragment's fields and removing the listeners.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MainPagerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private MainPagerFragment target;

    private View view2131299008;
    private View view2131299158;
    private View view2131297306;

    @UiThread
    public MainPagerFragment_ViewBinding(MainPagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source has no view with this id; the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        view2131299008 = view;
        // The debouncing listener ignores a click that comes right after another, so one tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
        target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        view2131299158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131297306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager has no click handler, so only its field is set.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFollow = null;
        target.tvRecommend = null;
        target.ivSearch = null;
        target.mViewPager = null;

        // The kept view references let the listeners be removed even after the fragment's fields
        // have been set to null.
        view2131299008.setOnClickListener(null);
        view2131299008 = null;
        view2131299158.setOnClickListener(null);
        view2131299158 = null;
        view2131297306.setOnClickListener(null);
        view2131297306 = null;
    }
}
