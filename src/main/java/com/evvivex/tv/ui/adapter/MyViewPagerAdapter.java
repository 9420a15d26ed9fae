/*
 * Serves a caller-built list of views as pager pages: instantiateItem attaches the view at a
 * position and returns that view as the page key, isViewFromObject matches keys by identity, and
 * destroyItem detaches it again. No view is ever created here.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of ready views; the adapter adds and removes them from the pager as it scrolls.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public MyViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
