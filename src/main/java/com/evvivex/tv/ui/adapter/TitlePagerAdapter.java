package com.evvivex.tv.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvivex.tv.base.BaseFragment;

import java.util.ArrayList;

/**
 * BaseFragment pages with one title each; titles[i] belongs to fragments.get(i).
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> mFragments;
    private String[] mTitles;

    public TitlePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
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
        return mTitles[position];
    }
}
