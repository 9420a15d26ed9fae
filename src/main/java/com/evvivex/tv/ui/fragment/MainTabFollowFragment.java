/*
 * Builds the follow tab screen: a ViewPager whose tabs are named by the follow_tab string array, a
 * MagicIndicator title bar and a friend list button. TabPagerAdapter asks this fragment's
 * getFragment for each page, so that method decides what each tab shows. Tapping a title sets the
 * pager's item, and the pager's onPageSelected feeds FragmentContainerHelper, which moves the
 * indicator line. The friend list button starts hidden and is shown on every page except the
 * first.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.ui.activity.ContactsTabActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SearchActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;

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

public class MainTabFollowFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageView mIbSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.friendlist)
    TextView friendlist;
    @BindView(R.id.vp_live)
    ViewPager mViewpager;
    private TabPagerAdapter tabPagerAdapter;
    private MainActivity mActivity;
    private CommonNavigator commonNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab_follow;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching throw ClassCastException unless the host is a MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initView() {
        friendlist.setVisibility(View.INVISIBLE);

        // The top bar is pushed down by the status bar height; the cast needs the bar's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        mRlTop.setLayoutParams(layoutParams);

        String[] stringArray = getResources().getStringArray(R.array.follow_tab);
        // The page count and the titles come from the same array, so the pager and the title bar
        // have the same number of entries.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), stringArray.length, Arrays.asList(stringArray), true);
        tabPagerAdapter.setListener(this);
        mViewpager.setAdapter(tabPagerAdapter);

        commonNavigator = new CommonNavigator((mthis));
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                colorTransitionPagerTitleView.setText(stringArray[i]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 17.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The helper is not attached to the pager: it learns of a selection only through
        // handlePageSelected, and animates the line over 300 ms with an overshoot.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The friend list entry is hidden on the first tab and shown on every other tab.
                if (position == 0){
                    friendlist.setVisibility(View.INVISIBLE);
                }else {
                    friendlist.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        //好友列表
        friendlist.setOnClickListener(view -> gotoActivity(ContactsTabActivity.class));
        // Opens the search screen with a scene transition that shares mIbSearch under the name
        // "search".
        mIbSearch.setOnClickListener(view -> {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIbSearch, "search");
            Intent intent = new Intent(mthis, SearchActivity.class);
            ActivityCompat.startActivity(mActivity, intent, optionsCompat.toBundle());
        });
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new FollowNewFragment();
                break;
            case 1:
                fragment = new FollowFriendFragment();
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
