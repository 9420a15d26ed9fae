/*
 * Hosts a three-tab friends screen: a ViewPager whose pages come from getFragment, and a
 * MagicIndicator tab strip built from the same string array. Setup happens in initView, click
 * handlers in initListener. Tapping a title changes the ViewPager page. The ViewPager's
 * page-selected callback then does two things: it animates the indicator through a
 * FragmentContainerHelper, and it swaps which top-bar control is visible. The top bar's margin is
 * raised by the status bar height so the bar sits below the status bar.
 */
package com.evvivex.tv.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.ui.fragment.ContactFriendListFragment;
import com.evvivex.tv.ui.fragment.FansMessageFragment;
import com.evvivex.tv.ui.fragment.FollowMessageFragment;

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

/**
 * 好友主页面 充:关注，粉丝，找朋友
 */
public class FriendActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Shown only on the first page; the page listener in initView hides it on the other two.
     */
    @BindView(R.id.text_findFriend)
    TextView textFindFriend;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    /**
     * Shown on the second and third pages only; it starts invisible because the first page is
     * shown first.
     */
    @BindView(R.id.ib_live_search)
    ImageButton ibLiveSearch;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend;
    }

    /**
     * The visibility set first mirrors case 0 of the page listener below, because ViewPager does
     * not report the page it starts on through onPageSelected.
     */
    @Override
    protected void initView() {
        super.initView();
        textFindFriend.setVisibility(View.VISIBLE);
        ibLiveSearch.setVisibility(View.INVISIBLE);
        // This cast only works while rlTop's parent is a LinearLayoutCompat; any other parent
        // makes it throw ClassCastException. The += adds to the margin from the layout, so running
        // this step twice would push the bar down by two status-bar heights.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);
        // The length of this array sets both the adapter's page count and the number of tab
        // titles, so the two always agree.
        final String[] tabNameList = getResources().getStringArray(R.array.friend_tab);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabNameList.length, Arrays.asList(tabNameList), true);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(mthis);
        // With adjust mode off, titles keep their own width and the strip can scroll, rather than
        // splitting the screen width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNameList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                colorTransitionPagerTitleView.setText(tabNameList[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(16);
                // A tap only moves the ViewPager; the indicator and top-bar controls follow
                // through onPageSelected below.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Only page selection is passed to this helper, not scroll offsets. The indicator
        // therefore jumps to the new tab with a 300 ms overshoot animation instead of tracking a
        // finger drag.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
//跟随viewpager的索引变化切换指示器的状态
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        textFindFriend.setVisibility(View.VISIBLE);
                        ibLiveSearch.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        textFindFriend.setVisibility(View.INVISIBLE);
                        ibLiveSearch.setVisibility(View.VISIBLE);
                        break;
                    // Pages 1 and 2 share the same top-bar state; any page past 2 leaves the
                    // controls unchanged.
                    case 2:
                        textFindFriend.setVisibility(View.INVISIBLE);
                        ibLiveSearch.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        textFindFriend.setOnClickListener(view -> gotoActivity(FindFriendActivity.class));
        ibBack.setOnClickListener(view -> finish());
        ibLiveSearch.setOnClickListener(view -> gotoActivity(SearchActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Page supplier that the adapter receives through setListener. Each call builds a new fragment
     * for the position: 0 gives the contact list, 1 follows, 2 fans.
     */
    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ContactFriendListFragment();
                break;
            case 1:
                fragment = new FollowMessageFragment();
                break;
            case 2:
                fragment = new FansMessageFragment();
                break;
            // A blank Fragment covers positions past 2, which appear if the tab array grows beyond
            // three entries.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

}
