/*
 * Bottom dialog for picking and sending gifts in a live room. It has two tabs: a paged grid of
 * regular gifts and a grid of the user's package items. The regular catalogue is read from a JSON
 * cache in AppConfig when one exists, and the cache is then refreshed in the background; otherwise
 * it is fetched from the network. The package is always fetched. Choosing an item enables a send
 * button, and sending posts a MessageEvent on EventBus instead of calling a server here. Items of
 * type "1" switch to a combo mode whose five-second countdown shares sendType, showGiftSendOutTime
 * and mHandler across both tabs.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.LiveGiftBean;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.adapter.GridViewAdapter;
import com.evvivex.tv.ui.adapter.ViewPageGridViewAdapter;
import com.evvivex.tv.utils.BraetheInterpolator;
import com.evvivex.tv.widget.PageGridView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class GiftDialogFragment extends BaseDialogFragment {

    /**
     * Seconds left in the combo countdown. recoverySendGiftBtnLayout and each tap on the combo
     * container set it back to 5, and each one-second tick posted on mHandler lowers it by one.
     */
    private int showGiftSendOutTime = 5;
    /**
     * Handler on the looper of the thread that builds the fragment. It runs the countdown ticks,
     * and both send methods clear all its pending callbacks before posting a new tick.
     */
    private Handler mHandler = new Handler();

    private TextView tvCountDown;       // 连击时长
    /**
     * Combo container. It replaces the send button while a type "1" item is in combo mode, and
     * tapping it sends the same item again.
     */
    private RelativeLayout mSendGiftBtn_Con;
    private ViewPager vpGiftPage;        //送礼物界面
    private TextView tvGoldNum;         //金币
    private TextView tv_gift, iv_nodata;
    private Button btnSendGift,btnSendPack;         //送礼物按钮
    /**
     * Regular gifts in catalogue order. fillGift fills it only while no pager adapter exists yet.
     */
    private List<LiveGiftBean> mGiftList = new ArrayList<>();
    /**
     * Selected regular gift, or null. Clicks compare items against it by reference, so clicking it
     * a second time deselects it.
     */
    private LiveGiftBean mSelectedGiftItem;
    /**
     * One GridView per page of up to 8 gifts, indexed by page. Selection uses it to clear
     * highlights on every page.
     */
    protected List<GridView> mGiftViews = new ArrayList<GridView>();
    private ViewPageGridViewAdapter mVpGiftAdapter;
    private RelativeLayout rlGiftBottom,rl_giftpanel_content;
    private TextView tvGiftRecharge,tv_pack;            //余额充值按钮
    /**
     * Selected package item, kept in step with mSelectPackIndex so doSendGift can lower that
     * entry's count.
     */
    private LiveGiftBean mSelectedPackGiftItem;
    private String coin = "";
    AnimatorSet breathAnimatorSet;
    AnimatorSet breathAnimatorSet02;
    private LinearLayout ll_giftpanel,ll_giftpanelpack,ll_charge;
    private PageGridView<LiveGiftBean> vPackagePage;
    private RelativeLayout rl_packpanel_content;
    private List<LiveGiftBean> mPackageList = new ArrayList<>();
    /**
     * Position of mSelectedPackGiftItem in mPackageList, or -1 when nothing is selected.
     */
    private int mSelectPackIndex = -1 ;
    private int sendType = 0; //0表示普通礼物 1背包礼物


    /**
     * The listener is only used when the gift with id "0" is clicked. Without a listener, that
     * gift is selected like any other.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window sits at the bottom, fills the width, wraps its height and has a transparent
        // background.
        Dialog mDialog = new Dialog(getActivity(), R.style.dialog_gift);
        mDialog.setContentView(R.layout.fragment_dialog_gift);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);  //设置窗口弹出动画
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;  //设置对话框的位置：底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        // initView looks views up through the dialog, so it must run after setContentView.
        initView(mDialog);
        return mDialog;
    }

    private void initView(final Dialog dialog) {
        tvCountDown = (TextView) dialog.findViewById(R.id.tv_countDown);
        mSendGiftBtn_Con = dialog.findViewById(R.id.iv_sendBtn);
        vpGiftPage = (ViewPager) dialog.findViewById(R.id.vp_giftPage);
        vPackagePage = (PageGridView<LiveGiftBean>) dialog.findViewById(R.id.vp_pagegridview);
        tvGoldNum = (TextView) dialog.findViewById(R.id.tv_goldNum);
        tvGiftRecharge = (TextView) dialog.findViewById(R.id.tv_giftRecharge);
        btnSendGift = (Button) dialog.findViewById(R.id.btn_sendGift);
        rlGiftBottom = (RelativeLayout) dialog.findViewById(R.id.rl_giftBottom);
        ll_giftpanel = (LinearLayout) dialog.findViewById(R.id.ll_giftpanel);
        ll_giftpanelpack = (LinearLayout) dialog.findViewById(R.id.ll_giftpanelpack);
        rl_giftpanel_content = dialog.findViewById(R.id.rl_giftpanel_content);
        rl_packpanel_content = dialog.findViewById(R.id.rl_packpanel_content);
        ll_charge = (LinearLayout) dialog.findViewById(R.id.ll_charge);
        tv_gift = (TextView) dialog.findViewById(R.id.tv_gift);
        tv_pack = (TextView) dialog.findViewById(R.id.tv_pack);
        btnSendPack = (Button) dialog.findViewById(R.id.btn_sendpack);
        iv_nodata = (TextView) dialog.findViewById(R.id.iv_nodata);


        tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.giftselect, 0, 0, 0);
        tv_pack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.beibao_unselect,0,0,0);

        // Moves the tab bar and the combo container to the top of their parents' drawing order so
        // sibling views do not cover them.
        ll_giftpanel.bringToFront();
        mSendGiftBtn_Con.bringToFront();
        ll_giftpanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendType is set first because recoverySendGiftBtnLayout uses it to decide which
                // send button to show.
                sendType = 0;
                recoverySendGiftBtnLayout();
                tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.giftselect, 0, 0, 0);
                tv_pack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.beibao_unselect,0,0,0);
                ll_giftpanel.setAlpha(1.0f);
                ll_giftpanelpack.setAlpha(0.4f);
                rl_giftpanel_content.setVisibility(View.VISIBLE);
                rl_packpanel_content.setVisibility(View.INVISIBLE);
            }
        });

        ll_giftpanelpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendType = 1;
                recoverySendGiftBtnLayout();
                tv_gift.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.liwu_unselect, 0, 0, 0);
                tv_pack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.packselect,0,0,0);
                ll_giftpanel.setAlpha(0.4f);
                ll_giftpanelpack.setAlpha(1.0f);
                rl_giftpanel_content.setVisibility(View.INVISIBLE);
                rl_packpanel_content.setVisibility(View.VISIBLE);

            }
        });

        ll_charge.setOnClickListener(v -> {
            // Charging is left to whoever subscribes to "fromGift"; the dialog only closes itself.
            EventBus.getDefault().post(new MessageEvent("fromGift"));
            this.dismiss();
        });


        mSendGiftBtn_Con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each combo tap sends again and resets the counter to 5. The running tick sees
                // the new value, so combo mode ends about five seconds after the last tap.
                doSendGift();
                showGiftSendOutTime = 5;
                tvCountDown.setText(String.valueOf(showGiftSendOutTime));

            }
        });
        btnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSendGift(v);

            }
        });
        btnSendPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSendpackGift(v);
            }
        });


        // Acts only if a regular gift is already selected while the views are built. It reapplies
        // the active button style and restarts that gift's breathing animation.
        if (mSelectedGiftItem != null) {
            btnSendGift.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
            if (breathAnimatorSet != null) {
                breathAnimatorSet.start();
            }
        }


        Bundle bundle = getArguments();
        // Arguments must have been set on the fragment. A missing "coin" key shows a balance of 0.
        coin = bundle.getString("coin", "0");
        tvGoldNum.setText("余额: " + coin);

        String gift_info = AppConfig.getAppConfig().get(getActivity(), "gift_info");

        // An empty or absent cache means the list comes from the network and the reply also fills
        // the cache. A non-empty cache is shown at once.
        if(TextUtils.isEmpty(gift_info)){
            //获取礼物列表
            AppApiService.getInstance().getLiveGift(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                    List<LiveGiftBean> data = response.getData();
                    String json = new Gson().toJson(data);
                    // Stores the reply as JSON under "gift_info", so the next time the dialog
                    // opens it takes the cache branch.
                    AppConfig.getAppConfig().set(getActivity(),"gift_info",json);
                    fillGift(data);
                }

                // Errors are ignored, so the gift pager stays empty.
                @Override
                public void onError(int code, String msg) {

                }
            });
        }else{
            List<LiveGiftBean> giftInfos = new ArrayList<>();
            try {
                // Each array element is read as a string and parsed by Gson on its own. If a
                // JSONException is thrown partway, the gifts parsed so far are still shown.
                JSONArray jsonArray = new JSONArray(gift_info);
                if(jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        String data = jsonArray.getString(i);
                        LiveGiftBean giftBean = new Gson().fromJson(data, LiveGiftBean.class);
                        giftInfos.add(giftBean);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            fillGift(giftInfos);
            // This only rewrites the cache. The pager keeps the cached list until the dialog is
            // built again.
            updateGift();
        }


        // The package is requested on every build, whichever way the catalogue was loaded.
        getUserPackage();
    }

    private void updateGift() {
        // Same request as the first-load path, but the result only refreshes the "gift_info" cache
        // and nothing on screen changes.
        AppApiService.getInstance().getLiveGift(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                List<LiveGiftBean> data = response.getData();
                String json = new Gson().toJson(data);
                AppConfig.getAppConfig().set(getActivity(),"gift_info",json);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void fillGift(List<LiveGiftBean> gifts) {
        // Pages are built only while no adapter exists. Later calls ignore their argument and just
        // reattach the existing adapter.
        if (mVpGiftAdapter == null) {
            if (mGiftList.size() == 0) {
                mGiftList.addAll(gifts);
            } else {
                // Removing every element of the list from itself empties it before the new gifts
                // are added.
                mGiftList.removeAll(mGiftList);
                mGiftList.addAll(gifts);
            }
            List<View> vpGiftList = new ArrayList<>();
//            初始化礼物界面，每8个gridView为一组viewPager页面
            int pageCount = mGiftList.size() % 8 == 0 ? mGiftList.size() / 8 : mGiftList.size() / 8 + 1;

            for (int i = 0, index = 0; i < pageCount; i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
                vpGiftList.add(v);
                List<LiveGiftBean> meiMaoGiftItemList = new ArrayList<>();
                // index is not reset per page, so each page continues where the previous one
                // stopped, and the last page may hold fewer than 8.
                for (int j = 0; j < 8 && index < mGiftList.size(); j++, index++) {
                    meiMaoGiftItemList.add(mGiftList.get(index));
                }

                // The grid is added before it is read back by index i, so mGiftViews positions
                // match page numbers.
                mGiftViews.add((GridView) v.findViewById(R.id.gv_gift_list));
                mGiftViews.get(i).setAdapter(new GridViewAdapter(getActivity(), meiMaoGiftItemList, 0));
                mGiftViews.get(i).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        giftItemClick(parent, view, position);
                    }
                });
            }
            mVpGiftAdapter = new ViewPageGridViewAdapter(vpGiftList);
        }
        vpGiftPage.setAdapter(mVpGiftAdapter);
    }

    private void giftItemClick(AdapterView<?> parent, View view, int position) {
        // Reference comparison: the first branch handles a different gift and the else branch
        // deselects the current one.
        if ((LiveGiftBean) parent.getItemAtPosition(position) != mSelectedGiftItem) {
            if ((LiveGiftBean) parent.getItemAtPosition(position) != null &&
                    TextUtils.equals(((LiveGiftBean) parent.getItemAtPosition(position)).getId(), "0") && listener != null) {
                listener.onComplete("gift.sendRedPacket");
                dismiss();
            } else {
                // Any combo in progress is cleared before the selection changes.
                recoverySendGiftBtnLayout();
                mSelectedGiftItem = (LiveGiftBean) parent.getItemAtPosition(position);
                changeSendGiftBtnStatue(true);
                // Clears the highlight on the existing child views of every page, so only the
                // newly clicked cell stays marked.
                for (int i = 0; i < mGiftViews.size(); i++) {
                    for (int k = 0; k < mGiftViews.get(i).getChildCount(); k++) {
                        mGiftViews.get(i).getChildAt(k).findViewById(R.id.rel_gift_item).setBackgroundResource(0);
                    }
                }
                view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.drawable.bc_gift_item_choose);
                //开始礼物呼吸动画
                startScaleBreathAnimation((ImageView) view.findViewById(R.id.iv_show_gift_img));

            }
        } else {
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.color.transparent);
            // end then cancel stops the endlessly repeating breathing animation on the deselected
            // image.
            if (null != breathAnimatorSet && breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            mSelectedGiftItem = null;
            changeSendGiftBtnStatue(false);
        }

    }

    /**
     * 缩放呼吸动画
     */
    private void startScaleBreathAnimation(ImageView view) {
        // Any running set is ended and cancelled, then a new set is built, so only the latest
        // selected image pulses.
        if (null == breathAnimatorSet) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.5f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.5f);
        // A repeat count of -1 is ValueAnimator.INFINITE. Each cycle scales from 1.0 to 0.5 over
        // 3000 ms with BraetheInterpolator, until the set is ended or cancelled.
        animatorX.setRepeatCount(-1);
        animatorY.setRepeatCount(-1);
        breathAnimatorSet.playTogether(animatorX, animatorY);
        breathAnimatorSet.setDuration(3000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    private void startScaleBreathAnimation_pack(ImageView view) {
        // Same as startScaleBreathAnimation but with its own set, so stopping one tab's animation
        // does not touch the other's.
        if (null == breathAnimatorSet02) {
            breathAnimatorSet02 = new AnimatorSet();
        } else {
            if (breathAnimatorSet02.isStarted()) {
                breathAnimatorSet02.end();
                breathAnimatorSet02.cancel();
            }
            breathAnimatorSet02 = new AnimatorSet();
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.5f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.5f);
        animatorX.setRepeatCount(-1);
        animatorY.setRepeatCount(-1);
        breathAnimatorSet02.playTogether(animatorX, animatorY);
        breathAnimatorSet02.setDuration(3000);
        breathAnimatorSet02.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet02.start();
    }

    private void onClickSendGift(View v) {
        sendType=0;
        // Type "1" gifts enter combo mode: the send button is hidden and the countdown starts.
        // Other types, or no selection, go straight to doSendGift.
        if (mSelectedGiftItem != null && mSelectedGiftItem.getType().equals("1")) {
            v.setVisibility(View.GONE);
            if (mHandler == null) return;
            // Clears any earlier tick so repeated sends never run two countdowns at once.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Trace from 5: ticks at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1. The tick at
                    // 5 seconds finds 1 and restores the normal layout instead of reposting.
                    if (showGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 1000);
                        showGiftSendOutTime--;
                        tvCountDown.setText(String.valueOf(showGiftSendOutTime));
                    }
                }
            }, 1000);
            // doSendGift shows the combo container for type "1", which takes the hidden button's
            // place.
            doSendGift();
        } else {
            doSendGift();
        }
    }

    private void recoverySendGiftBtnLayout() {
        // Returns to the plain state. It clears the countdown text and shows the active tab's
        // button; the package button appears only if the package list has items. It also hides the
        // combo container and resets the counter.
        tvCountDown.setText("");
        if (sendType == 0){
            btnSendGift.setVisibility(View.VISIBLE);
        }else {
            if(mPackageList.size()>0){
                btnSendPack.setVisibility(View.VISIBLE);
            }else{
                btnSendPack.setVisibility(View.GONE);
            }
        }

        mSendGiftBtn_Con.setVisibility(View.GONE);
        showGiftSendOutTime = 5;
    }

    private void doSendGift() {
        if(sendType == 0){
            if (mSelectedGiftItem != null) {
                // Type "1" shows the combo container; other types keep the regular send button
                // enabled for the next send.
                if (mSelectedGiftItem.getType().equals("1")) {
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                } else {
                    changeSendGiftBtnStatue(true);
                }
                // The event carries the selected bean itself. Its subscriber does the actual
                // sending and handles the balance.
                MessageEvent msg = new MessageEvent("giftLive", mSelectedGiftItem);
                EventBus.getDefault().post(msg);
            }
        }else{
            if(mSelectedPackGiftItem!= null){
                if(mSelectedPackGiftItem.getType().equals("1")){
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                } else {
                    changeSendPackageGiftBtnStatue(true);
                }
                MessageEvent msg = new MessageEvent("propsLive", mSelectedPackGiftItem);
                EventBus.getDefault().post(msg);

                // Index bounds are checked because the list can be replaced or shortened after the
                // item was picked.
                if(mSelectPackIndex>=0 && mSelectPackIndex<mPackageList.size()){
                    if (mSelectedPackGiftItem.getType().equals("1")){
                            // Local count only drops for type "1" package items. Example: num 3
                            // becomes 2 and the grid redraws. With num 1, 1 - 1 is not above 0, so
                            // the entry is removed, the selection is cleared and the button is
                            // disabled.
                            if(mPackageList.get(mSelectPackIndex).getNum()-1>0){
                                mPackageList.get(mSelectPackIndex).setNum(mPackageList.get(mSelectPackIndex).getNum()-1);
                                vPackagePage.setData(mPackageList, 1);
                            }else{
                                changeSendPackageGiftBtnStatue(false);
                                // This runs before the removal, so its size check still counts the
                                // item that is about to go.
                                recoverySendGiftBtnLayout();
                                mSelectedPackGiftItem = null;
                                mPackageList.remove(mSelectPackIndex);
                                vPackagePage.setData(mPackageList, 1);
                                mSelectPackIndex=-1;
                            }
                    }

                }
            }
        }

    }

    /**
     * 改变发送礼物按钮状态
     */
    private void changeSendGiftBtnStatue(boolean enable) {
        // Background and enabled state always change together, so the button's look matches
        // whether it reacts.
        if (enable) {
            btnSendGift.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendGift.setEnabled(true);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendGift.setEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Only the "coin" flag is handled; it updates the balance label from the event's data.
        // Other flags are ignored.
        switch (msg.flag) {
            case "coin":
                tvGoldNum.setText("余额: " + msg.data);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so balance events arrive only while the
        // dialog is started. The isRegistered check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Both breathing sets repeat forever, so they are cancelled here to stop animating views
        // that are being torn down.
        if (breathAnimatorSet != null) {
            breathAnimatorSet.cancel();
        }
        if (breathAnimatorSet02 != null) {
            breathAnimatorSet02.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getUserPackage() {
        AppApiService.getInstance().getUserPackage(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                List<LiveGiftBean> data = response.getData();
                // An empty package shows the no-data label, hides the send button and clears the
                // list. fillPackage is not called, so the grid is not redrawn here.
                if(data.size() == 0){
                    iv_nodata.setVisibility(View.VISIBLE);
                    btnSendPack.setVisibility(View.GONE);
                    if (mPackageList.size() > 0) {
                        mPackageList.removeAll(mPackageList);
                    }
                }else{
                    iv_nodata.setVisibility(View.GONE);
                    btnSendPack.setVisibility(View.VISIBLE);
                    // Otherwise the list contents are replaced with the new data before the grid
                    // is filled.
                    if (mPackageList.size() == 0) {
                        mPackageList.addAll(data);
                    } else {
                        mPackageList.removeAll(mPackageList);
                        mPackageList.addAll(data);
                    }
                    fillPackage();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void fillPackage() {
        // A reload brings new objects, so the earlier selection is found again by matching
        // picture_url. The first match is marked selected and its index stored.
        if (mSelectedPackGiftItem != null){
            for (int i = 0;i<mPackageList.size();i++){
                if (mPackageList.get(i).getPicture_url().equals(mSelectedPackGiftItem.getPicture_url())){
                    mPackageList.get(i).setSelected(true);
                    mSelectPackIndex = i;
                    changeSendPackageGiftBtnStatue(true);
                    break;
                }
            }
        }
        vPackagePage.setData(mPackageList, 1);
        // The click listener is attached again on every fill, and each click is handled by
        // position in mPackageList.
        vPackagePage.setOnItemClickListener(new PageGridView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                packageItemClick(position);
            }
        });
    }

    private void packageItemClick(int position) {
        // Reference comparison: a different item becomes the only one flagged as selected, while
        // clicking the selected item clears every flag and the stored index.
        if (mPackageList.get(position) != mSelectedPackGiftItem){
            recoverySendGiftBtnLayout();
            mSelectedPackGiftItem = mPackageList.get(position);
            mSelectPackIndex = position;
            for (int i =0; i< mPackageList.size();i++ ){
                mPackageList.get(i).setSelected(false);
            }
            mPackageList.get(position).setSelected(true);
            vPackagePage.setData(mPackageList, 1);
            changeSendPackageGiftBtnStatue(true);
        }else{
            mSelectedPackGiftItem = null;
            mSelectPackIndex = -1;
            changeSendPackageGiftBtnStatue(false);

            for (int i =0; i< mPackageList.size();i++ ){
                mPackageList.get(i).setSelected(false);
            }
            vPackagePage.setData(mPackageList, 1);
        }
    }
    /**
     * 改变背包礼物发送按钮状态
     */
    private void changeSendPackageGiftBtnStatue(boolean enable) {
        if (enable) {
            btnSendPack.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendPack.setEnabled(true);
        } else {
            btnSendPack.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendPack.setEnabled(false);
        }
    }

    private void onClickSendpackGift(View v) {
        // Same flow as onClickSendGift for the package tab. sendType is set first so doSendGift
        // and recoverySendGiftBtnLayout act on package state.
        sendType =1;
        if(mSelectedPackGiftItem != null && mSelectedPackGiftItem.getType().equals("1")){
            v.setVisibility(View.GONE);
            if (mHandler == null) return;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 1000);
                        showGiftSendOutTime--;
                        tvCountDown.setText(String.valueOf(showGiftSendOutTime));
                    }
                }
            }, 1000);
            // For type "1" items, doSendGift also lowers the local count and may remove the entry.
            doSendGift();
        }else{
            doSendGift();
        }


    }
}
