/*
 * Shows the signed-in user's profile page: a collapsing header with cover, avatar, counts and
 * badges above a two-tab pager with an animated indicator. onAttach keeps the host activity, and
 * initView wires the app-bar fade, the pager adapter and the tab indicator. Each onResume, and
 * each time the fragment is shown again, getUserInfo runs: with no user name it sends the host
 * back to tab 0, otherwise it fetches the user and hands the result to setData. setData fills the
 * views, rebuilds the tab titles and stores values in MyApplication properties and fields that
 * onClick and the page listener read later. getFragment creates the two child pages and keeps
 * references that banAppBarScroll uses.
 */
package com.evvivex.tv.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.event.UpdatePersonalAvatar;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyFansActivity;
import com.evvivex.tv.ui.activity.MyFollowActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.activity.MyUpLoadVideoActivity;
import com.evvivex.tv.ui.activity.PersonalInfoActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.view.LikeNumDialog;
import com.evvivex.tv.widget.slidemenu.HorizontalViewPager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for every header view and supplies the pager's pages through
 * TabPagerListener; onEvent is an EventBus subscriber that reloads the avatar or the cover.
 */
public class MainMineFragment extends BaseFragment implements View.OnClickListener,
        TabPagerAdapter.TabPagerListener, IEventBus {

    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    /**
     * Created in initView with one page per mine_tab string; setData later passes it the per-tab
     * counts.
     */
    private TabPagerAdapter tabPagerAdapter;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;
    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;

    /**
     * Set in onAttach by casting the context, so attaching to any other host throws
     * ClassCastException.
     */
    private MainActivity mActivity;
    /**
     * Recomputed in setData as "task URL is non-empty" and combined with mIsVisiableTask to decide
     * whether the task entry shows.
     */
    private boolean mHasTask = false; // 控制mine_my_task_item
    /**
     * Copied from AppConfig.MY_TASK in setData and opened by the f_my_task click, so it is null
     * until the first user load succeeds.
     */
    private String mTaskCenterUrl;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Starts as "0", so the take-photo hint shows on page 0 until setData stores the real count; a
     * null count from the server compares unequal to "0" and hides the hint.
     */
    private String filmNum = "0";//影片个数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar by the status bar height so it sits below the translucent status bar;
        // the next line chooses light status-bar icons and a black navigation bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.black).init();
    }

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.main_abl_app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.main_vp_container)
    public HorizontalViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;


    /**
     * Locks or unlocks the collapsing header. true restores the scroll and exit-until-collapsed
     * flags and re-enables the pager; false clears every flag so the header cannot collapse and
     * disables the pager. The drag callback and the child fragments' nested scrolling follow the
     * same value, so touches on the app bar or on a list cannot move the header either. The views
     * must already be bound.
     */
    public void banAppBarScroll(boolean isScroll) {
        View childAt = mAppBarLayout.getChildAt(0);
        // The first child of the app bar carries the scroll flags; setLayoutParams below is what
        // makes a flag change take effect.
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (isScroll) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            childAt.setLayoutParams(params);
            mViewPager.setEnabled(true);
        } else {
            params.setScrollFlags(0);
            childAt.setLayoutParams(params);
            mViewPager.setEnabled(false);
        }

        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        // The behavior is null when the layout declares none, hence the check before installing
        // the callback.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) coordinatorParams.getBehavior();
        if (behavior != null) {
            // Each call installs a new callback that captures this call's isScroll, so dragging
            // the app bar itself obeys the most recent call.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return isScroll;
                }
            });
        }
        // The child pages exist only after getFragment has created them, so either reference may
        // still be null.
        if (productionFragment != null) {
            productionFragment.setNestedScrollingEnabled(isScroll);
        }
        if (likeVideoFragment != null) {
            likeVideoFragment.setNestedScrollingEnabled(isScroll);
        }
    }

    @Override
    protected void initView() {
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        // Starts the toolbar fully transparent over the same dark color the offset listener fades
        // in.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));

        // Fades the toolbar and its title in over the last 40% of the collapse. scrollLine is the
        // app bar height minus 88dp and the status bar. Example: scrollLine 600 and offset -510
        // give percent 0.85, remapped to (0.85-0.6)/0.4 = 0.625, so the title alpha is 0.625 and
        // the background alpha is round(255*0.625) = 159.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            float showPercent = 0.6f;
            int scrollLine = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(getActivity());
            int intOffset = Math.abs(i);
            // At offset 0 nothing is updated, so the fully expanded state relies on the
            // transparent toolbar set above.
            if (intOffset != 0) {
                float percent = (float) intOffset / scrollLine;
                if (showPercent <= percent && percent <= 1) {
                    percent = (percent - showPercent) / 0.4f;
                    int alpha = Math.round(255 * percent); //渐变百分比
                    // Remapped values below 0.15 snap to transparent and values above 0.9 snap to
                    // opaque, so the toolbar reaches the ends before the scroll does; percent
                    // above 1 changes nothing.
                    if (percent < 0.15f) {
                        mNickName_1.setAlpha(0.0f);
                        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                    } else if (percent > 0.9) {
                        mNickName_1.setAlpha(1.0f);
                        mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                    } else {
                        mNickName_1.setAlpha(percent);
                        mToolbar.setBackgroundColor(Color.argb(alpha, 18, 26, 30));
                    }
                } else if (percent < showPercent) {
                    mNickName_1.setAlpha(0.0f);
                    mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                }
            }
        });
        String[] strings = getResources().getStringArray(R.array.mine_tab);
        // The page count comes from the mine_tab array; the pages themselves are built by
        // getFragment through the listener set below.
        tabPagerAdapter = new TabPagerAdapter(getFragmentManager(), strings.length, Arrays.asList(strings));
        mViewPager.setAdapter(tabPagerAdapter);
        tabPagerAdapter.setListener(this);

        // Placeholder titles shown before data arrives; setData clears this list and rebuilds it
        // with counts. The tab characters on both sides pad each title.
        titleList.add("\t\t\t\t\t作品\t\t\t\t\t");
        titleList.add("\t\t\t\t\t赞过\t\t\t\t\t");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title selects the pager page with the same index, so titleList order
                // must match the adapter's page order.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 17dp line under the selected title instead of
                // spanning the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // The indicator is not bound to the pager, so page selections are forwarded to this helper
        // by hand. It animates only on selection, with overshoot over 300 ms, and does not follow
        // finger scrolling.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume so counts and edits made on other screens show up.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Also reloads when the host shows this fragment again after hiding it, because a
            // hidden fragment is not resumed again.
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // An empty user name means nobody is signed in, so the host is sent back to its first tab
        // and no request is made.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
            mActivity.setTab(0);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("only_user", 0);
            AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    // Hands the subscription to addCompositeDisposable in BaseFragment.
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<User> response) {
                    User user = response.getData();
                    if (user != null) {
                        setData(user);
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {

                }
            });
        }
    }

    /**
     * Kept from the last setData for the like-count dialog; null until the first load succeeds.
     */
    private String nickname;
    /**
     * Read by the indicator adapter's getCount and getTitleView; it must be changed only together
     * with notifyDataSetChanged.
     */
    List<String> titleList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    private void setData(User user) {
        if (user != null) {
            // The raw counts go to the pager adapter as strings, in tab order: videos, then likes.
            List<String> tabCount = new ArrayList<>();
            tabCount.add(user.getVideo_num() + "");
            tabCount.add(user.getLike_num() + "");
            titleList.clear();
            // A zero count is left out of the title, so video_num 0 and like_num 12 give the
            // titles 作品 and 点赞12 with the same padding.
            titleList.add("\t\t\t\t\t作品" + (user.getVideo_num() == 0 ? "" : user.getVideo_num()) + "\t\t\t\t\t");
            titleList.add("\t\t\t\t\t点赞" + (user.getLike_num() == 0 ? "" : user.getLike_num()) + "\t\t\t\t\t");
            commonNavigatorAdapter.notifyDataSetChanged();
            tabPagerAdapter.setData(tabCount);
            // An empty cover URL falls back to the bundled background image.
            if (TextUtils.isEmpty(user.getCover())) {
                mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
            } else {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, user.getCover(), mUcZoomIv);
            }
            MyApplication.getInstance().saveUserInfo(user);
            String avatarpath = user.getAvatar();
            GlideUtil.getInstance().loadRound(mthis, avatarpath, mAvatar);
            mNickName_1.setText(user.getNickname());
            mNickName_2.setText(user.getNickname());
            nickname = user.getNickname();

            // user_id is also stored as a property, which the follow and fans clicks read back.
            user_id = user.getUser_id();
            mIdTv.setText(AppConfig.APP_ACCOUNT_NAME + "：" + user_id);
            MyApplication.getInstance().setProperty("user_id", user_id);
            String gender = user.getGender();
            // Only "1" and "2" pick gender icons; any other value, including null, shows the
            // unknown icon.
            if ("1".equals(gender)) {
                mGender.setImageResource(R.mipmap.male);
            } else if ("2".equals(gender)) {
                mGender.setImageResource(R.mipmap.female);
            } else {
                mGender.setImageResource(R.mipmap.unkown);
            }
            mTaskCenterUrl = AppConfig.MY_TASK;
            // mIsVisiableTask is initialised true and not reassigned in this class, so here the
            // URL alone decides; INVISIBLE keeps the entry's layout space.
            mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
            if (mHasTask && mIsVisiableTask) {
                mFMyTask.setVisibility(View.VISIBLE);
            } else {
                mFMyTask.setVisibility(View.INVISIBLE);
            }
            // The red dot on the task entry shows only when is_complete is exactly "1".
            if (TextUtils.equals(user.getIsComplete(), "1")) {
                mViewMyTaskDot.setVisibility(View.VISIBLE);
            } else {
                mViewMyTaskDot.setVisibility(View.GONE);
            }
            /** 是否是运营账号 */
            String is_official = user.getIs_official();
            // Only "0" and "1" change the official badge; any other value, including null, leaves
            // its previous visibility.
            if (TextUtils.equals(is_official, "0")) {
                mIconGuan.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                mIconGuan.setVisibility(View.VISIBLE);
            }
            // Only exactly "0" shows the unverified icon and label; any other value, including
            // null, shows verified.
            if (TextUtils.equals("0", user.getIs_creation())) {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng_n, 0, 0, 0);
                mTvCreate.setText("创作认证：未认证");
            } else {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
                mTvCreate.setText("创作认证：已认证");
            }
            if (TextUtils.isEmpty(user.getBirthday())) {
                mTvBirthday.setVisibility(View.GONE);
            } else {
                mTvBirthday.setVisibility(View.VISIBLE);
                mTvBirthday.setText(user.getBirthday());
            }
            String province_name = user.getProvince_name();
            String city_name = user.getCity_name();
            // The address needs both province and city; if either is empty the placeholder text is
            // shown.
            if (TextUtils.isEmpty(city_name) || TextUtils.isEmpty(province_name)) {
                mTvAddress.setText("城市未填写");
            } else {
                mTvAddress.setText(province_name + city_name);
            }
            if (TextUtils.isEmpty(user.getSign())) {
                mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
            } else {
                mTvSign.setText("个性签名：" + user.getSign());
            }
            // The collection count is only stored as a property and is not shown on this screen.
            String collection_num_str = user.getCollection_num_str();
            MyApplication.getInstance().setProperty("collection_num", collection_num_str);
            mTvFollowNums.setText(user.getFollow_num_str());
            // The font is reapplied after each count is set.
            FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);

            mTvFansNums.setText(user.getFans_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFansNums);

            mTvPublishNum.setText(user.getFilm_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvPublishNum);

            mTvXZanNums.setText(user.getLike_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
            // Kept for the like-count dialog opened from the zan views.
            like_num_str = user.getLike_num_str();

            // millet, level, verified and bean are stored so other screens can read them without a
            // new request.
            MyApplication.getInstance().setProperty("millet", user.getMillet() + "");
            mIvLevel.setImageResource(LiveUtils.getLevelRes(user.getLevel() + ""));
            // The anchor level badge shows only for is_anchor "1" and is hidden otherwise.
            if (TextUtils.equals("1", user.getIs_anchor())) {
                mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(user.getAnchor_level() + ""));
                mIvLiveLevel.setVisibility(View.VISIBLE);
            } else {
                mIvLiveLevel.setVisibility(View.GONE);
            }
            AppConfig.getAppConfig().set(getActivity(), "level", user.getLevel() + "");

            String verified = user.getVerified();
            MyApplication.getInstance().setProperty("verified", verified);
            MyApplication.getInstance().setProperty("bean", user.getBean());
            // Stored for the page listener, which repeats this check whenever page 0 is selected.
            filmNum = user.getFilm_num();
            if (TextUtils.equals(user.getFilm_num(), "0")) {
                ivTakePhoto.setVisibility(View.VISIBLE);
                PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
            } else {
                ivTakePhoto.setVisibility(View.GONE);
            }
            // A user with no videos but some likes opens on the second tab; the hint is hidden
            // because it belongs to page 0 only.
            if (user.getVideo_num() == 0 && user.getLike_num() > 0) {
                mViewPager.setCurrentItem(1);
                ivTakePhoto.setVisibility(View.GONE);
            }
        }
    }

    private String like_num_str;
    /**
     * Gates the task entry together with mHasTask in setData.
     */
    private boolean mIsVisiableTask = true;

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mMenuBtn.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mTvMyLive.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mTvPublishNum.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mIvDot.setOnClickListener(this);
        mIvLevel.setOnClickListener(this);
        mFMyTask.setOnClickListener(this);
        // A second page listener next to the indicator one from initView; both run on each page
        // change.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The floating take-photo hint shows only on page 0 and only while filmNum is "0";
                // any other page hides it.
                if (position == 0) {
                    if (TextUtils.equals(filmNum, "0")) {
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    } else {
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                } else {
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                // Posts an "open" MessageEvent on the default EventBus for whichever subscriber
                // handles it.
                EventBus.getDefault().post(new MessageEvent("open"));
                break;
            case R.id.avatar:
                // Pairs the avatar, cover and nickname views with transition names so they animate
                // into PersonalInfoActivity as shared elements.
                Pair<View, String> avatarPair = Pair.create(mAvatar, "transition_userhead");
                Pair<View, String> coverPair = Pair.create(mUcZoomIv, "transition_cover");
                Pair<View, String> namePair = Pair.create(mNickName_2, "transition_name");
                ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, avatarPair, coverPair, namePair);
                Intent intent = new Intent(mthis, PersonalInfoActivity.class);
                ActivityCompat.startActivity(mActivity, intent, transitionActivityOptions.toBundle());
                break;
            case R.id.tv_my_live:
                gotoActivity(PersonalInfoActivity.class);
                break;
            case R.id.tv_my_wallet:
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_follow:
            case R.id.tv_follow_nums:
                Bundle bundle = new Bundle();
                // The user id comes from the property setData stored, so before the first load the
                // bundle carries null.
                bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFollowActivity.class, false, bundle);
                break;
            case R.id.tv_fans:
            case R.id.tv_fans_nums:
                bundle = new Bundle();
                bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFansActivity.class, false, bundle);
                break;
            case R.id.tv_publish:
            case R.id.tv_publish_nums:
                gotoActivity(MyUpLoadVideoActivity.class);
                break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                // The title is set after show() and is built from the last loaded values; nickname
                // A and 12 likes give "\" A \"共获得 12 个赞".
                LikeNumDialog likeNumDialog = new LikeNumDialog(mthis);
                likeNumDialog.setPositiveButton(dialogView -> {
                    likeNumDialog.dismiss();
                });
                likeNumDialog.show();
                likeNumDialog.setTitle("\" " + nickname + " \"" + "共获得 " + like_num_str + " 个赞");
                break;
            case R.id.iv_level:
            case R.id.iv_dot:
                // Opens the level page with the user id appended as the uid query parameter.
                JsToJumpUtil.getInstance().JsTo(AppConfig.MY_GRADE + "?uid=" + MyApplication.getInstance().getUserId_2(), getActivity(), "", false);
                break;
            case R.id.f_my_task:
                // Opens the task center URL that setData copied from AppConfig.
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl, mActivity, "my_task", false);
                break;
            default:
                break;
        }
    }

    private String user_id;
    /**
     * Both page references are set in getFragment and used by banAppBarScroll to switch nested
     * scrolling.
     */
    ProductionFragment productionFragment;
    LikeVideoFragment likeVideoFragment;

    /**
     * Index 0 builds the works page and index 1 the liked-videos page, keeping a reference to
     * each; any other index gets an empty Fragment. Each call replaces the stored reference.
     */
    @Override
    public Fragment getFragment(int index) {
        Fragment fragment;
        switch (index) {
            case 0:
                productionFragment = ProductionFragment.newInstance(11, "");
                fragment = productionFragment;
                break;
            case 1:
                likeVideoFragment = LikeVideoFragment.newInstance(11, "");
                fragment = likeVideoFragment;
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    /**
     * A type of "avatar" reloads the round avatar from the "avatar" property; any other type,
     * including null, reloads the cover from "avatar_cover". An empty property leaves the image
     * unchanged.
     */
    @Subscribe
    public void onEvent(UpdatePersonalAvatar event) {
        if (event != null) {
            if (TextUtils.equals(event.getType(), "avatar")) {
                String property = MyApplication.getInstance().getProperty("avatar");
                if (!TextUtils.isEmpty(property)) {
                    GlideUtil.getInstance().loadRound(mthis, property, mAvatar);
                }
            } else {
                String property = MyApplication.getInstance().getProperty("avatar_cover");
                if (!TextUtils.isEmpty(property)) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, property, mUcZoomIv);
                }
            }
        }
    }
}
