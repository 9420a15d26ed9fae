/*
 * Builds the live home tab: a row of tab titles in a MagicIndicator above a ViewPager. The titles
 * come from a fixed string array, followed by navigation entries read as JSON from the app
 * property "live_nav". initView pads the top bar for the status bar, merges both title sources
 * into one list, and hands it to a TabPagerAdapter, which calls back into getFragment to create
 * each page. Selecting a page drives the indicator animation and the visibility of iv_yinying. The
 * header buttons open search or, depending on a stored user id, the start-live or login screen,
 * and a main-thread event subscriber toggles the unread-message dot.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.InitAppResponse;
import com.evvivex.tv.entity.response.UmengCustomBean;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.ReadyStartLiveActivity;
import com.evvivex.tv.ui.activity.SearchActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.utils.GsonUtils;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-直播
 */

public class MainLiveFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener, LiveHotFragment.onTabMoreClickListener {
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageButton mIbLiveSearch;
    @BindView(R.id.ib_live_msg)
    ImageButton mIbLiveMsg;
    @BindView(R.id.vp_live)
    ViewPager mVpLive;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.msg_tips)
    View msgTips;
    @BindView(R.id.iv_yinying)
    ImageView iv_yinying;

    private CommonNavigator commonNavigator;
    private TabPagerAdapter liveAdapter;

    /**
     * Navigation entries parsed from "live_nav", in the same order as the titles appended after
     * the string-array titles. getFragment reads it at pos - 3, and it stays null when "live_nav"
     * is empty because initView returns before creating it.
     */
    private List<InitAppResponse.LiveNavBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mainlive;
    }

    @Override
    protected void initView() {
        //顶部栏增加状态栏高度
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        // Adds the status bar height to the layout's existing top margin so the top bar sits below
        // the status bar instead of under it.
        p.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        mRlTop.setLayoutParams(p);
        List<String> titleDataList = Arrays.asList(getResources().getStringArray(R.array.tab_live));
        String live_nav = MyApplication.getInstance().getProperty("live_nav");
        // With no stored navigation data the method stops here, leaving the ViewPager without an
        // adapter and the indicator without a navigator, so no tabs are shown.
        if (TextUtils.isEmpty(live_nav))
            return;
        List<InitAppResponse.LiveNavBean> dataList = GsonUtils.getInsatance().jsonToList(live_nav, InitAppResponse.LiveNavBean.class);
        // Copies into an ArrayList because Arrays.asList returns a fixed-size list that would
        // throw on add; for example, 3 array titles plus 2 nav entries give 5 titles.
        List<String> arrList = new ArrayList<>(titleDataList);
        mDataList = new ArrayList<>();
        for (InitAppResponse.LiveNavBean liveNavBean : dataList) {
            arrList.add(liveNavBean.getName());
            mDataList.add(liveNavBean);
        }

        // Uses the child fragment manager because the tab pages are nested inside this fragment;
        // the page count equals the merged title count.
        liveAdapter = new TabPagerAdapter(getChildFragmentManager(), arrList.size(), arrList, true);
        liveAdapter.setListener(this);
        mVpLive.setAdapter(liveAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        // The navigator scrolls the selected title toward 65% of its own width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return arrList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                colorTransitionPagerTitleView.setText(arrList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    mVpLive.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 17dp width whatever the title width,
                // and a 2dp radius on a 4dp line makes both ends fully round.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));

                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // The indicator is not attached to the ViewPager's scrolling. This helper moves it only
        // when a page is selected, animating for 300 ms with an overshooting curve.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mVpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last tab hides iv_yinying; with 5 titles, selecting position 4 hides it
                // and positions 0 to 3 show it.
                if (position == arrList.size() - 1) {
                    iv_yinying.setVisibility(View.INVISIBLE);
                } else {
                    iv_yinying.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        // Keeps up to 10 pages on each side of the current one alive, so switching tabs within
        // that range does not recreate their fragments.
        mVpLive.setOffscreenPageLimit(10);

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Starts SearchActivity with a shared-element transition named "search" from the search
        // button; the target screen needs a view with the same transition name for the animation
        // to match.
        mIbLiveSearch.setOnClickListener(v -> {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), mIbLiveSearch, "search");
            Intent intent = new Intent(mthis, SearchActivity.class);
            ActivityCompat.startActivity(getContext(), intent, options.toBundle());
        });

        mIbLiveMsg.setOnClickListener(v -> {
            // A non-empty stored user id counts as logged in; otherwise the user is sent to login
            // first.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2()))
                gotoActivity(ReadyStartLiveActivity.class);
            else
                gotoActivity(LoginActivity.class);
        });
    }

    @Override
    public Fragment getFragment(int pos) {
        if (pos >= 3) {
            return LiveShowFragment.newInstance(mDataList.get(pos - 3).getId());
        } else {
            switch (pos) {
                case 0:
                    LiveHotFragment liveHotFragment = new LiveHotFragment();
                    // Registers this fragment so LiveHotFragment's more-click can call onTabClick
                    // and switch tabs.
                    liveHotFragment.setOnTabMoreClickListener(this);
                    return liveHotFragment;
                case 1:
                    return new LiveRecentlyFragment();
                case 2:
                    return new LivePKFragment();
            }
        }
        // Reached only for negative positions, and returns an empty fragment.
        return new Fragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        switch (event.flag) {
            case "customNotification":
                // The event object is cast without a type check, so any sender using this flag
                // must post this bean type.
                UmengCustomBean.BodyBean.CustomBean customBean = (UmengCustomBean.BodyBean.CustomBean) event.object;
                // Shows the dot for any positive unread total and removes it from the layout
                // otherwise.
                if (customBean.getUnread_total() > 0)
                    msgTips.setVisibility(View.VISIBLE);
                else
                    msgTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTabClick() {
        mVpLive.setCurrentItem(2);
    }
}
