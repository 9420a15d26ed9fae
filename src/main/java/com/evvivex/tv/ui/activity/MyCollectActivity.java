/*
 * Shows the user's collections as four swipeable tabs backed by the video, location, topic and
 * music-collect fragments in a ViewPager. initView builds the pages and their titles, then
 * initMagicIndicator links a MagicIndicator tab strip with the pager in both directions. Whenever
 * a tab other than index 3, the music-collect page, is chosen, a RefreshEvent is posted and the
 * shared media player is released. The player is released again when the activity is destroyed.
 */
package com.evvivex.tv.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.event.RefreshEvent;
import com.evvivex.tv.ui.adapter.TitlePagerAdapter;
import com.evvivex.tv.ui.fragment.LocationFragment;
import com.evvivex.tv.ui.fragment.MyMusicCollectFragment;
import com.evvivex.tv.ui.fragment.TopicFragment;
import com.evvivex.tv.ui.fragment.VideoCollectFragment;
import com.evvivex.tv.utils.MediaPlayerUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> mDataList;
    private ArrayList<BaseFragment> fragments;
    private TitlePagerAdapter collectAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.my_collect));
        // Titles pair with fragments by index, so MyMusicCollectFragment must stay at index 3 for
        // the index checks below to single out the music tab.
        String[] dataList = {"视频", "地点", "话题", "音乐"};
        mDataList = Arrays.asList(dataList);

        fragments = new ArrayList<>();
        // The video and topic pages get the current user's id; the other two take none.
        fragments.add(VideoCollectFragment.newInstance(getUserID()));
        fragments.add(LocationFragment.newInstance());
        fragments.add(TopicFragment.newInstance(getUserID()));
        fragments.add(MyMusicCollectFragment.newInstance());
        collectAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, dataList);
        viewPager.setAdapter(collectAdapter);
        // A limit of 4 exceeds the three neighbours any page can have, so all four fragments stay
        // alive and keep their state while switching.
        viewPager.setOffscreenPageLimit(4);
        initMagicIndicator();
    }


    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * 顶部Tab配置
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // index is final so each click handler keeps its own tab position.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        // Picking any tab but the music one posts a refresh and stops playback, so
                        // music started on that tab ends once another tab is chosen.
                        if (index != 3) {
                            EventBus.getDefault().post(new RefreshEvent());
                            MediaPlayerUtils.getInstance().release();
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 50 dp set below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start and a decelerating end make the underline stretch and then
                // catch up while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same rule as the title click; a swipe reaches only this listener, while a tap
                // that changes the page runs both this and the click handler.
                if (position != 3) {
                    EventBus.getDefault().post(new RefreshEvent());
                    MediaPlayerUtils.getInstance().release();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The indicator is driven through this helper rather than bound to the pager, so the
        // listener below is what moves it when the page changes, animating over 300 ms with an
        // overshoot.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy so playback stops even if no tab switch happened since it
        // began.
        MediaPlayerUtils.getInstance().release();
    }
}
