/*
 * Shows a ranking screen with three pages: day, week and month. Each page is a
 * MilletContributionNewFragment built from the same flag and user id read in parseInt. A ViewPager
 * holds the fragments, and a segmented tab bar drives it. Each side's listener moves the other, so
 * the tab and the page stay in step. A title icon opens a description page and the back icon
 * closes the screen; both go through one click handler that switches on view id.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.ui.fragment.MilletContributionNewFragment;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;

/**
 * 贡献排行榜
 */

public class BeanRankActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.stl_mini)
    SegmentTabLayout stlMini;
    /**
     * Tab labels and page titles. getPageTitle indexes this array by pager position, so it needs
     * at least as many entries as mFragments, in the same order.
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    /**
     * Filled once in initView. The adapter hands out these same instances by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.vp)
    ViewPager vp;
    private String flag;
    private String anchorUid;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag = bundle.getString("flag");
        anchorUid=bundle.getString("userId");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_beanrank;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title comes from titleTxt, so the toolbar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleTxt.setText(AppConfig.APP_BALANCE_UNIT + "贡献榜");
        // rank_tab_item must have at least three entries. Each entry goes only to a fragment,
        // while the visible tab labels come from mTitles.
        String[] stringArray = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(MilletContributionNewFragment.newInstance(stringArray[0], flag,anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(stringArray[1], flag,anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(stringArray[2], flag,anchorUid));
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        stlMini.setTabData(mTitles);
        // A tab tap moves the pager. Reselecting the current tab does nothing.
        stlMini.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the pager moves the highlighted tab, which keeps both controls in step whichever
        // one the user uses.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                stlMini.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vp.setCurrentItem(0);
        // With only three pages, a limit of three keeps every fragment alive, so switching tabs
        // never recreates a page.
        vp.setOffscreenPageLimit(3);


    }

    /**
     * Both ids share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_title_right:
                JsToJumpUtil.getInstance().JsTo(AppConfig.CHARM_DESC, this, "", false);
                break;
        }
    }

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
