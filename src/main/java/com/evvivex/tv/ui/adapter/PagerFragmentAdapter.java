/*
 * Supplies fragment pages and their tab titles from two lists kept as passed; getItem and
 * getPageTitle read the same index, and the page count comes from the fragment list alone.
 */
package com.evvivex.tv.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with one title each; titles.get(i) belongs to fragments.get(i).
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private List<CharSequence> mTitles;
    private List<Fragment> mFragments;

    public PagerFragmentAdapter(FragmentManager fm, List<CharSequence> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as mFragments, or this get throws for the extra
        // pages.
        return mTitles.get(position);
    }
}
