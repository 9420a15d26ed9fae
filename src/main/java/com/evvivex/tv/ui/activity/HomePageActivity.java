/*
 * Shows another user's profile: a collapsing header with avatar, counts, badges and a follow
 * button, above a two-page ViewPager of that user's works and liked videos. initData reads the
 * user_id extra and requests the profile. dealwith fills the header and retitles the tabs from the
 * response, and an AuthorChangeUIEvent runs the same request again. The list of report reasons
 * comes from an application property cache, or is fetched and then cached, and is used when a
 * PopReportViewEvent from source 12 asks for the report dialog. The is_black flag starts from the
 * profile, is overwritten by blacklist events and is handed to the more-options dialog.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.AuthorInfo;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.event.AuthorChangeUIEvent;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.event.UpdateBlackListTxtEvent;
import com.evvivex.tv.event.UpdateFollowHeaderEvent;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.ui.fragment.LikeVideoFragment;
import com.evvivex.tv.ui.fragment.ProductionFragment;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.view.LikeNumDialog;
import com.evvivex.tv.view.MoreViewDialog;
import com.evvivex.tv.view.ReportViewDialog;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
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
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener,
        TabPagerAdapter.TabPagerListener, IEventBus {
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIvBg;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    /**
     * Toolbar copy of the nickname; it starts invisible and the app bar offset listener fades it
     * in as the header collapses.
     */
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    /**
     * Nickname shown inside the expanded header; it always gets the same text as mNickName_1.
     */
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.ll_location)
    View mLocation;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    /**
     * Follow toggle; dealwith makes it visible only when the profile belongs to someone other than
     * the logged-in user.
     */
    @BindView(R.id.ib_follow)
    TextView mIbFollow;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Builds the pager's pages through the getFragment callback registered with setListener, and
     * receives the counts list from dealwith.
     */
    private TabPagerAdapter tabPagerAdapter;
    private ReportViewDialog reportViewDialog;
    private MoreViewDialog moreViewDialog;
    /**
     * nickname and like_num_str are kept for the like-count dialog; is_black is held as a string
     * and passed unchanged to MoreViewDialog.
     */
    private String nickname, like_num_str,is_black;
    /**
     * Read from the "user_id" intent extra, so it is null when the extra is absent; it is sent
     * with the profile and follow requests and passed to the child pages and dialogs.
     */
    private String user_id;
    /**
     * Null until the first profile response arrives, so the more dialog gets null if it is opened
     * before then.
     */
    private AuthorInfo authorInfo;
    private CommonNavigatorAdapter commonNavigatorAdapter;//标题栏adapter
    /**
     * Null until it is loaded from the cache or the network; onEvent checks for null and empty
     * before showing the report dialog.
     */
    private List<ReportList> reportLists;//举报列表
    /**
     * Backing list for the navigator adapter's getCount and getTitleView; dealwith clears it and
     * refills it with counts, then notifies the adapter.
     */
    List<String> titleList = new ArrayList<>();//标题栏

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar; light status bar icons are requested,
        // with 0.2 as the fallback darkening alpha, and the navigation bar is set to black.
        mImmersionBar.titleBar(R.id.toolbar).statusBarDarkFont(false, 0.2f).
                navigationBarColor(R.color.black).init();

    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar shows only the back and more buttons here, and the wallet, live and
        // publish-count views stay hidden.
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvMyLive.setVisibility(View.GONE);
        mTvMyWallet.setVisibility(View.GONE);
        mIvMore.setVisibility(View.VISIBLE);
        mTvPublishNum.setVisibility(View.GONE);
        mTvPublish.setVisibility(View.GONE);


        mIvLeftBack.setImageResource(R.mipmap.back_left_arrow_white);
        mIvMore.setImageResource(R.mipmap.homepage_more_white);
        // The toolbar starts fully transparent with the same RGB that the scroll listener uses, so
        // only its alpha changes while scrolling.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        coordinator.setBackgroundColor(getResources().getColor(R.color.background_pager_color));


        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Scroll distance used for the fade: app bar height minus 88dp and the status bar
                // height. For example, at 3x density a 1000px bar minus 264px and a 72px status
                // bar gives 664px.
                int height = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(HomePageActivity.this);
                int offset = Math.abs(verticalOffset);
                if (offset != 0)//如果0那么就是一开始初始化界面的时候
                {
                    // Fraction of that distance scrolled; for example, an offset of 531 over a
                    // height of 664 gives about 0.8.
                    float percent = (offset / (float) height);
                    if (0.6 <= percent && percent <= 1) {
                        // Maps the 0.6 to 1 band onto 0 to 1: (0.8 − 0.6) / 0.4 = 0.5, and
                        // round(255 × 0.5) = 128 is the toolbar alpha. A percent above 1 matches
                        // no branch and keeps the last colours.
                        float percentTemp = (percent - 0.6f) / 0.4f;
                        float transScale = Math.round(255 * percentTemp);
                        // Values near the ends snap: below 0.15 the toolbar is fully transparent
                        // and above 0.9 fully opaque, with the title alpha following in step.
                        if (percentTemp < 0.15f) {
                            mNickName_1.setAlpha(0);
                            mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                        } else if (percentTemp > 0.9) {
                            mNickName_1.setAlpha(1);
                            mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                        } else {
                            mNickName_1.setAlpha(percentTemp);
                            mToolbar.setBackgroundColor(Color.argb((int) transScale, 18, 26, 30));
                        }
                    } else if (percent < 0.6) {
                        // Below 60% collapse the toolbar and its title stay invisible, so the
                        // header content shows through.
                        mNickName_1.setAlpha(0);
                        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                    }
                }

            }
        });
        //tab标题栏的替换数据
        String[] stringArray = getResources().getStringArray(R.array.mine_tab);
        // The page count and page titles come from the mine_tab array, while the visible tab
        // labels come from titleList.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                stringArray.length, Arrays.asList(stringArray));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        // Placeholder labels padded with tab characters on both sides; dealwith replaces them, and
        // the second one becomes "点赞" followed by the like count.
        titleList.add("\t\t\t\t\t作品\t\t\t\t\t");
        titleList.add("\t\t\t\t\t赞过\t\t\t\t\t");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the horizontal point the navigator scrolls the selected title toward, as a fraction
        // of its width.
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
                colorTransitionPagerTitleView.setTextSize(18f);
                // The index is captured per title, so tapping a title selects the matching pager
                // page.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Only onPageSelected is forwarded to the helper, so the indicator jumps to the new tab
        // with a 300ms overshoot animation instead of tracking the finger during a swipe.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        user_id = getIntent().getStringExtra("user_id");
        getHomeInfo();
        // An empty "reportlistuser" property means no cached reasons yet, so they are fetched;
        // otherwise the cached JSON is parsed back into ReportList objects.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistuser"))) {
            reportList();
        } else {
            String reportlistusers = MyApplication.getInstance().getProperty("reportlistuser");
            reportLists = GsonUtils.getInsatance().jsonToList(reportlistusers, ReportList.class);

        }
    }

    /**
     * Requests the report reasons for target "user". On success it stores them and caches the JSON
     * for later screens; errors are ignored, which leaves reportLists null so the report dialog
     * never opens.
     */
    public void reportList() {
        Map<String, Object> localHashMap = new HashMap<>();
        localHashMap.put("target", "user");//用户举报
        AppApiService.getInstance().reportList(localHashMap, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {

                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlistuser", GsonUtils.getInsatance().beanToJson(response.getData()));

            }

            @Override
            public void onError(int code, String msg) {


            }
        });
    }

    /**
     * 获取主页内容
     */
    private void getHomeInfo() {
        // Fetches the viewed user's profile. It runs from initData and again on each
        // AuthorChangeUIEvent, and each run refills the whole header through dealwith.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().getHomeInfo(params, new NetObserver<BaseResponse<AuthorInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AuthorInfo> response) {
                // A response with no data closes the screen. onError does nothing, so the header
                // keeps its layout defaults when the request fails.
                HomePageActivity.this.dismissDialog();
                if (response.getData() != null) {
                    dealwith(response.getData());
                } else {
                    finish();
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 显示主页数据
     */
    @SuppressLint("SetTextI18n")
    private void dealwith(AuthorInfo data) {
        // The counts passed to the pager adapter follow the page order: works at index 0 and likes
        // at index 1.
        List<String> list = new ArrayList<>();
        list.add("" + data.getVideo_num());
        list.add("" + data.getLike_num());
        titleList.clear();
        // A zero count is left out of the label, so a video_num of 0 gives "作品" and a video_num of
        // 5 gives "作品5", still with tab padding on both sides.
        titleList.add("\t\t\t\t\t作品" + (data.getVideo_num() == 0 ? "" : data.getVideo_num()) + "\t\t\t\t\t");
        titleList.add("\t\t\t\t\t点赞" + (data.getLike_num() == 0 ? "" : data.getLike_num()) + "\t\t\t\t\t");
        commonNavigatorAdapter.notifyDataSetChanged();
        tabPagerAdapter.setData(list);
        // Opens on the likes page only when the user has no works but at least one like.
        if (data.getVideo_num() == 0 && data.getLike_num() > 0)
            mViewPager.setCurrentItem(1);
        is_black=data.getIs_black();
        authorInfo = data;
        GlideUtil.getInstance().loadRound(this, data.getAvatar(), mAvatar);
        String province = data.getProvince_name();
        String city = data.getCity_name();
        // The address is shown only when both province and city are non-empty, and they are joined
        // with no separator.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(province)) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(province + city);
        }
        if (TextUtils.isEmpty(data.getBirthday())) {
            mTvBirthday.setVisibility(View.GONE);
        } else {
            mTvBirthday.setVisibility(View.VISIBLE);
            mTvBirthday.setText(data.getBirthday());
        }
        // The location row is hidden only when city, province and birthday are all empty.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(province) && TextUtils.isEmpty(data.getBirthday())) {
            mLocation.setVisibility(View.GONE);
        }
        nickname = data.getNickname();
        mNickName_1.setText(nickname);
        mNickName_2.setText(nickname);
        mGender.setImageResource(LiveUtils.getSexRes(data.getGender()));
        // The live level icon is first set from the user level and is replaced with the
        // anchor_level icon only when is_anchor is "1"; for anyone else it is hidden.
        mIvLevel.setImageResource(LiveUtils.getLevelRes("" + data.getLevel()));
        mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes("" + data.getLevel()));
        if (TextUtils.equals("1", data.getIs_anchor())) {
            mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes("" + data.getAnchor_level()));
            mIvLiveLevel.setVisibility(View.VISIBLE);
        } else {
            mIvLiveLevel.setVisibility(View.GONE);

        }
        String is_ofiicial = data.getIs_official();
        // Only "0" and "1" change the official badge; any other value leaves its visibility as it
        // was.
        if (TextUtils.equals(is_ofiicial, "0")) {
            mIconGuan.setVisibility(View.GONE);
        } else if (TextUtils.equals(is_ofiicial, "1")) {
            mIconGuan.setVisibility(View.VISIBLE);
        }

        // With no cover URL the bundled default background is used; otherwise the cover is loaded
        // into the zoom image.
        if (TextUtils.isEmpty(this.authorInfo.getCover())) {
            mUcZoomIvBg.setImageResource(R.mipmap.my_bg_1);
        } else {
            //加载背景图片
            GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, this.authorInfo.getCover(), mUcZoomIvBg, 1.0f);

        }

        // Produces the app's account name, a full-width colon and the user id, filled in by
        // MessageFormat.
        mIdTv.setText(MessageFormat.format(AppConfig.APP_ACCOUNT_NAME + "：{0}", data.getUser_id()));
        mTvFansNums.setText(data.getFans_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
        mTvFollowNums.setText(data.getFollow_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
        mTvXZanNums.setText(data.getLike_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
        // Kept for the title of the like-count dialog opened from the like views.
        like_num_str = data.getLike_num_str();
        if (TextUtils.isEmpty(data.getSign())) {
            mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
        } else {
            mTvSign.setText("个性签名：" + data.getSign());
        }
        //如果创作认证的ID值==1说明显示此认证 为0不显示
        if (TextUtils.equals("1", data.getIs_creation())) {
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
            mTvCreate.setText(String.format("创作认证：%s", data.getCreation_name()));
        } else {
            mTvCreate.setVisibility(View.GONE);
        }
        // For the user's own profile the button keeps its layout visibility, but its text and
        // background are still set below.
        if (!TextUtils.equals(MyApplication.getInstance().getUserId_2(), data.getUser_id()))
            mIbFollow.setVisibility(View.VISIBLE);
        // is_follow is turned into a string before comparing, so "1" means followed whatever its
        // declared type.
        if (TextUtils.equals("1",data.getIs_follow() + "")) {
            mIbFollow.setText("已关注");
            mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
        } else {
            mIbFollow.setText("关注");
            mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvMore.setOnClickListener(this);
        mIbFollow.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mIvLeftBack.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // The wallet and live cases have no listener registered in initListener.
        switch (view.getId()) {
            case R.id.ib_follow:
                submitfollow();
                break;
            case R.id.iv_left_back:
                // isJumpMainUi equal to "toMainActivity" opens MainActivity before this screen
                // finishes.
                if(TextUtils.equals("toMainActivity",isJumpMainUi)){

                    gotoActivity(MainActivity.class);
                }
                // finishAfterTransition needs API 21 or later; the NewApi lint check is suppressed
                // on this method.
                finishAfterTransition();
                break;
            case R.id.tv_my_wallet:
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_my_live:
                gotoActivity(MyLiveActivity.class);
                break;
            case R.id.tv_fans_nums:
            case R.id.tv_fans: {
                // Fans and follow lists are opened for the viewed user's id, not the logged-in
                // user's.
                Bundle tmp = new Bundle();
                tmp.putString("user_id", user_id);
                gotoActivity(MyFansActivity.class, false, tmp);
            }
            break;
            case R.id.tv_follow:
            case R.id.tv_follow_nums: {
                Bundle tmp = new Bundle();
                tmp.putString("user_id", user_id);
                gotoActivity(MyFollowActivity.class, false, tmp);
            }
            break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                // A new dialog is built on each tap; its title is set after show. For example,
                // nickname Tom with like_num_str "35" gives "\" Tom \"共获得 35 个赞".
                LikeNumDialog likeNumDialog = new LikeNumDialog(mthis);
                likeNumDialog.setPositiveButton(v -> likeNumDialog.dismiss());
                likeNumDialog.show();
                likeNumDialog.setTitle("\" "+nickname+" \"共获得 " + like_num_str + " 个赞");
                break;
            case R.id.iv_more:
                // The source code 12 is the same value onEvent expects in PopReportViewEvent and
                // that getFragment passes to both pages.
                moreViewDialog = new MoreViewDialog(this, 12, authorInfo,is_black);
                moreViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            default:
                break;
        }
    }

    /**
     * 提交关注
     */
    private void submitfollow() {
        // Sends the follow request for user_id. The status in the response decides the button
        // state, where 1 means followed. The new fans count comes from the response, and two
        // EventBus events announce the change. Errors are ignored, so the button keeps its
        // previous state.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                MasterClickItemResponse data = response.getData();
                if (data.getStatus() == 1) {
                    mIbFollow.setText("已关注");
                    mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
                } else {
                    mIbFollow.setText("关注");
                    mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
                }
                // Broadcasts the new follow status for this user_id so other subscribers can
                // update their own views.
                EventBus.getDefault().post(new UserAttentionAction(user_id, data.getStatus()));
                mTvFansNums.setText(data.getFans_num_str());
                // Announces the new status with the "footer" tag and the user id.
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", user_id, data.getStatus()));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }


    @Override
    public Fragment getFragment(int position) {
        // Pages 0 and 1 show the viewed user's works and liked videos; any other position gets an
        // empty Fragment.
        switch (position) {
            case 0:
                return ProductionFragment.newInstance(12, user_id);
            case 1:
                return LikeVideoFragment.newInstance(12, user_id);
            default:
                return new Fragment();
        }
    }

    /**
     * 监听EventBus
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // The report dialog opens only when the reasons are loaded and non-empty and the event
        // comes from source 12.
        if (event instanceof PopReportViewEvent) {
            if (reportLists != null && reportLists.size() > 0 && ((PopReportViewEvent) event).from == 12) {
                reportViewDialog = new ReportViewDialog(this, user_id, reportLists, "user");
                reportViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (event instanceof AuthorChangeUIEvent) {
            // Re-runs the profile request, which rebuilds the tabs and header through dealwith.
            getHomeInfo();
        }else if (event instanceof UpdateBlackListTxtEvent) {
            UpdateBlackListTxtEvent updateBlackListTxtEvent = (UpdateBlackListTxtEvent) event;
            // A null string is ignored, so is_black keeps its last value.
            if (updateBlackListTxtEvent.getStr() != null) {
                is_black=updateBlackListTxtEvent.getStr();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread; an "addBlackList" message marks the viewed user as blacklisted
        // for the next time the more dialog is opened.
        if (event.flag.equals("addBlackList")) {
            is_black = "1";
        }
    }

}
