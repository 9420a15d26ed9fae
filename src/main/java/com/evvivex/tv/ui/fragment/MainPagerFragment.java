/*
 * Hosts a two-page ViewPager, with page 0 a HomeVideoFragment and page 1 a FollowNewFragment,
 * under the tv_recommend and tv_follow titles. While the pager scrolls, onPageScrolled works out
 * both title sizes in pixels and posts them in a message to MainPagerHandler. The handler applies
 * a size only if its argument is positive. Both clicks and onPageSelected keep page 1 from users
 * with no stored user id, sending them to LoginActivity and back to page 0. initView needs the
 * bound views, since it builds the handler and the pager adapter.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SearchActivity;
import com.tencent.liteav.demo.videoediter.TabFragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    @BindView(R.id.iv_search)
    ImageView ivSearch;


    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * Pages in adapter order: the index in this list is the page number that onClick,
     * onPageSelected and refresh compare against.
     */
    private ArrayList<Fragment> mList;

    public HomeVideoFragment homeVideoFragment;
    private FollowNewFragment followNewFragment;
    private MainActivity mActivity;

    private static final String TAG = "MainPagerFragment";

    private int uptimeMillis = 50;
    /**
     * The previous positionOffsetPixels seen by onPageScrolled, used to tell the scroll direction;
     * the start value -1 sends the first non-zero offset into the growing-pixels branch.
     */
    private int lastValue = -1;
    /**
     * The last computed title sizes; onPageScrolled stores pixel sizes here, not the sp values
     * they start with.
     */
    int followTextSize = 24, recommendTextSize = 18;

    /**
     * The Message.what value that MainPagerHandler treats as a title-size update.
     */
    private static final int SETTING_TEXT_SIZE_TYPE = 1;

    private MainPagerHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_pager;
    }

    @Override
    protected void initView() {
        handler = new MainPagerHandler(this);

        initViewpager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching throw ClassCastException unless the host is a MainActivity.
        mActivity = (MainActivity) context;
    }

    private void initViewpager() {
        mList = new ArrayList<>();
        homeVideoFragment = new HomeVideoFragment();
        followNewFragment = new FollowNewFragment();

        mList.add(homeVideoFragment);
        mList.add(followNewFragment);

        // The child fragment manager ties the two pages to this fragment's lifecycle.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pixel gap between the large and the small title size; for example, where 24sp is
        // 72px and 18sp is 54px, max is 18.
        int max = ConvertUtils.sp2px(24) - ConvertUtils.sp2px(18);
        // An offset of 0 means the pager is resting on a page: nothing is posted and lastValue
        // keeps its old value.
        if (positionOffset != 0) {
            // With a non-zero offset, this product is zero only when max is zero, that is, when
            // both sp sizes convert to the same pixel count.
            if ((ConvertUtils.sp2px(24) - ConvertUtils.sp2px(18))*positionOffset == 0) {
                return;
            }
            // Falling offset pixels mean the scroll is heading back toward the page at position.
            if (lastValue > positionOffsetPixels) {
                // This equals 18sp in pixels plus round(max * offset), the same size the other
                // branch computes; with max 18 and offset 0.5, both titles come out at 63px.
                followTextSize = ConvertUtils.sp2px(24) - (max - Math.round(max * positionOffset));
                recommendTextSize = ConvertUtils.sp2px(18) + (max - Math.round(max * positionOffset));

                // obtainMessage returns a message with arg1 and arg2 at 0, so a size that has not
                // changed stays 0 and the handler skips it.
                Message message = handler.obtainMessage();
                message.what = SETTING_TEXT_SIZE_TYPE;

                if (Math.round(tvFollow.getTextSize()) != followTextSize) {
                    message.arg1 = followTextSize;
                }

                if (Math.round(tvRecommend.getTextSize()) != recommendTextSize) {
                    message.arg2 = recommendTextSize;
                }

                handler.sendMessageAtTime(message, 50);

            } else if (lastValue < positionOffsetPixels) {
                Message message = handler.obtainMessage();
                message.what = SETTING_TEXT_SIZE_TYPE;

                // Moving toward page 1, follow grows from 18sp and recommend shrinks from 24sp by
                // the same number of pixels; at offset 1 the two have swapped sizes.
                followTextSize = ConvertUtils.sp2px(18) + Math.round(max * positionOffset);
                recommendTextSize = ConvertUtils.sp2px(24) - Math.round(max * positionOffset);

                if (Math.round(tvFollow.getTextSize()) != followTextSize) {
                    message.arg1 = followTextSize;
                }

                if (Math.round(tvRecommend.getTextSize()) != recommendTextSize) {
                    message.arg2 = recommendTextSize;
                }

                handler.sendMessageAtTime(message, 50);

            } else {

            }

            // Only non-zero offsets are recorded, so each direction check compares against the
            // last in-scroll value.
            lastValue = positionOffsetPixels;
        }
    }

    /**
     * 监听滑动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.iv_search, R.id.tv_follow, R.id.tv_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                // A non-empty user id counts as signed in; without one, the pager is held on page
                // 0 before LoginActivity opens.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    mViewPager.setCurrentItem(1);
                } else {
                    mViewPager.setCurrentItem(0);

                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_recommend:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.iv_search:
                // ivSearch is the shared element of the transition, under the name "search".
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch, "search");
                Intent intent = new Intent(mthis, SearchActivity.class);
                ActivityCompat.startActivity(mActivity, intent, optionsCompat.toBundle());
                break;
        }
    }

    /**
     * 监听选中页面的方法
     *
     * @param position 滑动到哪个位置
     */
    @Override
    public void onPageSelected(int position) {
        // Page 1 can also be reached by swiping, so the same check runs here: with no user id,
        // LoginActivity opens and the pager returns to page 0.
        if (position == 1) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                gotoActivity(LoginActivity.class);
                mViewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Refreshes the home feed only while page 0 is showing; on page 1, or before the pager or home
     * fragment exists, it does nothing.
     */
    public void refresh() {
        if (homeVideoFragment != null) {
            if (mViewPager != null) {
                if (mViewPager.getCurrentItem() == 0) {
                    homeVideoFragment.refresh();
                    return;
                }
            }
        }
    }

    /**
     * 重置文字大小
     */
    public void resetTitle() {
        // Restores the page-0 look of a small follow and a large recommend title, given in sp,
        // unlike the pixel sizes the handler sets.
        tvFollow.setTextSize(18);
        tvRecommend.setTextSize(24);
    }

    /**
     * The class is static and holds the fragment through a WeakReference, so a queued message does
     * not keep the fragment reachable; the no-argument Handler binds to the looper of the thread
     * that runs initView.
     */
    static class MainPagerHandler extends Handler {
        private WeakReference<MainPagerFragment> weakReference;

        MainPagerHandler(MainPagerFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // If the fragment has already been collected, the message is dropped.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }

            MainPagerFragment fragment = weakReference.get();

            if (msg.what == SETTING_TEXT_SIZE_TYPE) {
                // A value of 0 or less means onPageScrolled found this size unchanged.
                if (msg.arg1 > 0) {
                    fragment.tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, msg.arg1);
                }
                if (msg.arg2 > 0) {
                    fragment.tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, msg.arg2);
                }
            }
        }
    }
}
