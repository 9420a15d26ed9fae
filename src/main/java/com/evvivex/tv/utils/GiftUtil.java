/*
 * Runs gift effects on screen from one shared instance. Ordinary gifts appear as at most two
 * sliding rows keyed by sender, and each row's counter rises as that sender repeats the gift. A
 * one-second poller per row removes the row four seconds after its last gift, then promotes one
 * sender waiting in mGiftShowQueue. Luxury effects share the giftAnimationPlayEnd gate, so the
 * ones that check it never overlap, and the gift being played sits at the head of
 * mLuxuryGiftShowQueue. When a luxury effect completes, it removes that head, reopens the gate and
 * hands the new head, if any, to the caller's GiftSwitchPlayAnimListener.
 */
package com.evvivex.tv.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.evvivex.db.GiftResources;
import com.evvivex.db.GiftResourcesManager;
import com.evvivex.tv.R;
import com.evvivex.tv.config.Constants;
import com.evvivex.tv.entity.response.bean.SendGiftBean;
import com.evvivex.tv.entity.response.socket.EnterMsg;
import com.evvivex.tv.gift.SilkyAnimation;
import com.evvivex.tv.listener.GiftSwitchPlayAnimListener;
import com.evvivex.tv.widget.AvatarView;
import com.evvivex.tv.widget.MySurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftUtil {
    /**
     * Row view for each sender user id whose ordinary-gift row is on screen. It holds at most two
     * entries, because a row is created only while the size is below 2, and a timed-out row is
     * removed before a waiting sender gets a new one.
     */
    private Map<Integer, View> mGiftShowNow;
    /**
     * Latest gift bean for each sender, whether shown or waiting. Its giftcount is the running
     * total for the row, and its sendTime is the last refresh, which the poller compares against
     * four seconds. Senders beyond the two rows stay here until a slot frees up.
     */
    private Map<Integer, SendGiftBean> mGiftShowQueue;
    private List<EnterMsg.DataBean> mJoinRoomAnimationQueue;
    /**
     * Luxury gifts in playing order. Index 0 is the gift being played: each completion path
     * removes index 0, and if anything is left, it passes the new index 0 to the listener. Nothing
     * in this class appends to the list, so callers add gifts through the getter.
     */
    protected List<SendGiftBean> mLuxuryGiftShowQueue;
    private AnimationDrawable angelAnimationDrawable;

    /**
     * Returns the live list itself, so anything a caller adds is what the luxury paths later
     * remove and hand on.
     */
    public List<SendGiftBean> getmLuxuryGiftShowQueue() {
        return mLuxuryGiftShowQueue;
    }

    //豪华礼物动画是否播放结束
    protected boolean giftAnimationPlayEnd = true;

    /**
     * Sender id holding row slot 1 and sender id holding row slot 2, where 0 marks a free slot.
     * Pollers keep only the slot index and read the current id back from these fields at each run.
     */
    protected int mShowGiftFirstUid = 0;
    protected int mShowGiftSecondUid = 0;

    // Raised by onGiftClear so that slot pollers started before the clear stop.
    private int mGiftClearCount = 0;

    /**
     * Private, so the holder's instance is the only one; all maps and lists start empty.
     */
    private GiftUtil() {
        mGiftShowNow = new HashMap<>();
        mGiftShowQueue = new HashMap<>();
        mJoinRoomAnimationQueue = new ArrayList<>();
        mLuxuryGiftShowQueue = new ArrayList<>();
    }

    public static GiftUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so the instance, on the first getInstance
     * call, and class initialization is thread-safe.
     */
    private static class SingletonHolder {
        private static final GiftUtil instance = new GiftUtil();
    }

    /**
     * Entry point for an ordinary gift. A new sender with a free slot gets a new row, and a new
     * sender with both slots taken only waits in mGiftShowQueue. The same gift again raises the
     * stored count, and a different gift on a shown row resets that row to x1.
     */
    public void showOrdinaryGiftInit(Activity activity, Handler mHandler, LinearLayout llShowGiftAnimator, SendGiftBean bean) {
        boolean saveGift = false;
        boolean same = true;
        boolean showNewAnimation = false;
        View mGiftNow = mGiftShowNow.get(bean.getUser_id());
        // Stamped before storing, so a bean saved just below already counts as fresh for the
        // four-second timeout.
        bean.setSendTime(System.currentTimeMillis());

        // First gift from this sender. Because it is stored before the comparison below, it is
        // compared with itself, so a first gift always counts as same.
        if (mGiftShowQueue.get(bean.getUser_id()) == null) {
            mGiftShowQueue.put(bean.getUser_id(), bean);
            saveGift = true;
        }

        // For a repeat sender the stored bean is the earlier gift, so this detects a change of
        // gift id.
        if (bean.getGiftid() != mGiftShowQueue.get(bean.getUser_id()).getGiftid()) {
            same = false;
        }

        // Opens a row only while fewer than two are shown. Example: rows for senders 7 and 9 exist
        // and sender 12 sends. The size is 2, so no row is made, showNewAnimation stays false, and
        // sender 12 just waits in mGiftShowQueue.
        if (mGiftShowNow.size() < 2 && mGiftNow == null) {
            mGiftNow = initShowEvenSentSendGift(activity, bean);
            showNewAnimation = true;
        }

        if (mGiftNow != null) {
            showNewAnimation = true;
        }

        // A different gift from a sender with a visible row reuses that row. The icon, gift name
        // and counter are reset, and the new bean replaces the stored one, so later repeats count
        // up from the new bean's own giftcount.
        if (!same && mGiftNow != null) {
            //显示新礼物相关收拾
            ((AvatarView) mGiftNow.findViewById(R.id.av_gift_icon)).setAvatarUrl(bean.getGifticon());
            ((TextView) mGiftNow.findViewById(R.id.tv_show_gift_num)).setText("x1");
            ((LottieAnimationView) mGiftNow.findViewById(R.id.mLottie_gift)).playAnimation();
            ((TextView) mGiftNow.findViewById(R.id.tv_gift_gname)).setText("送了" + bean.getGiftname());
            mGiftShowQueue.put(bean.getUser_id(), bean);
        }

        // A repeat of the same gift adds one to the stored bean, not the incoming one. Example: a
        // stored count of 3 becomes 4, and showGiftNumAnimation below shows x4 if the row is up. A
        // waiting sender's count grows too, but nothing is drawn.
        if (!saveGift && same) {
            SendGiftBean giftBean = mGiftShowQueue.get(bean.getUser_id());
            giftBean.setGiftcount(giftBean.getGiftcount() + 1);
        }


        // A bean that is both freshly saved and shown means a row was just created, so the row
        // slides in, and its counter is first shown when the slide ends. Otherwise an existing row
        // only pulses its counter.
        if (showNewAnimation && saveGift) {
            //显示新礼物
            showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, mGiftNow, bean, 1);
        } else if (showNewAnimation && same) {
            //显示礼物数量
            showGiftNumAnimation(mGiftNow.findViewById(R.id.tv_show_gift_num), mGiftNow.findViewById(R.id.mLottie_gift), bean.getUser_id());
        }
    }

    /**
     * 初始化展示礼物
     */
    protected View initShowEvenSentSendGift(Activity activity, SendGiftBean bean) {
        // Inflated without a parent; showEvenSentGiftAnimation attaches it. Callers must make sure
        // a slot is free: whenever slot 1 is taken, slot 2 is written, replacing any id it held.
        View mGiftNow = activity.getLayoutInflater().inflate(R.layout.item_show_gift_animator, null);
        if (mShowGiftFirstUid == 0) {
            mShowGiftFirstUid = bean.getUser_id();
        } else {
            mShowGiftSecondUid = bean.getUser_id();
        }
        mGiftShowNow.put(bean.getUser_id(), mGiftNow);
        return mGiftNow;
    }

    /**
     * 展示礼物动画
     */
    protected void showEvenSentGiftAnimation(Activity activity, final LinearLayout llShowGiftAnimator, final Handler mHandler, View mGiftNow, SendGiftBean gitInfo, int i) {
        // Fills the row from the bean, appends it to the container and slides it in. When the
        // slide ends, it shows the counter, slides the gift icon in and starts this row's removal
        // poller.
        AvatarView mGiftIcon = mGiftNow.findViewById(R.id.av_gift_icon);
        final TextView mGiftNum = mGiftNow.findViewById(R.id.tv_show_gift_num);
        final LottieAnimationView mLottie_gift = mGiftNow.findViewById(R.id.mLottie_gift);
        ((AvatarView) mGiftNow.findViewById(R.id.av_gift_uhead)).setAvatarUrl(gitInfo.getAvatar());
        ((TextView) mGiftNow.findViewById(R.id.tv_gift_uname)).setText(gitInfo.getNicename());
        ((TextView) mGiftNow.findViewById(R.id.tv_gift_gname)).setText("送了" + gitInfo.getGiftname());
        mGiftIcon.setAvatarUrl(gitInfo.getGifticon());
        if (llShowGiftAnimator != null)
            llShowGiftAnimator.addView(mGiftNow);
        // Moves from 340 px left of its laid-out place to that place in 300 ms.
        final ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(mGiftNow, "translationX", -340, 0);
        // Snapshot of the clear counter. If onGiftClear runs after this point, the poller quits,
        // so it never acts on the cleared maps.
        final int clearCount = mGiftClearCount;
        mObjectAnimator.setDuration(300);
        mObjectAnimator.start();
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //执行送礼数量动画。
                showGiftNumAnimation(mGiftNum, mLottie_gift, gitInfo.getUser_id());
                // The icon starts from the same -340 offset as the row but takes 500 ms, so it
                // arrives after the row has settled.
                ObjectAnimator oa = ObjectAnimator.ofFloat(mGiftIcon, "translationX", -340, 0);
                oa.setDuration(500);
                oa.start();

                //结束动画后，启动定时消失任务
                int index;
                // The slot is worked out from the sender id when the slide ends. The poller keeps
                // only this index, so at each run it checks whoever then holds the slot.
                if (mShowGiftFirstUid == gitInfo.getUser_id()) {
                    index = 1;
                } else {
                    index = 2;
                }
                final int finalIndex = index;
                if (mHandler != null) {
                    // Polls once a second. A true result reposts this same runnable, while false
                    // means the row was removed and the loop ends. Without a handler there is no
                    // poller, and the row is never timed out.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A clear happened after this row started, so the poller stops without
                            // rescheduling.
                            if (clearCount != mGiftClearCount) {
                                return;
                            }
                            if (timingDelGiftAnimation(activity, mHandler, llShowGiftAnimator, finalIndex)) {
                                if (mHandler != null) {
                                    mHandler.postDelayed(this, 1000);
                                }
                            } else {
                                // Also drops any copy of this runnable still waiting in the
                                // handler queue.
                                mHandler.removeCallbacks(this);
                            }
                        }
                    }, 1000);
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 展示礼物数量动画
     */
    protected void showGiftNumAnimation(final TextView mGiftNum, final LottieAnimationView mLottie_gift,
                                        int user_id) {
        // Shows the stored running total, not a passed-in value, and pops the counter from 1.5x
        // down to 0.2x and back to 1x in 200 ms. Refreshing sendTime here keeps the row alive,
        // because each repeat restarts the four-second timeout. A sender with no stored bean is
        // ignored.
        SendGiftBean sendGiftBean = mGiftShowQueue.get(user_id);
        if (sendGiftBean != null) {
            mGiftNum.setText("x" + sendGiftBean.getGiftcount());
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mGiftNum, scaleX, scaleY);
            objectAnimator.setDuration(200);
            objectAnimator.start();
            mLottie_gift.playAnimation();

            sendGiftBean.setSendTime(System.currentTimeMillis());
        }
    }

    /**
     * 定时去掉展示礼物动画
     */
    protected boolean timingDelGiftAnimation(Activity activity, Handler mHandler, LinearLayout llShowGiftAnimator, int index) {
        // Checks one slot and tells its poller whether to keep going. It returns true while the
        // slot's bean is missing or was refreshed within four seconds. On timeout it removes the
        // row, frees the slot, promotes one waiting sender and returns false.
        int itemPosition;
        if (index == 1) {
            itemPosition = mShowGiftFirstUid;
        } else {
            itemPosition = mShowGiftSecondUid;
        }
        SendGiftBean sendGiftBean = mGiftShowQueue.get(itemPosition);
        if (sendGiftBean != null) {
            // Example: with a last refresh at t=10000 ms, a poll at t=14500 gives 4500 > 4000, so
            // the row goes. Because polls are a second apart, a row vanishes between four and
            // about five seconds after its last gift.
            long activeTime = System.currentTimeMillis() - sendGiftBean.getSendTime();
            //4秒未更新数量，礼物消失。
            if (activeTime > 4 * 1000 && llShowGiftAnimator != null) {
                //礼物消失
                llShowGiftAnimator.removeView(mGiftShowNow.get(itemPosition));
                // Map entries and the slot id are cleared before the scan. This keeps the scan
                // from picking the sender just removed, and lets initShowEvenSentSendGift find
                // this slot free.
                mGiftShowQueue.remove(itemPosition);
                mGiftShowNow.remove(itemPosition);
                if (index == 1) {
                    mShowGiftFirstUid = 0;
                } else {
                    mShowGiftSecondUid = 0;
                }
                if (mGiftShowQueue.size() != 0) {
                    //缓存中是否存在送礼
                    Iterator iter = mGiftShowQueue.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        SendGiftBean gifType = (SendGiftBean) entry.getValue();
                        if (mShowGiftFirstUid == gifType.getUser_id()) {
                            continue;
                        }
                        if (mShowGiftSecondUid == gifType.getUser_id()) {
                            continue;
                        }
                        View view = initShowEvenSentSendGift(activity, gifType);
                        showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, view, gifType, 1);
                        break;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 展示新城堡动画
     */
    public void showNewCastalAnimation(Activity activity, Handler mHandler, RelativeLayout viewLiveContent,
                                       String anchorHead, SendGiftBean bean,
                                       GiftSwitchPlayAnimListener listener) {

        // Plays a frame animation on a background sized to the screen. After 4.4 s it moves the
        // sender's and the anchor's avatars inward and starts them shaking. When the frames
        // finish, it fades the background, removes the whole view and passes the next queued gift
        // on with id 0.
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        // Gate check: while another luxury effect runs, this call does nothing, and its gift stays
        // wherever the caller queued it.
        if (!giftAnimationPlayEnd) {
            return;
        }
        giftAnimationPlayEnd = false;

        View giftAnimationView = activity.getLayoutInflater().inflate(R.layout.gift_new_castle_animation, viewLiveContent, false);
        ImageView ivMBg = giftAnimationView.findViewById(R.id.iv_show_m);
        AvatarView ivUser = giftAnimationView.findViewById(R.id.iv_user);
        AvatarView ivAnchor = giftAnimationView.findViewById(R.id.iv_anchor);

        //改变城堡大小
        ViewGroup.LayoutParams ivMLayoutParams = ivMBg.getLayoutParams();
        ivMLayoutParams.width = mScreenWidth;
        // Height follows a 540:960 ratio of the width, so a 1080 px wide screen gives a 1080 x
        // 1920 background.
        ivMLayoutParams.height = mScreenWidth * 960 / 540;
        ivMBg.setLayoutParams(ivMLayoutParams);
        //给定头像位置
        RelativeLayout.LayoutParams aHLayoutParams = (RelativeLayout.LayoutParams) ivUser.getLayoutParams();
        // Both avatars sit above the bottom edge by 16/27 of the screen width, which is 640 px on
        // a 1080 px screen.
        aHLayoutParams.bottomMargin = mScreenWidth * 16 / 27;
        aHLayoutParams.leftMargin = 0;
        ivUser.setLayoutParams(aHLayoutParams);
        //给定头像位置
        RelativeLayout.LayoutParams aVLayoutParams = (RelativeLayout.LayoutParams) ivAnchor.getLayoutParams();
        aVLayoutParams.bottomMargin = mScreenWidth * 16 / 27;
        aVLayoutParams.rightMargin = 0;

        ivAnchor.setLayoutParams(aVLayoutParams);

        // Size read from the anchor avatar's layout params and used as the shake pivot for both
        // avatars.
        final int mHHeight = aVLayoutParams.height;
        final int mHWidth = aVLayoutParams.width;


        ivUser.setAvatarUrl(bean.getAvatar());
        ivAnchor.setAvatarUrl(anchorHead);

        viewLiveContent.addView(giftAnimationView);
        // Runs 4400 ms later on the view's own message queue, so it does not depend on mHandler.
        giftAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //左边头像走动画
                PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0, mScreenWidth / 2, mScreenWidth / 4);
                PropertyValuesHolder translationXV = PropertyValuesHolder.ofFloat("translationX", 0, -mScreenWidth / 2, -mScreenWidth / 4);


                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0, -(mScreenWidth * 16 / 27), -(mScreenWidth * 16 / 27));
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f);
                ObjectAnimator moveLeftHead = ObjectAnimator.ofPropertyValuesHolder(ivUser, translationX, translationY, alpha);

                moveLeftHead.setDuration(500);
                moveLeftHead.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The pivot height gets an extra 100 before shakeAnimation scales it by
                        // density.
                        shakeAnimation(activity, ivUser, mHWidth, mHHeight + 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                moveLeftHead.start();

                //右边头像走动画
                ObjectAnimator moveRightHead = ObjectAnimator.ofPropertyValuesHolder(ivAnchor, translationXV, translationY);
                moveRightHead.setDuration(500);
                moveRightHead.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        shakeAnimation(activity, ivAnchor, mHWidth, mHHeight + 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                moveRightHead.start();
                ivUser.setVisibility(View.VISIBLE);
                ivAnchor.setVisibility(View.VISIBLE);

            }
        }, 4400);
        // The runnable given here holds the fade-out and the hand-off of the next gift for this
        // effect.
        AnimationDrawableUtils.animateRawManuallyFromXML(R.drawable.gift_castle_animation, ivMBg, null, new Runnable() {
            @Override
            public void run() {
                // Without a handler, the fade, the view removal, the queue update and the gate
                // reset are all skipped.
                if (mHandler == null) {
                    return;
                }
                //消失动画。

                final Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (viewLiveContent == null) {
                            return;
                        }
                        // Only the background faded, but the whole inflated view, avatars
                        // included, is removed.
                        viewLiveContent.removeView(giftAnimationView);
                        // The finished head is dropped and the gate reopened before the listener
                        // is called. That way a listener that starts the next gift right away
                        // passes the gate check.
                        if (mLuxuryGiftShowQueue.size() > 0) {
                            mLuxuryGiftShowQueue.remove(0);
                        }
                        giftAnimationPlayEnd = true;
                        if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                            listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                ivMBg.startAnimation(animation);
            }
        });

    }

    private void shakeAnimation(Activity activity, final View v, int mHWidth, int mHHeight) {

        //获取硬件分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // The pivot is half the passed size scaled by screen density. Example: 60 and 160 at
        // density 3 give a pivot of 90, 240.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        Log.e("TAG", "mDensity=" + density);

        //Animation 动画基准点的x坐标为基准点距离控件左侧的距离乘以基准点距离控件左侧的百分比。
        RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f, mHWidth * density / 2, mHHeight * density / 2);
        RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f, mHWidth * density / 2, mHHeight * density / 2);

        ra1.setDuration(200);
        ra2.setDuration(200);


        // ra1 and ra2 start each other when they end, so the wobble loops; nothing in this method
        // ever stops it.
        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset so the finished animation can be started again on the next swing.
                ra1.reset();
                v.startAnimation(ra2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                v.startAnimation(ra1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        v.startAnimation(ra1);
    }

    /**
     * 大礼物动画
     */
    public void loadBigGift(Activity activity, MySurfaceView surfaceView, SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {

        // Plays the gift as a frame sequence read from disk onto the surface view. When the frames
        // are missing, it pushes their download along and reports the gift through
        // onMissingResource.
        if (!giftAnimationPlayEnd) {
            return;
        }
        giftAnimationPlayEnd = false;

        // Frames live under the package's gift path in a directory named by the gift id; no
        // directory means they are not downloaded yet.
        if (!FileUtils.isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid())) {
            Toasty.info(activity, "礼物资源下载中...").show();
            //判断改文件是否在下载任务中
            GiftResources giftResources = GiftResourcesManager.getInstance().unique(activity, mSendGiftBean.getGiftid() + "");
            // Only a gift that has a resource record and an already registered download task gets
            // pushed: the priority is raised to 100 and the task restarted. No new download is
            // created here.
            if (giftResources != null) {//判断是否是自己的资源列表
                if (OkDownload.getInstance().hasTask(giftResources.getFile())) {
                    DownloadTask downloadTask = OkDownload.getInstance().getTask(giftResources.getFile());
                    downloadTask.progress.priority = 100;//提前下载
                    downloadTask.restart();
                }
            }
            // Reopened before the listener runs, so the listener is free to start another effect.
            giftAnimationPlayEnd = true;
            if (listener != null) {
                // get(0) needs the luxury queue to be non-empty here, so the caller must queue the
                // gift before calling. A listener that plays startAnim instead closes the gate
                // again, and startAnim finishes the gift.
                listener.onMissingResource(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
            }
            // Checked again because the listener may have closed the gate. If the gate is still
            // open, this gift is dropped from the head and the next one, if any, is passed on with
            // this gift's id.
            if (giftAnimationPlayEnd) {
                if (mLuxuryGiftShowQueue.size() > 0) {
                    mLuxuryGiftShowQueue.remove(0);
                }
                if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
                    listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                }
            }
            return;
        }

        File giftRootDir = new File(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid());

        // The fps value is read as seconds per frame and turned into whole milliseconds. Example:
        // "0.0333" gives 33.3, which truncates to 33 ms; 0.2f is passed to toFloat as the default,
        // which would give 200 ms.
        int interval = (int) ((StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), 0.2f)) * 1000);

        SilkyAnimation.Builder builder = new SilkyAnimation.Builder(surfaceView);
        builder.setCacheCount(40).setFrameInterval(interval).setRepeatMode(1).setScaleType(8);
        builder.setAnimationListener(new SilkyAnimation.AnimationStateListener() {
            @Override
            public void onStart() {
                TLog.error("帧动画播放开始！");
            }

            @Override
            public void onFinish(SilkyAnimation animation) {
                TLog.error("帧动画播放结束！");
                // The queue and the gate are updated inside this callback; only the listener call
                // is moved to the UI thread through HttpUtils.runOnUiThread.
                if (mLuxuryGiftShowQueue.size() > 0) {
                    mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;

                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
                            listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                        }
                    }
                });
            }
        });
        SilkyAnimation silkyAnimation = builder.build();

        silkyAnimation.start(giftRootDir, 0);

    }

    /**
     * Same playback as loadBigGift, but each hand-off carries the sender id, and gift 208 gets an
     * extra onComplete call with null as the next gift. A missing directory does not touch
     * downloads, and it drops the gift at once.
     */
    public void loadBigGiftByFog(Activity activity, MySurfaceView surfaceView, SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {

        if (!giftAnimationPlayEnd) {
            return;
        }
        giftAnimationPlayEnd = false;
        if (!FileUtils.isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid())) {
            Toasty.info(activity, "礼物资源下载中...").show();
            // Unlike loadBigGift, the gift is removed from the head here instead of being reported
            // as missing.
            if (mLuxuryGiftShowQueue.size() > 0) {
                mLuxuryGiftShowQueue.remove(0);
            }
            giftAnimationPlayEnd = true;
            // For gift 208 the listener is told even when nothing is queued, with null as the next
            // gift. If the queue is not empty, a second onComplete with the real next gift
            // follows.
            if (mSendGiftBean.getGiftid() == 208) {
                if (listener != null) {
                    listener.onComplete(208, mSendGiftBean.getUser_id() + "", null);
                }
            }
            if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
                listener.onComplete(mSendGiftBean.getGiftid(), mSendGiftBean.getUser_id() + "", mLuxuryGiftShowQueue.get(0));
            }
            return;
        }
        File giftRootDir = new File(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid());
        TLog.error("======" + System.currentTimeMillis());
        // Same seconds-per-frame conversion as in loadBigGift.
        int interval = (int) ((StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), 0.2f)) * 1000);

        SilkyAnimation.Builder builder = new SilkyAnimation.Builder(surfaceView);
        builder.setCacheCount(40).setFrameInterval(interval).setRepeatMode(1).setScaleType(8);
        builder.setAnimationListener(new SilkyAnimation.AnimationStateListener() {
            @Override
            public void onStart() {
                TLog.error("帧动画播放开始！");

            }

            @Override
            public void onFinish(SilkyAnimation animation) {
                TLog.error("帧动画播放结束！");
                if (mLuxuryGiftShowQueue.size() > 0) {
                    mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a normal end, gift 208 gets the null-gift call only when the queue is
                        // empty. Otherwise the next gift is passed on with 208 as the id, as for
                        // any other gift.
                        if (mLuxuryGiftShowQueue.size() > 0) {
                            if (listener != null) {
                                listener.onComplete(mSendGiftBean.getGiftid(), mSendGiftBean.getUser_id() + "", mLuxuryGiftShowQueue.get(0));
                            }
                        } else {
                            if (mSendGiftBean.getGiftid() == 208) {
                                if (listener != null) {
                                    listener.onComplete(208, mSendGiftBean.getUser_id() + "", null);
                                }
                            }
                        }
                    }
                });
            }
        });
        SilkyAnimation silkyAnimation = builder.build();

        silkyAnimation.start(giftRootDir, 0);

    }

    //展示天使动画

    public void showAngelAnimation(Activity activity, Handler mHandler,
                                   RelativeLayout viewLiveContent, GiftSwitchPlayAnimListener listener) {

        // Slides a frame-drawable image in while it grows from 0.7x over 2 s. It then runs the
        // drawable's frames for the sum of their durations, stops them and removes the view.
        if (!giftAnimationPlayEnd) {
            return;
        }
        giftAnimationPlayEnd = false;
        View giftAnimationView = activity.getLayoutInflater().inflate(R.layout.gift_animation_content, viewLiveContent, false);
        ImageView imageView = giftAnimationView.findViewById(R.id.iv_show_gift);
        imageView.setImageResource(R.drawable.gift_angel_animation);
        //宽度
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        //高度
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        viewLiveContent.addView(giftAnimationView);
        // Example: on a 1080 x 1920 display the image starts at (-360, 640) and ends at its
        // laid-out place.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", -width / 3, 0);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", height / 3, 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, translationX, translationY, scaleX, scaleY);
        objectAnimator.setDuration(2000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The cast needs the image's drawable to be an AnimationDrawable. It is kept in a
                // field so the delayed stop below can reach it.
                angelAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The run time is the sum of per-frame durations; for example, 20 frames
                        // of 100 ms give 2000 ms before the stop and hand-off.
                        int duration = 0;
                        for (int i = 0; i < angelAnimationDrawable.getNumberOfFrames(); i++) {
                            // 根据每一帧的Drawable读取该帧设置的播放时长
                            duration += angelAnimationDrawable.getDuration(i);
                        }
                        angelAnimationDrawable.start();
                        if (mHandler == null) return;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (angelAnimationDrawable != null) {
                                    angelAnimationDrawable.stop();
                                    angelAnimationDrawable = null;
                                }
                                if (viewLiveContent == null) {
                                    return;
                                }
                                viewLiveContent.removeView(giftAnimationView);
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    mLuxuryGiftShowQueue.remove(0);
                                }
                                giftAnimationPlayEnd = true;

                                if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                                    listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                                }
                            }
                        }, duration);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        objectAnimator.start();
    }

    //显示可爱女动画

    public void showCuteGirlAnimation(Activity activity, Handler mHandler,
                                      RelativeLayout viewLiveContent, GiftSwitchPlayAnimListener listener) {

        // Four one-second stages chained by listeners. The second image swings in from the right,
        // then the first grows in from the left. Each then fades back out the way it came, and
        // finally the view is removed and the next gift passed on.
        if (!giftAnimationPlayEnd) {
            return;
        }
        giftAnimationPlayEnd = false;

        View giftAnimationView = activity.getLayoutInflater().inflate(R.layout.gift_cute_girl, viewLiveContent, false);
        viewLiveContent.addView(giftAnimationView);

        ImageView ivGirl2 = giftAnimationView.findViewById(R.id.iv_girl2);
        // measure(0, 0) passes UNSPECIFIED for both sizes, giving the image's natural size before
        // layout; the slide distances depend on that size.
        ivGirl2.measure(0, 0);

        RotateAnimation rotateAnimation = new RotateAnimation(-30, -60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);

        // Example: a measured width of 300 px slides from 300 to 75 px right of its place while
        // turning from -30 to -60 degrees about its centre.
        Animation animation = new TranslateAnimation(ivGirl2.getMeasuredWidth(), ivGirl2.getMeasuredWidth() / 4, 0, 0);
        animation.setDuration(1000);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(rotateAnimation);
        // Fill-after keeps the end pose so that the exit stage starts where this stage stopped.
        animationSet.setFillAfter(true);
        ivGirl2.setAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ImageView ivGirl1 = giftAnimationView.findViewById(R.id.iv_girl1);
                ivGirl1.setVisibility(View.VISIBLE);
                ivGirl1.measure(0, 0);

                RotateAnimation rotateAnimation1 = new RotateAnimation(30, 60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation1.setDuration(1000);

                // Mirrored entry from the left. A width of 250 moves from -250 to -50 px while
                // scaling up from nothing and turning from 30 to 60 degrees.
                Animation animation1 = new TranslateAnimation(-ivGirl1.getMeasuredWidth(), -ivGirl1.getMeasuredWidth() / 5, 0, 0);
                animation1.setDuration(1000);

                Animation animationScale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animationScale.setDuration(1000);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(animationScale);
                animationSet.addAnimation(animation1);
                animationSet.addAnimation(rotateAnimation1);
                animationSet.setFillAfter(true);

                ivGirl1.setAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setFillAfter(true);//一定要动画结束后保持住状态啊
                        alphaAnimation.setDuration(1000);

                        RotateAnimation rotateAnimation = new RotateAnimation(-60, -30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(1000);

                        // Reverses the first stage: from 75 back to 300 px and from -60 back to
                        // -30 degrees, while fading out.
                        Animation animation1 = new TranslateAnimation(ivGirl2.getMeasuredWidth() / 4, ivGirl2.getMeasuredWidth(), 0, 0);
                        animation1.setDuration(1000);

                        AnimationSet animationSet1 = new AnimationSet(true);
                        animationSet1.addAnimation(alphaAnimation);
                        animationSet1.addAnimation(animation1);
                        animationSet1.addAnimation(rotateAnimation);
                        animationSet1.setFillAfter(true);

                        ivGirl2.setAnimation(animationSet1);
                        animationSet1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
                                alphaAnimation1.setFillAfter(true);
                                alphaAnimation1.setDuration(1000);

                                Animation animation2 = new TranslateAnimation(-ivGirl1.getMeasuredWidth() / 5, -ivGirl1.getMeasuredWidth(), 0, 0);
                                animation2.setDuration(1000);

                                RotateAnimation rotateAnimation1 = new RotateAnimation(60, 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                rotateAnimation1.setDuration(1000);

                                AnimationSet animationSet2 = new AnimationSet(true);
                                animationSet2.addAnimation(alphaAnimation1);
                                animationSet2.addAnimation(animation2);
                                animationSet2.addAnimation(rotateAnimation1);
                                animationSet2.setFillAfter(true);

                                ivGirl1.setAnimation(animationSet2);
                                animationSet2.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        if (mHandler != null) {
                                            // Cleanup is posted to mHandler instead of running
                                            // inside the animation callback.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (viewLiveContent == null) {
                                                        return;
                                                    }

                                                    viewLiveContent.removeView(giftAnimationView);

                                                    if (mLuxuryGiftShowQueue.size() > 0) {
                                                        mLuxuryGiftShowQueue.remove(0);
                                                    }

                                                    giftAnimationPlayEnd = true;

                                                    if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                                                        listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                                animationSet2.start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        animationSet1.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.start();
    }


    //按传入的帧动画资源展示礼物动画

    public void showHonoraCarAnimation(Activity activity, Handler mHandler,
                                       LinearLayout viewLiveContent, int drawableId, GiftSwitchPlayAnimListener listener) {

        // Shows the frame-animation resource given as drawableId in a 250 dp strip at the bottom.
        // When its frames end, it fades the strip over 500 ms, removes it and passes the next gift
        // on with id 0.
        if (!giftAnimationPlayEnd) {
            return;
        }
        giftAnimationPlayEnd = false;
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Casts the container's own layout params, so the container's parent must use
        // FrameLayout.LayoutParams. The same object is changed in place and given to the image
        // view, so the container's params also end up as full width, 250 dp high and bottom
        // gravity.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewLiveContent.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DimensUtil.dp2px(activity, 250f);
        layoutParams.gravity = Gravity.BOTTOM;
        imageView.setLayoutParams(layoutParams);
        viewLiveContent.addView(imageView);

        AnimationDrawableUtils.animateRawManuallyFromXML(drawableId, imageView, null, () -> {
            //消失动画。
            if (mHandler == null) {
                return;
            }
            final Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (viewLiveContent == null) {
                        return;
                    }
                    viewLiveContent.removeView(imageView);
                    if (mLuxuryGiftShowQueue.size() > 0) {
                        mLuxuryGiftShowQueue.remove(0);
                    }
                    giftAnimationPlayEnd = true;
                    if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                        listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            imageView.startAnimation(animation);
        });
    }

    /**
     * Resets only the bookkeeping and reopens the gate. Rows and animation views already on
     * screen stay as they are; slot pollers posted before the clear stop at their next run.
     */
    public void onGiftClear() {
        mGiftClearCount++;
        mGiftShowNow.clear();
        mGiftShowQueue.clear();
        mJoinRoomAnimationQueue.clear();
        mLuxuryGiftShowQueue.clear();
        // Callbacks of a luxury effect already running still fire later, and they will remove the
        // queue head again and reopen the gate.
        giftAnimationPlayEnd = true;
        mShowGiftFirstUid = 0;
        mShowGiftSecondUid = 0;
    }

    /**
     * Flips imageView twice, spins imageView2 one full turn in 3 s, then shrinks giftLayout to
     * nothing in 200 ms, hides it and passes the next queued gift on. Unlike the other luxury
     * paths it does not check giftAnimationPlayEnd; it closes it while it plays and reopens it.
     */
    public void startAnim(Context context, SendGiftBean mSendGiftBean, ConstraintLayout giftLayout, FrameLayout imageView, ImageView imageView2, ImageView imageView3, GiftSwitchPlayAnimListener listener) {
        giftAnimationPlayEnd = false;
        // 设置旋转中心，因为要中心旋转，所以两个参数我传的达到这个控件的一半
        final float centerX = imageView.getWidth() / 2.0f;
        final float centerY = imageView.getHeight() / 2.0f;

        // 加载图片资源
        GlideUtil.getInstance().loadSquareCustomCorner(context, mSendGiftBean.getGifticon(), imageView3, 1f);
        giftLayout.setVisibility(View.VISIBLE);

        Rotate3DAnimation rotation = new Rotate3DAnimation(centerX, centerY, 2,
                false, imageView);

        //设置系列动画需要设置这属性，Animation的执行情况由监听器监听
        rotation.setFillAfter(true);

        Rotate3DAnimation rotation2 = new Rotate3DAnimation(centerX, centerY, 1,
                false, imageView);

        //设置系列动画需要设置这属性，Animation的执行情况由监听器监听
        rotation2.setFillAfter(true);

        final RotateAnimation rotateAnimation1 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置为线性旋转
        rotateAnimation1.setInterpolator(new LinearInterpolator());
        //设置旋转一周时间
        rotateAnimation1.setDuration(3000);
        //设置为true 旋转之后的效果继续保留
        rotateAnimation1.setFillAfter(true);

        // Shrinks to nothing about the centre. With fill-after off, the layout returns to full
        // size for the next run, and it is hidden at the end anyway.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0, 1f,
                0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置为线性效果
        scaleAnimation.setInterpolator(new LinearInterpolator());
        //设置动画持续时间 单位毫秒
        scaleAnimation.setDuration(200);
        //动画结束后不保持状态
        scaleAnimation.setFillAfter(false);


        // Listeners chain the stages. The first flip starts the second flip, the second starts the
        // spin on imageView2, the spin starts the shrink on giftLayout, and the shrink ends by
        // hiding the layout and handing off.
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(rotation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView2.startAnimation(rotateAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotateAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftLayout.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The queue and the gate are updated right here; only the listener call is posted
                // to the UI thread.
                giftLayout.setVisibility(View.GONE);
                if (mLuxuryGiftShowQueue.size() > 0) {
                    mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
                            listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(rotation);
    }
}
