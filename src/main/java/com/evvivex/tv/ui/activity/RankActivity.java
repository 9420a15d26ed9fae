/*
 * Shows a two-page ranking screen: a ViewPager whose pages come from getFragment (page 0
 * AnchorCharmFragment, page 1 WorldHeroesFragment) under a MagicIndicator tab strip whose titles
 * come from R.array.tab_rank. initView reads the "mode" extra and then builds the pager, tab strip
 * and indicator in initCommonNavigator, which uses that extra to pick the starting page. Tapping a
 * tab moves the pager. Swipes reach the indicator through a page listener and
 * FragmentContainerHelper. The back icon closes the screen, and the right title icon opens the
 * AppConfig.CHARM_DESC target through JsToJumpUtil.
 */
package com.evvivex.tv.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.ui.fragment.AnchorCharmFragment;
import com.evvivex.tv.ui.fragment.WorldHeroesFragment;
import com.star.baselibrary.util.AppConfig;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RankActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.vp_rank)
    ViewPager vpRank;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Starting-tab selector from the launching intent: "charm_rank" picks page 0 and "heroes_rank"
     * picks page 1. Null or any other value leaves the pager on its default item.
     */
    private String mode;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks R.id.toolbar as the title bar and makes the navigation bar black. init() applies
        // the chained settings, so it has to stay last in the chain.
        mImmersionBar
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Read before initCommonNavigator runs, because that method compares it to choose the
        // first page.
        mode = getIntent().getStringExtra("mode");
        // The layout's toolbar shows no default activity title; the tabs take its place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initCommonNavigator();
    }

    private void initCommonNavigator() {
        // The navigator's getCount uses this array's length, while the pager adapter is given a
        // fixed count of 2. Tabs and pages therefore only line up when the array holds exactly two
        // titles.
        final String[] stringArray = getResources().getStringArray(R.array.tab_rank);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                2, Arrays.asList(stringArray), true);
        // With this listener, the adapter asks getFragment for each page, so the
        // position-to-fragment mapping lives in this activity.
        tabPagerAdapter.setListener(this);
        vpRank.setAdapter(tabPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the pivot used when the strip scrolls toward the selected title, as a fraction of
        // the strip width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return stringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title colour fades between these two values as the pager scrolls, so the
                // selected tab ends fully white.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#eeeeee"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(stringArray[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                // The lambda captures index, so each title jumps the pager to its own page; swipes
                // then update the indicator through the listener below.
                colorTransitionPagerTitleView.setOnClickListener(view -> vpRank.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 36dp line whatever the title width, 4dp tall with 2dp
                // rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Different interpolators for the leading and trailing ends make the line stretch
                // and then shrink while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // The helper drives the indicator already attached to mMagicIndicator, animating each
        // handlePageSelected call over 300ms with an overshoot.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        // Only onPageSelected is forwarded, so the indicator animates once a page is chosen rather
        // than following the finger mid-drag.
        vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        // Runs after the listener is registered, so a start on page 1 also moves the indicator
        // through handlePageSelected.
        if (TextUtils.equals(mode, "charm_rank")) {
            vpRank.setCurrentItem(0);
        } else if (TextUtils.equals(mode, "heroes_rank")) {
            vpRank.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_right:
                JsToJumpUtil.getInstance().JsTo(AppConfig.CHARM_DESC, RankActivity.this, "", false);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new AnchorCharmFragment();
            case 1:
                return new WorldHeroesFragment();
        }
        return new Fragment();
    }
}
