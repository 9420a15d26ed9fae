/*
 * Shows the signed-in user's profile screen inside MainActivity: a collapsing header with avatar,
 * cover, counts and badges, above two tabbed pages of the user's own and liked videos. Each
 * onResume, and each time the fragment is shown again, getUserInfo requests the profile, and
 * setData fills every header view and stores several values in MyApplication properties and
 * AppConfig for other screens. When no user name is stored, it switches the host back to tab 0 and
 * makes no request. initView must run before the first response arrives, because setData writes
 * counts into tabPagerAdapter, and the host must be a MainActivity because onAttach casts to it.
 * Clicks go to a single switch that opens activities, web pages via JsToJumpUtil, a likes dialog
 * or a menu event, and EventBus avatar or cover updates reload the matching image.
 */
package com.evvivex.tv.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as click handler for the header, as page factory for TabPagerAdapter through getFragment,
 * and as EventBus subscriber for avatar changes.
 */
public class DemoMainMineFragment extends BaseFragment implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {

    /**
     * Host activity, used to switch its tabs, start shared-element transitions and open web pages.
     */
    private MainActivity mActivity;
    /**
     * Formatted like count kept from the last response so the likes dialog can show it without
     * another request.
     */
    private String like_num_str;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than MainActivity.
        mActivity = (MainActivity) context;
    }

    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;

    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;

    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;

    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;

    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;

    @BindView(R.id.iv_gender)
    ImageView mGender;

    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.main_vp_container)
    public HorizontalViewPager mViewPager;

    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_zan)
    TextView mTvZan;

    @BindView(R.id.iv_level)
    ImageView mIvLevel;

    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;

    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;

    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.avatar)
    ImageView mAvatar;


    @BindView(R.id.id_tv)
    TextView mIdTv;

    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;

    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    private TabPagerAdapter tabPagerAdapter;

    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;
    /**
     * Set from AppConfig.MY_TASK in setData, so it is null until the first successful profile
     * response.
     */
    private String mTaskCenterUrl;
    private boolean mHasTask = false;
    private String user_id;

    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;
    /**
     * Starts as "0" so that, before data loads, selecting page 0 shows the take-photo prompt;
     * setData replaces it with the server's film count.
     */
    private String filmNum="0";
    private String nickname;
    /**
     * Combined with mHasTask in setData; the task entry is visible only when both are true.
     */
    private boolean mIsVisiableTask = true;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar so the header can draw behind it.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        // The toolbar background starts fully transparent; the offset listener below raises its
        // alpha as the header collapses.
        mToolbar.getBackground().setAlpha(0);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Collapsible distance: app bar height minus 88dp and the status bar, e.g. 800px -
                // 264px (88dp at density 3) - 72px = 464px.
                int height = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(getActivity());
                verticalOffset = Math.abs(verticalOffset);
                // At offset 0 the header is fully expanded, so the toolbar is cleared.
                if (verticalOffset != 0) {
                    // Fraction collapsed, e.g. an offset of 348px over 464px gives 0.75.
                    float proportion = (float) verticalOffset / (float) height;

                    // Only the last 40% of the collapse changes the fade; below 0.6 or above 1 the
                    // previous alpha values are left as they were.
                    if (0.6 <= proportion && proportion <= 1) {
                        // Maps 0.6..1 onto 0..1, e.g. 0.75 gives 0.375, then alpha 255 * 0.375
                        // rounds to 96.
                        float alphaPercent = (proportion - 0.6f) / 0.4f;
                        int alpha = Math.round(255 * alphaPercent);

                        // Snaps near the ends, so under 15% is fully clear and over 90% is fully
                        // opaque, which avoids a faint or almost-solid bar.
                        if (alphaPercent < 0.15f) {
                            mNickName_1.setAlpha(0f);
                            mToolbar.getBackground().setAlpha(0);
                        } else if (alphaPercent > 0.9) {
                            mNickName_1.setAlpha(1f);
                            mToolbar.getBackground().setAlpha(255);
                        } else {
                            mNickName_1.setAlpha(alphaPercent);
                            mToolbar.getBackground().setAlpha(alpha);
                        }
                    }
                } else {
                    mNickName_1.setAlpha(0f);
                    mToolbar.getBackground().setAlpha(0);
                }

            }
        });

        // The number of titles in the array sets how many pages the adapter creates; getFragment
        // supplies content for positions 0 and 1.
        String[] mTabTitles = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mTabTitles.length, Arrays.asList(mTabTitles));
        // The adapter calls back into getFragment to build each page.
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        // Links the tabs to the pager so that the titles and selection stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile every time the fragment resumes, so edits made in other screens
        // appear on return.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown or hidden rather than recreated, onResume does not fire, so
        // the profile is refreshed here when it becomes visible.
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Uses an empty stored user name as the not-logged-in test; in that case the host is moved to
     * tab 0 and no request is sent.
     */
    private void getUserInfo() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {//未登录时切回首个标签
            mActivity.setTab(0);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the subscription with the base fragment's disposable container.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> baseResponse) {
                User user = baseResponse.getData();
                // A response with no data changes nothing, so the header keeps its previous
                // values.
                if (user != null) {
                    setData(user);
                }
            }

            @Override
            public void onError(int type, String errorMsg) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setData(User user) {
        if (user != null) {

            // Video count then like count, in the same order as the pages returned by getFragment.
            List<String> datas = new ArrayList<>();
            datas.add(user.getVideo_num() + "");
            datas.add(user.getLike_num() + "");
            tabPagerAdapter.setData(datas);
            // An empty cover URL falls back to the bundled default background.
            if (TextUtils.isEmpty(user.getCover())) {
                mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
            } else {
                GlideUtil.getInstance().loadUrlNoDefaultImg(DemoMainMineFragment.this.mthis, user.getCover(), mUcZoomIv);
            }

            MyApplication.getInstance().saveUserInfo(user);

            String avatar = user.getAvatar();
            GlideUtil.getInstance().loadRound(DemoMainMineFragment.this.mthis, avatar, mAvatar);

            mNickName_1.setText(user.getNickname());
            mNickName_2.setText(user.getNickname());
            nickname = user.getNickname();
            user_id = user.getUser_id();
            mIdTv.setText(AppConfig.APP_ACCOUNT_NAME + "：" + user_id);
            MyApplication.getInstance().setProperty("user_id", user_id);
            String gender = user.getGender();

            // Gender "1" shows male, "2" shows female, and any other value, including null, shows
            // the unknown icon.
            if ("1".equals(gender)) {
                mGender.setImageResource(R.mipmap.male);
            } else if ("2".equals(gender)) {
                mGender.setImageResource(R.mipmap.female);
            } else {
                mGender.setImageResource(R.mipmap.unkown);
            }

            mTaskCenterUrl = AppConfig.MY_TASK;
            // The task entry is shown only when a task URL is configured; INVISIBLE keeps its
            // layout space.
            mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
            if (mHasTask && mIsVisiableTask) {
                mFMyTask.setVisibility(View.VISIBLE);
            } else {
                mFMyTask.setVisibility(View.INVISIBLE);
            }

            // The red dot on the task entry appears only when isComplete is exactly "1".
            if (TextUtils.equals(user.getIsComplete(), "1")) {
                mViewMyTaskDot.setVisibility(View.VISIBLE);
            } else {
                mViewMyTaskDot.setVisibility(View.GONE);
            }
            //官方标识
            String is_official = user.getIs_official();
            // Values other than "0" or "1" leave the official badge as it was.
            if (TextUtils.equals(is_official, "0")) {
                mIconGuan.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                mIconGuan.setVisibility(View.VISIBLE);
            }
            // Only "0" counts as uncertified; any other value, including null, shows the certified
            // icon and text.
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

            // The city is shown only when both province and city are present; otherwise
            // placeholder text is shown.
            if (!TextUtils.isEmpty(city_name) && !TextUtils.isEmpty(province_name)) {
                mTvAddress.setText(province_name + city_name);
            } else {
                mTvAddress.setText("城市未填写");
            }
            if (TextUtils.isEmpty(user.getSign())) {
                mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
            } else {
                mTvSign.setText("个性签名：" + user.getSign());
            }
            String collection_num_str = user.getCollection_num_str();
            // The collection count is not displayed here, only stored for other screens.
            MyApplication.getInstance().setProperty("collection_num", collection_num_str);
            mTvFollowNums.setText(user.getFollow_num_str());
            // The font is applied to each count view after its text is set.
            FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
            mTvFansNums.setText(user.getFans_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
            mTvPublishNum.setText(user.getFilm_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvPublishNum);
            mTvXZanNums.setText(user.getLike_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
            like_num_str = user.getLike_num_str();
            MyApplication.getInstance().setProperty("millet", user.getMillet() + "");
            mIvLevel.setImageResource(LiveUtils.getLevelRes(user.getLevel()+""));
            if(TextUtils.equals("1", user.getIs_anchor())){
                // The streamer level badge appears only when is_anchor is "1"; otherwise it is
                // removed from layout.
                mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(user.getAnchor_level()+""));
                mIvLiveLevel.setVisibility(View.VISIBLE);
            }else{
                mIvLiveLevel.setVisibility(View.GONE);
            }
            // The user level is also persisted through AppConfig, besides the in-memory
            // properties.
            AppConfig.getAppConfig().set(getActivity(), "level", user.getLevel()+"");


            String verified = user.getVerified();
            MyApplication.getInstance().setProperty("verified", verified);

            MyApplication.getInstance().setProperty("bean", user.getBean());
            //视频数量
            filmNum = user.getFilm_num();
            // With no published films, a floating take-photo prompt invites the first upload.
            if(TextUtils.equals(user.getFilm_num(),"0")){
                ivTakePhoto.setVisibility(View.VISIBLE);
                PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
            }else{
                ivTakePhoto.setVisibility(View.GONE);
            }
            // A user with no videos but some likes lands on the second tab, and the prompt is
            // hidden; getTabAt(1) needs at least two titles in the tab array.
            if(user.getVideo_num()==0&&user.getLike_num()>0){
                mTabLayout.getTabAt(1).select();//默认选择点赞页面
                ivTakePhoto.setVisibility(View.GONE);
            }
        }
    }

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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The prompt appears only on the first page and only while the film count is "0";
                // any other page hides it.
                if(position==0){
                    if(TextUtils.equals(filmNum, "0")){
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    }else{
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                }else{
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_my_task:
                // The task URL comes from the last setData call.
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl, mActivity, "my_task", false);
                break;
            case R.id.avatar:
                // Each pair ties a header view to a transition name, so avatar, cover and nickname
                // animate into PersonalInfoActivity.
                Pair pairIcon = Pair.create((View) mAvatar, "transition_userhead");
                Pair pairCover = Pair.create((View) mUcZoomIv, "transition_cover");
                Pair pairNickname = Pair.create((View) mNickName_2, "transition_name");
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(mActivity,
                                pairIcon, pairCover, pairNickname);
                Intent intent = new Intent(DemoMainMineFragment.this.mthis, PersonalInfoActivity.class);
                ActivityCompat.startActivity(mActivity, intent, options.toBundle());
                break;
            case R.id.iv_level:
            case R.id.iv_dot:
                // The level badge and the dot both open the grade web page, with the user id
                // appended as a uid query parameter.
                JsToJumpUtil.getInstance().JsTo(AppConfig.MY_GRADE+ "?uid=" + MyApplication.getInstance().getUserId_2(), getActivity(), "", false);
              break;
            case R.id.menu_btn:
                // Posts an "open" MessageEvent for whichever subscriber handles the side menu.
                EventBus.getDefault().post(new MessageEvent("open"));
                break;
            case R.id.tv_my_live:

                 gotoActivity(PersonalInfoActivity.class);
                break;
            case R.id.tv_my_wallet:

                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_zan_nums:
            case R.id.tv_zan:

                LikeNumDialog dialog = new LikeNumDialog(mthis);
                dialog.setPositiveButton(v -> dialog.dismiss());
                dialog.show();
                // The title is set after show(), using the nickname and like count stored by the
                // last setData.
                dialog.setTitle("\" "+nickname+" \"共获得 "+like_num_str +" 个赞");
                break;
            case R.id.tv_publish:
            case R.id.tv_publish_nums:
                gotoActivity(MyUpLoadVideoActivity.class);
                break;
            case R.id.tv_fans:
            case R.id.tv_fans_nums:
                Bundle mBundle = new Bundle();
                // Passes the user id stored by setData so the list screen loads this user's fans.
                mBundle.putString("user_id",MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFansActivity.class, false,mBundle );
                break;
            case R.id.tv_follow_nums:
            case R.id.tv_follow:
                Bundle bundle = new Bundle();
                // Same id source as the fans case, for the follow list.
                bundle.putString("user_id",MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFollowActivity.class, false,bundle );
                break;
            default:
                break;
        }
    }

    @Override
    public Fragment getFragment(int type) {
        Fragment fragment;
        switch (type) {
            case 0:
                fragment = ProductionFragment.newInstance(11, "");
                break;
            case 1:
                fragment = LikeVideoFragment.newInstance(11, "");
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Subscribe
    public void onEvent(UpdatePersonalAvatar avatar) {
        if (avatar != null) {
            if (TextUtils.equals(avatar.getType(), "avatar")) {
                String property = MyApplication.getInstance().getProperty("avatar");
                if (!TextUtils.isEmpty(property)) {
                    GlideUtil.getInstance().loadRound(DemoMainMineFragment.this.mthis, property, mAvatar);
                }
            } else {
                String property = MyApplication.getInstance().getProperty("avatar_cover");
                if (!TextUtils.isEmpty(property)) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(DemoMainMineFragment.this.mthis, property, mUcZoomIv);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose view ids are bound by the @BindView fields above.
        return R.layout.fragment_mine_demo;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


}
