package com.evvivex.tv.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.ui.adapter.MyPagerAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播魅力榜: the charm tab of RankActivity. Like WorldHeroesFragment it pages a day, a week and
 * a month list; each page is a RankFragment, which loads the charm ranking for its interval.
 */
public class AnchorCharmFragment extends BaseFragment {

    private String[] mTitles = {"\u65e5\u699c", "\u5468\u699c", "\u6708\u699c"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_charm;
    }

    @Override
    protected void initView() {
        SegmentTabLayout stlCharm = mView.findViewById(R.id.stl_charm);
        ViewPager vpCharm = mView.findViewById(R.id.vp_charm);
        // Page n gets entry n of rank_tab_item as its interval.
        String[] rankTypes = getResources().getStringArray(R.array.rank_tab_item);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(RankFragment.newInstance(rankTypes[i]));
        }
        vpCharm.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, mTitles));
        stlCharm.setTabData(mTitles);
        stlCharm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpCharm.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpCharm.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stlCharm.setCurrentTab(position);
            }
        });
        vpCharm.setOffscreenPageLimit(mTitles.length);
    }
}
