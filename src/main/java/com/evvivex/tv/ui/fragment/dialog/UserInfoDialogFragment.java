/*
 * Shows a bottom-anchored profile card for one user in a live room and lets the viewer act on that
 * user. onCreateDialog builds the window, binds the views and calls initData, which reads the
 * arguments, fills the views through fillUi and prepares the two flip-card animations. Permission
 * flags from the passed bean decide which action buttons appear. onViewClicked sends each tap
 * either to a local action (flipping a level card, opening a screen, posting an event) or to an
 * API call whose response updates the views, edits the cached permission flags and posts
 * MessageEvents on the EventBus.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.entity.response.bean.LiveUserPopBeanV2;
import com.evvivex.tv.ui.activity.AnchorLabelActivity;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.ShapeUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.PullDismissCommonLayout;
import com.evvivex.tv.view.wave.WaveView;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tandong.bottomview.view.BottomView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the room, target user and anchor ids read from the arguments, plus the target user and
 * permission beans that fillUi caches for the click handlers and network callbacks.
 */
public class UserInfoDialogFragment extends BaseDialogFragment {

    private int action;
    private String roomId;
    private String uid;
    private String anchorId;
    private Context mContext;
    private BottomView mManageMenu;
    private String nickname;
    private View mRootView;
    private AnimatorSet mUserTopOutSet;
    private AnimatorSet mUserBottomInSet;
    private AnimatorSet mLiveTopOutSet;
    private AnimatorSet mLiveBottomInSet;

    /**
     * Shared by both user-card animator sets. The level container stops taking clicks when a flip
     * starts and takes them again when one ends, so a tap during the animation cannot retarget and
     * restart the sets mid-flip.
     */
    AnimatorListenerAdapter mUserAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFUserLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFUserLevel.setClickable(true);
        }
    };
    /**
     * Same click guard for the anchor-level card, toggling mFLiveLevel instead of the user-level
     * container.
     */
    AnimatorListenerAdapter mLiveAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFLiveLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFLiveLevel.setClickable(true);
        }
    };
    /**
     * Tracks which face each card shows; false means the front layout is visible. flipUserCard and
     * flipLiveCard read these flags to pick the outgoing and incoming targets and invert them on
     * every flip.
     */
    private boolean mIsUserShowBack = false;
    private boolean mIsLiveShowBack = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because the click handlers, label inflation and network callbacks use it
        // after creation.
        mContext = getContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels; //获取界面的宽度px

        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog

        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The decor view is the outermost view of the dialog window, so translating it in the pull
        // listener moves the whole card.
        mRootView = w.getDecorView();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_user_info, null);
        dialog.setContentView(v);
        w.setWindowAnimations(R.style.BottomToTopAnim);
        w.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        // Full screen width in pixels from dm, with height wrapping the content; with bottom
        // gravity the card spans the lower edge of the screen.
        w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        // Binding must come before initData, because fillUi and the listener setup dereference the
        // @BindView fields and would hit null views otherwise.
        ButterKnife.bind(this, v);
        initData();
        return dialog;
    }

    /**
     * Reads the arguments, fills the views, wires dismissal by tap and by pull, then prepares the
     * flip animations and camera distances. A missing or null string argument falls back to "1"; a
     * missing bean makes fillUi return at once, leaving the layout defaults.
     */
    private void initData() {
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle.
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId", "1");
        uid = bundle.getString("uid", "1");
        anchorId = bundle.getString("anchorId", "1");
        LiveUserPopBeanV2 liveUserPopBean = bundle.getParcelable("liveUserPopBean");
        fillUi(liveUserPopBean);
        mViewDismiss.setOnClickListener(v -> dismiss());
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {

            // Receives a drag offset from the pull layout. Any view animation is cleared and any
            // property animation cancelled first, so a settle-back animation still running cannot
            // overwrite the offset set by hand.
            @Override
            public void onPullDismiss(float translationY) {
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean isDismiss) {
                if (isDismiss) {
                    dismiss();
                } else {
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0)
                    ;
                }
            }
        });
        // The animator sets must exist before any tap reaches flipUserCard or flipLiveCard, which
        // use them without null checks.
        initAnimatorSet();
        setUserCameraDistance();
        setLiveCameraDistance();
    }

    /**
     * The viewer's permission flags toward this user, taken from the bean in fillUi. manageSwitch
     * edits its two manage flags in place, and the send-message tap returns early while it is
     * null.
     */
    private LiveUserPopBeanV2.PermissionsBean mPermissionsBean;
    @BindView(R.id.f__live_level)
    FrameLayout mFLiveLevel;
    @BindView(R.id.f_live_back)
    FrameLayout mFLiveBack;
    @BindView(R.id.f__user_level)
    FrameLayout mFUserLevel;
    @BindView(R.id.f_user_back)
    FrameLayout mFUserBack;
    @BindView(R.id.cons_font_level)
    ConstraintLayout mConsFontLevel;
    @BindView(R.id.cons_live_level)
    ConstraintLayout mConsFontLiveLevel;
    @BindView(R.id.l_cons_level)
    LinearLayoutCompat mLConsLevel;
    @BindView(R.id.live_level_iv)
    ImageView mLiveLevelIv;
    @BindView(R.id.live_level_percent)
    TextView mLiveLevelPercent;
    @BindView(R.id.live_level_tv)
    TextView mLiveLevelTv;
    @BindView(R.id.live_wave_view)
    WaveView mLiveWaveView;
    @BindView(R.id.iv_user_back_level)
    ImageView mIvUserBackLevel;
    @BindView(R.id.iv_live_back_level)
    ImageView mIvLiveBackLevel;
    @BindView(R.id.view_dismiss)
    View mViewDismiss;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.iv_vip_border_bg)
    ImageView mIvVipBorderBg;
    @BindView(R.id.cons_stroke)
    ConstraintLayout mConsStroke;
    @BindView(R.id.l_anchor_label)
    LinearLayoutCompat mLAnchorLabel;
    @BindView(R.id.about_me_btn)
    TextView mAboutMeBtn;
    @BindView(R.id.s_anchor_label)
    HorizontalScrollView mSAnchorLabel;
    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;

    @SuppressLint("SetTextI18n")
    private void fillUi(LiveUserPopBeanV2 liveUserPopBean) {
        if (liveUserPopBean == null) {
            return;
        }

        // Stored before the null check so the send-message tap can later read this user's id.
        user = liveUserPopBean.getUser();

        if (user == null) {
            return;
        }

        int is_anchor = user.getIs_anchor();

        if (is_anchor == 1) {
            mSAnchorLabel.setVisibility(View.VISIBLE);
            List<LiveUserPopBeanV2.Impression> impression = liveUserPopBean.getImpression();
            if (impression != null) {
                // Walking from the last impression and inserting each label at index 0 keeps list
                // order ahead of any views already in the container. For names A, B, C the inserts
                // go C, then B before it, then A, giving A B C.
                for (int i = impression.size() - 1; i >= 0; i--) {
                    TextView label = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_anchor_label, mLAnchorLabel, false);
                    // Each label's background shape is built by ShapeUtil from that impression's
                    // colour.
                    label.setBackground(ShapeUtil.getShape(mContext, impression.get(i).getColor()));
                    label.setText(impression.get(i).getName());
                    mLAnchorLabel.addView(label, 0);
                }
            }
        } else {
            mSAnchorLabel.setVisibility(View.GONE);
        }

        mAboutMeBtn.setText("@TA");
        GlideUtil.getInstance().loadRound(getActivity(), liveUserPopBean.getUser().getAvatar(), ivUserHead);
        mPermissionsBean = liveUserPopBean.getPermissions();
        if (mPermissionsBean == null) {
            return;
        }
        setOptionData();

        // Progress is turned into a whole percentage for the wave view. A level progress of 0.456
        // becomes 45.6, formats as "46" with no fraction digits and parses to 46. Any formatted
        // text that Integer.parseInt rejects sets the wave to 0 instead.
        final NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(0);
        int userProgress;
        try {
            userProgress = Integer.parseInt(instance.format(user.getLevel_progress() * 100f));
            mUserWaveView.setProgress(userProgress);
        } catch (Exception e) {
            mUserWaveView.setProgress(0);

        }
        // The percent formatter multiplies by 100 and adds the locale's percent sign, so 0.456
        // shows as "46%" in an English locale.
        mLiveLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getAnchor_level_progress()));
        mUserLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getLevel_progress()));

        // The manager button is hidden only when both manage flags are 0. If both are 1, the
        // cancel label assigned second is the one shown.
        if ((mPermissionsBean.getSetting_manage() == 0) && (mPermissionsBean.getCancel_manage() == 0)) {
            tvDialogManager.setVisibility(View.GONE);
        } else {
            tvDialogManager.setVisibility(View.VISIBLE);

            if (mPermissionsBean.getSetting_manage() == 1) {
                tvDialogManager.setText("设控");
            }

            if (mPermissionsBean.getCancel_manage() == 1) {
                tvDialogManager.setText("取控");
            }
        }
        final String vip_status = user.getVip_status();

        if (TextUtils.equals(user.getGuard_status(), "0")) {
            ivGuard.setVisibility(View.GONE);
        } else {
            ivGuard.setVisibility(View.VISIBLE);
        }

        // TextUtils.equals handles null, so the verified badge appears only for exactly "1" and
        // hides for null or any other value.
        if (TextUtils.equals("1", user.getVerified())) {
            ivVerified.setVisibility(View.VISIBLE);
        } else {
            ivVerified.setVisibility(View.GONE);
        }

        // Gender "1" and "2" pick their icons; any other value, including null, picks the unknown
        // icon.
        if (TextUtils.equals("1", user.getGender())) {
            ivSex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals("2", user.getGender())) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }
        tvSign.setText(user.getSign());
        tvAddress.setText(user.getAddress());
        tvFansNum.setText(user.getFansCount());
        FontsUtils.getInstance().setOcticons("medium", tvFansNum);
        tvFollowNum.setText(user.getFollowCount());
        FontsUtils.getInstance().setOcticons("medium", tvFollowNum);
        nickname = user.getNickname();
        tvName.setText(nickname);
        tvSendNum.setText(user.getSendCount());
        FontsUtils.getInstance().setOcticons("medium", tvSendNum);
        tvIncomeNum.setText(user.getTotal_millet());
        FontsUtils.getInstance().setOcticons("medium", tvIncomeNum);
        final String userLevel = user.getLevel();
        // Only "0" and "1" are handled. Any other vip_status leaves the border, badge and identity
        // views as the layout set them.
        if (TextUtils.equals(vip_status, "0")) {
            mIvVipBorderBg.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            mivVipIdentity.setVisibility(View.GONE);
        } else if (TextUtils.equals(vip_status, "1")) {
            mIvVipBorderBg.setVisibility(View.VISIBLE);
            mivVipIdentity.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
        }

        // The same level string keys both the front icon and the back-face background through
        // LiveUtils, so both faces of the user card show one level.
        userLevelIv.setImageResource(LiveUtils.getLevelResId(userLevel));
        mIvUserBackLevel.setImageResource(LiveUtils.getLevelBgResId(userLevel));
        userLevelTv.setText(userLevel);
        final int anchor_level = user.getAnchor_level();
        mLiveLevelTv.setText("" + anchor_level);//主播等级

        // The int anchor level becomes a string so it fits the string-keyed LiveUtils lookups;
        // level 12 becomes "12".
        mLiveLevelIv.setImageResource(LiveUtils.getLiveLevelResId(anchor_level + ""));
        mIvLiveBackLevel.setImageResource(LiveUtils.getLiveLevelBgResId(anchor_level + ""));
        ivSex.setImageResource(LiveUtils.getSexRes(user.getGender())); //设置性别


        // Shows the app's account label, a full-width colon and the user's id.
        tvUserId.setText(AppConfig.APP_ACCOUNT_NAME+"：" + user.getUser_id());
        if (user.getIs_follow() == 1) {
            tvFollowBtn.setText("已关注");
        } else {
            tvFollowBtn.setText("+ 关注");
        }

        // When the card shows the signed-in user's own profile, the follow, mention, blacklist,
        // message and report buttons are all hidden. Otherwise follow and mention always show, and
        // the other three each follow their permission flag.
        if (TextUtils.equals(user.getUser_id(), MyApplication.getInstance().getUserId_2())) {
            tvFollowBtn.setVisibility(View.GONE);
            mAboutMeBtn.setVisibility(View.GONE);
            mTvBlacklist.setVisibility(View.GONE);
            mTvSendMsg.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
        } else {
            tvFollowBtn.setVisibility(View.VISIBLE);
            mAboutMeBtn.setVisibility(View.VISIBLE);
            if (mPermissionsBean.getPull_black() == 1) {
                mTvBlacklist.setVisibility(View.VISIBLE);
            } else {
                mTvBlacklist.setVisibility(View.GONE);

            }
            if (mPermissionsBean.getPrivate_letter() == 0) {
                mTvSendMsg.setVisibility(View.GONE);
            } else {
                mTvSendMsg.setVisibility(View.VISIBLE);
            }
            if (mPermissionsBean.getReport_on() == 0) {
                tvReport.setVisibility(View.GONE);
            } else {
                tvReport.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.equals("1", user.getControl_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", user.getGuard_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }
        // The anchor-level card and its wave appear only for anchors. The wave uses the same
        // formatter and fallback as the user wave, so 0.3 becomes 30.
        if (is_anchor == 1) {
            mFLiveLevel.setVisibility(View.VISIBLE);
            int anchorProgress = 0;
            try {
                anchorProgress = Integer.parseInt(instance.format(user.getAnchor_level_progress() * 100f));
                mLiveWaveView.setProgress(anchorProgress);
            } catch (Exception e) {
                mLiveWaveView.setProgress(0);
            }
        } else {
            mFLiveLevel.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.user_level_iv)
    ImageView userLevelIv;

    /**
     * The kick and mute buttons show for any non-zero flag and hide for 0. Only fillUi calls this,
     * after confirming that mPermissionsBean is not null.
     */
    private void setOptionData() {
        LiveUserPopBeanV2.PermissionsBean permissions = mPermissionsBean;
        if (permissions.getKicking() == 0) {
            mTvManageKick.setVisibility(View.GONE);
        } else {
            mTvManageKick.setVisibility(View.VISIBLE);
        }
        if (permissions.getShutSpeak() == 0) {
            mTvManageShutup.setVisibility(View.GONE);
        } else {
            mTvManageShutup.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置摄像头距离，从而更好地显示翻转动画
     */
    private void setUserCameraDistance() {
        // The distance scales with screen density so the perspective looks alike across screens;
        // on a density-3 screen it is 48000 pixels. The front and back faces get the same value,
        // so both halves of a flip share one perspective.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mConsFontLevel.setCameraDistance(scale);
        mFUserBack.setCameraDistance(scale);
    }

    /**
     * Same density-scaled distance for the anchor card's front and back faces.
     */
    private void setLiveCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mConsFontLiveLevel.setCameraDistance(scale);
        mFLiveBack.setCameraDistance(scale);
    }


    @SuppressLint("ResourceType")
    private void initAnimatorSet() {
        // Each card gets its own pair of sets loaded from the same two animator resources. An
        // AnimatorSet holds one target at a time, and the two cards flip independently.
        mUserTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_out);
        mUserBottomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_in);
        mLiveTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_out);
        mLiveBottomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_in);
        mUserTopOutSet.addListener(mUserAnimatorListenerAdapter);
        mUserBottomInSet.addListener(mUserAnimatorListenerAdapter);
        mLiveTopOutSet.addListener(mLiveAnimatorListenerAdapter);
        mLiveBottomInSet.addListener(mLiveAnimatorListenerAdapter);
    }


    /**
     * 翻转卡片
     */
    public void flipUserCard() {
        // The first flip sends the front out and the back in and records the back as showing; the
        // next flip swaps the targets back. Targets are reassigned before every start because the
        // same two sets serve both directions.
        if (!mIsUserShowBack) {
            mUserTopOutSet.setTarget(mConsFontLevel);
            mUserBottomInSet.setTarget(mFUserBack);
            mIsUserShowBack = true;
        } else {
            mUserTopOutSet.setTarget(mFUserBack);
            mUserBottomInSet.setTarget(mConsFontLevel);
            mIsUserShowBack = false;
        }
        mUserTopOutSet.start();
        mUserBottomInSet.start();
    }

    /**
     * Same toggle for the anchor-level card, driven by mIsLiveShowBack.
     */
    private void flipLiveCard() {
        if (!mIsLiveShowBack) {
            mLiveTopOutSet.setTarget(mConsFontLiveLevel);
            mLiveBottomInSet.setTarget(mFLiveBack);
            mIsLiveShowBack = true;
        } else {
            mLiveTopOutSet.setTarget(mFLiveBack);
            mLiveBottomInSet.setTarget(mConsFontLiveLevel);
            mIsLiveShowBack = false;
        }
        mLiveTopOutSet.start();
        mLiveBottomInSet.start();
    }


    @OnClick({R.id.tv_send_msg, R.id.tv_follow_btn, R.id.tv_report,R.id.tv_add_label, R.id.tv_manage_shutup, R.id.tv_manage_kick, R.id.tv_dialog_manager,
            R.id.tv_blacklist, R.id.f__user_level, R.id.tv_home_btn, R.id.iv_userHead, R.id.f__live_level, R.id.about_me_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage_shutup:
                if (!FastClickUtil.isFastClick()) {
                    shutUp();

                }
                break;
            //屏蔽
            case R.id.tv_blacklist:
                if (!FastClickUtil.isFastClick()) {
                    addBlacklist();
                }
                break;
            // Posts "aboutMe" with the nickname captured in fillUi, then closes. nickname is null
            // if fillUi returned before reaching it.
            case R.id.about_me_btn:
                EventBus.getDefault().post(new MessageEvent("aboutMe"  ,nickname));
                dismiss();
                break;
            case R.id.tv_send_msg:
                if (!FastClickUtil.isFastClick()) {
                    // Returns without feedback when no permissions arrived. The chat opens only
                    // when send_private_letter is 1; any other value shows the blacklist notice
                    // instead.
                    if(null == mPermissionsBean){
                        return;
                    }

                    if(mPermissionsBean.getSend_private_letter() == 1){
                    if(user != null){
                        SessionHelper.startP2PSession(getActivity(), user.getUser_id());
                    }else{
                        Toasty.info(getActivity(),"获取user为空").show();
                    }
                    }else{
                        Toasty.info(mContext,"对方已将您列入黑名单").show();
                    }

                }
                break;
            // The avatar and the home button both open the profile screen for uid from the
            // arguments, not for the bean's user id.
            case R.id.iv_userHead:
            case R.id.tv_home_btn:
                Intent intent = new Intent(getActivity(), HomePageActivity.class);
                intent.putExtra("user_id", uid);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_report: //举报
                // Reporting is passed on as a "report" event carrying uid; the dialog itself sends
                // no request.
                EventBus.getDefault().post(new MessageEvent("report", uid));
                dismiss();
                break;
            case R.id.tv_follow_btn:
                // The response to getFollow sets the button label, so the text changes only after
                // the server answers.
                getFollow(uid);
                break;
            case R.id.f__user_level:
                flipUserCard();
                break;
            case R.id.f__live_level:
                flipLiveCard();
                break;
            case R.id.tv_dialog_manager: //点击
                if (!FastClickUtil.isFastClick()) {
                    manageSwitch();
                }
                break;
            case R.id.tv_manage_kick://踢人
                if (!FastClickUtil.isFastClick()) {
                    kicking();
                }
                break;

            case R.id.tv_add_label:
                // Opens the anchor label screen for the uid from the arguments.
                Intent intent2 = new Intent(mContext, AnchorLabelActivity.class);
                intent2.putExtra("user_id",uid);
                startActivity(intent2);
            default:
                break;

        }
    }

    /**
     * On success hides the blacklist button, shows the server's message and posts "addBlackList"
     * with uid so other parts of the app can react.
     */
    private void addBlacklist() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);

        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mTvBlacklist.setVisibility(View.GONE);
                Toasty.info(mContext, baseResponse.getMsg()).show();
                EventBus.getDefault().post(new MessageEvent("addBlackList", uid));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Toggles manager status for uid in anchorId's room. The response status, not the request,
     * decides the new state that the flags and the label record.
     */
    private void manageSwitch() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("anchor_id", anchorId);

        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                // Status 1 means uid is now a manager: the flags switch to cancel-only, the label
                // shows the cancel text and "set.manage" is posted. Any other status reverses the
                // flags and the label, with no event posted.
                if (liveSetBeanBaseResponse.getData().getStatus() == 1) {
                    mPermissionsBean.setCancel_manage(1);
                    mPermissionsBean.setSetting_manage(0);
                    Toasty.info(mContext, liveSetBeanBaseResponse.getMsg()).show();
                    tvDialogManager.setText("取控");
                    EventBus.getDefault().post(new MessageEvent("set.manage", uid));
                } else {
                    Toasty.info(mContext, liveSetBeanBaseResponse.getMsg()).show();
                    mPermissionsBean.setSetting_manage(1);
                    mPermissionsBean.setCancel_manage(0);
                    tvDialogManager.setText("设控");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * On status 1 hides the kick button, shows the server's message and posts "set.kick" with uid.
     * Any other status changes nothing visible.
     */
    private void kicking() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);

        AppApiService.getInstance().kicking(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                //踢人
                if (liveSetBeanBaseResponse.getData().getStatus() == 1) {
                    mTvManageKick.setVisibility(View.GONE);
                    Toasty.info(mContext, liveSetBeanBaseResponse.getMsg()).show();
                    EventBus.getDefault().post(new MessageEvent("set.kick", uid));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * On status 1 hides the mute button, shows the server's message and posts "set.shutUp" with
     * uid. Any other status changes nothing visible.
     */
    private void shutUp() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().shutUp(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                //禁言
                if (liveSetBeanBaseResponse.getData().getStatus() == 1) {

                    mTvManageShutup.setVisibility(View.GONE);
                    Toasty.info(mContext, liveSetBeanBaseResponse.getMsg()).show();
                    EventBus.getDefault().post(new MessageEvent("set.shutUp", uid));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The target user from the bean, set at the start of fillUi. It stays null when the bean
     * itself was null, and the send-message tap checks for that.
     */
    private LiveUserPopBeanV2.UserBean user;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_verify)
    ImageView ivVerified;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vip_identity)
    ImageView mivVipIdentity;
    @BindView(R.id.tv_home_btn)
    TextView tvHomeBtn;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;
    @BindView(R.id.tv_blacklist)
    TextView mTvBlacklist;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_dialog_manager)
    TextView tvDialogManager;
    @BindView(R.id.tv_manage_shutup)
    TextView mTvManageShutup;
    @BindView(R.id.tv_manage_kick)
    TextView mTvManageKick;
    @BindView(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @BindView(R.id.identity_ll)
    View iDentityll;

    @BindView(R.id.user_wave_view)
    WaveView mUserWaveView;
    @BindView(R.id.user_level_percent)
    TextView mUserLevelPercent;

    /**
     * The server's status gives the follow state after the toggle: 0 means not following and any
     * other value means following. The button label is set from it in both cases.
     */
    protected void getFollow(String touid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", touid);

        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                if (liveSetBeanBaseResponse.getData().getStatus() == 0) {
                    // anchorId is never null here, because getString with a default returns "1"
                    // for a missing or null entry. The "follow" event, carrying "0" or "1", is
                    // posted only when the followed user is this room's anchor.
                    if (anchorId.equals(touid)) {
                        EventBus.getDefault().post(new MessageEvent("follow", "0"));
                    }
                    tvFollowBtn.setText("+ 关注");
                } else {
                    tvFollowBtn.setText("已关注");
                    if (anchorId.equals(touid)) {
                        EventBus.getDefault().post(new MessageEvent("follow", "1"));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
