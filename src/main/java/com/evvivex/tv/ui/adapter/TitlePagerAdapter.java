/*
 * Hands MyPagerAdapter a read-only view of the fragment list, typed as Fragment, so the superclass
 * gets the pages without being able to add or remove any.
 */
package com.evvivex.tv.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evvivex.tv.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * BaseFragment pages with one title each; titles[i] belongs to fragments.get(i).
 */
public class TitlePagerAdapter extends MyPagerAdapter {

    public TitlePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] titles) {
        super(fm, Collections.<Fragment>unmodifiableList(fragments), titles);
    }
}
