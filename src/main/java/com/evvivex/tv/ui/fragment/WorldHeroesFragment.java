/*
 * Shows three RankUserFragment pages in a ViewPager controlled by a segmented tab bar. initView
 * builds one page from each of the first three entries of the rank_tab_item string array. Two
 * listeners keep the tab bar and the pager on the same index in both directions. MyPagerAdapter
 * serves pages from mFragments and titles from mTitles by the same position, so the two lists must
 * stay in matching order.
 */
package com.evvivex.tv.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseFragment;

import java.util.ArrayList;

/**
 * 全球英雄 英雄榜
 */
public class WorldHeroesFragment extends BaseFragment {

    @BindView(R.id.stl_heroes)
    SegmentTabLayout stlHeroes;
    @BindView(R.id.vp_heroes)
    ViewPager vpHeroes;

    /**
     * One label per page, indexed like mFragments, since getPageTitle reads mTitles[position]
     * directly.
     */
    private String[] mTitles = {"\u65e5\u699c", "\u5468\u699c", "\u6708\u699c"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world_heroes;
    }

    @Override
    protected void initView() {
        // The array must hold at least three entries or the index reads throw. Entry i becomes the
        // rank type of the page at position i.
        String[] rankTypes = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(RankUserFragment.newInstance(rankTypes[0]));
        mFragments.add(RankUserFragment.newInstance(rankTypes[1]));
        mFragments.add(RankUserFragment.newInstance(rankTypes[2]));
        vpHeroes.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        stlHeroes.setTabData(mTitles);
        stlHeroes.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the page listener below does the reverse when the
                // user swipes.
                vpHeroes.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpHeroes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stlHeroes.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpHeroes.setCurrentItem(0);
        //初始化并设置预加载数目==3
        vpHeroes.setOffscreenPageLimit(3);
    }

    /**
     * Returns the prebuilt instances in mFragments. FragmentPagerAdapter asks getItem only when
     * the child FragmentManager has no fragment yet for that position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
