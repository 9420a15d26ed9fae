/*
 * Shows the contacts screen as a ViewPager of fragments with a MagicIndicator tab strip above it.
 * The titles come from the contacts_tab string array, and that array sets both the page count
 * given to TabPagerAdapter and the number of title views, so the two stay in step. The adapter
 * gets page content from this activity through getFragment. Tapping a title moves the pager, and
 * each page selection is passed back to the indicator through a FragmentContainerHelper.
 */
package com.evvivex.tv.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.ui.fragment.ContactFindFriendFragment;
import com.evvivex.tv.ui.fragment.ContactFriendListFragment;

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
 * Acts as the TabPagerListener, so the adapter asks this activity for the fragment at each pager
 * position.
 */
public class ContactsTabActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private CommonNavigator commonNavigator;
    private TabPagerAdapter liveAdapter;
    /**
     * Holds the find-friend fragment that getFragment created most recently for position 1.
     */
    private ContactFindFriendFragment contactFindFriendFragment;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Styles the status and navigation bars with light status-bar text; init applies the whole
        // chain, so it has to stay the last call.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        String[] stringArray = getResources().getStringArray(R.array.contacts_tab);
        // The page count equals the title count; if the array held three titles, position 2 would
        // get the blank Fragment from the default case of getFragment.
        liveAdapter = new TabPagerAdapter(getSupportFragmentManager(), stringArray.length, Arrays.asList(stringArray), true);
        // The listener is set before setAdapter, so getFragment is already wired when the pager
        // first asks for pages.
        liveAdapter.setListener(this);
        mViewpager.setAdapter(liveAdapter);
        commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // This reads the same array as the adapter, so the title count cannot drift from
                // the page count.
                return stringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title text fades between the normal and selected colours as the selection
                // moves.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                simplePagerTitleView.setText(stringArray[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTextSize(18);
                // Tapping a title selects its page; the onPageSelected that follows then moves the
                // indicator.
                simplePagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 36 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px turns dp into pixels for the screen density; for example, 4 dp becomes 12
                // px at density 3.0.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The leading and trailing edges of the line use different easing, so the line
                // stretches and then shrinks as it moves.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper animates the indicator itself, and the pager is not bound to it directly.
        // Only selections are forwarded, not drag offsets, so the line jumps to the new tab with a
        // 300 ms overshooting animation instead of following the finger.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }


    @Override
    public Fragment getFragment(int position) {
        // Each call builds a new fragment. Position 1 is also kept in contactFindFriendFragment,
        // and any position above 1 gets a blank Fragment.
        switch (position) {
            case 0:
                return new ContactFriendListFragment();
            case 1:
                contactFindFriendFragment = new ContactFindFriendFragment();
                return contactFindFriendFragment;

            default:
                return new Fragment();
        }
    }


    @Override
    protected int getInflaterLayout() {
        // This layout has to provide the magic_indicator and viewpager views bound above, plus the
        // toolbar used in the status-bar setup.
        return R.layout.activity_contactstab;
    }
}
