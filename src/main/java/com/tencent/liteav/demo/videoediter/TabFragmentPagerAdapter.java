/*
 * Serves a caller-built list of fragments to a pager by position. The list is kept by reference,
 * not copied, so the caller owns it and getCount reads its current size.
 */
package com.tencent.liteav.demo.videoediter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment of the list, in its order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragments;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
