/*
 * Shows a bottom sheet for rewarding a video with a gift. It loads the viewer's coin balance, the
 * top rewarders and the gift catalogue for the video id given in the arguments, then lays the
 * gifts out eight per page in a ViewPager of grids with a dot indicator. The grid click handlers
 * and the page listener share selection state through checkPosition, realList and each gift's
 * selected flag, so only the page holding the chosen gift shows it highlighted. Send posts the
 * chosen gift id, updates the balance and broadcasts a SendGiftEvent whose code depends on the
 * "from" argument. The avatar pile and the balance text open other screens and close this one.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.NewGiftDialogResponse;
import com.evvivex.tv.entity.response.RewardResponse;
import com.evvivex.tv.event.SendGiftEvent;
import com.evvivex.tv.ui.activity.ReWardRankDialogFragment;
import com.evvivex.tv.ui.adapter.MyViewPagerAdapter;
import com.evvivex.tv.ui.adapter.NewRewardGiftAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.PileLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewGiftVideoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_virtual_money)
    TextView mTvVirtualMoney;
    @BindView(R.id.pile_layout)
    PileLayout mPileLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.text_send)
    TextView mTextSend;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.rl_giftBottom)
    RelativeLayout mRlGiftBottom;
    /**
     * One GridView per page, built in fillGift and handed to the pager adapter in the same order
     * as girdViewList.
     */
    private List<View> viewPagerList;
    /**
     * Dot indicators, one slot per page; the slots are filled only when there is more than one
     * page.
     */
    private ImageView[] ivPoints;
    private String send_to_uid;
    private String videoId;
    /**
     * Id of the last tapped gift; it stays null until a tap, and send does nothing while it is
     * empty.
     */
    private String giftId;
    /**
     * Caller tag from the "from" argument; it picks the SendGiftEvent code and may be null, which
     * falls to the default code.
     */
    private String mFrom;
    private int totalPage;
    /**
     * Page index of the most recent gift tap, compared with the shown page to decide whether to
     * clear or restore the highlight.
     */
    private int checkPosition = 0;
    /**
     * Gifts per page; the page count is the gift count divided by this, rounded up.
     */
    private int mPageSize = 8;
    /**
     * Maps a page index to the list index of the gift last tapped on that page, so the highlight
     * can be restored when the user swipes back.
     */
    private Map<Integer, Integer> realList = new HashMap<>();
    /**
     * Adapters indexed by page, so a page's grid can be refreshed after its selection flags
     * change.
     */
    private ArrayList<NewRewardGiftAdapter> girdViewList = new ArrayList<>();
    MyViewPagerAdapter myViewPagerAdapter;
    ReWardRankDialogFragment reWardRankDialogFragment;
    private RewardGiftDialogFragment rewardGiftDialogFragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog_gift style and the window attributes below pin the sheet to the bottom at
        // full width, with its height sized to the content and a transparent background.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialogfragment_video_gift);
        //将属性设置给窗体
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // 初始化界面
        initView(dialog);
        // 初始化监听
        initClickListener();
        return dialog;
    }


    /**
     * Binds views to the dialog, reads the target user id and video id (each defaulting to "0")
     * and the caller tag, then requests reward data for the video. All UI filling happens in the
     * success callback; an error leaves the sheet empty.
     */
    private void initView(Dialog dialog) {
        ButterKnife.bind(this, dialog);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        videoId = getArguments().getString("id", "0");
        mFrom = getArguments().getString("from");
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        AppApiService.getInstance().getRewardGift(params, new NetObserver<BaseResponse<NewGiftDialogResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to the base class's disposable container.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<NewGiftDialogResponse> response) {
                NewGiftDialogResponse newGiftDialogResponse = response.getData();
                mTvVirtualMoney.setText(AppConfig.CURRENCY_NAME + " " + newGiftDialogResponse.getCoin());
                // The balance is also stored app-wide as a string under "bean", and is replaced
                // again after a successful send.
                MyApplication.getInstance().setProperty("bean", newGiftDialogResponse.getCoin() + "");
                List<NewGiftDialogResponse.RankBean> rankResponses = newGiftDialogResponse.getRank();
                if (rankResponses != null && rankResponses.size() > 0) {
                    // Reverses the response's list in place, so the last avatar added to the pile
                    // is the first entry received.
                    Collections.reverse(rankResponses);
                    for (int i = 0; i < rankResponses.size(); i++) {
                        View rankView = LayoutInflater.from(getActivity()).inflate(R.layout.rank_avatar, mPileLayout, false);
                        ImageView imageView = (ImageView) rankView.findViewById(R.id.rank_avatar);
                        TextView tv_rank = (TextView) rankView.findViewById(R.id.tv_rank);
                        GlideUtil.getInstance().loadRound(getActivity(), rankResponses.get(i).getAvatar(), imageView);
                        mPileLayout.addView(rankView);
                        // Only lists of one to three entries get a rank label, and it goes on the
                        // last view added, which after the reverse is the first entry received.
                        // For example, with two entries the label goes on i == 1, which was
                        // received at index 0. Longer lists show no label.
                        if (rankResponses.size() == 1) {
                            tv_rank.setVisibility(View.VISIBLE);
                        } else if (rankResponses.size() == 2) {
                            if (i == 1) {
                                tv_rank.setVisibility(View.VISIBLE);
                            }
                        } else if (rankResponses.size() == 3) {
                            if (i == 2) {
                                tv_rank.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                List<NewGiftDialogResponse.GiftBean> gift = newGiftDialogResponse.getGift();
                // An empty or missing gift list leaves the pager without an adapter.
                if (gift != null && gift.size() > 0) {
                    fillGift(gift);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Clears every selection flag, builds one grid page per eight gifts and attaches the pages to
     * the pager; for example, 17 gifts give ceil(17 / 8.0) = 3 pages. Every adapter receives the
     * full list together with its page index and the page size. All pages share the same gift
     * objects, so a flag set through one page is seen by the others.
     */
    private void fillGift(List<NewGiftDialogResponse.GiftBean> gift) {
        for (int i = 0; i < gift.size(); i++) {
            gift.get(i).setSelected(false);
        }
        double ceil = Math.ceil(gift.size() * 1.0 / mPageSize);
        totalPage = (int) ceil;
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView view = (GridView) View.inflate(getActivity(), R.layout.gridview_layout, null);
            NewRewardGiftAdapter gridAdapter = new NewRewardGiftAdapter(getActivity(), gift, i, mPageSize);
            view.setAdapter(gridAdapter);
            // Captured copy of the loop index, so each click listener knows which page it belongs
            // to.
            int finalI = i;
            gridAdapter.setOnPositionClick(new NewRewardGiftAdapter.OnPositionClick() {
                @Override
                public void click(int position) {
                    // position indexes the full gift list. A gift whose is_msg is 0 gets the
                    // normal input style and an inert touch handler; any other value gets the
                    // focused style and a handler that opens the message dialog for that gift.
                    int isMsg = gift.get(position).getIs_msg();
                    giftId = gift.get(position).getId();//选中的礼物id
                    if (isMsg == 0) {
                        tv_shape.setBackgroundResource(R.drawable.input_shap_normal);
                        tv_shape.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gift_reward_input_normal, 0, 0, 0);
                        setEditext(false, null);
                    } else {
                        tv_shape.setBackgroundResource(R.drawable.input_shap_focused);
                        tv_shape.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gift_reward_input_focus, 0, 0, 0);
                        setEditext(true, gift.get(position));
                    }
                    // Leaves exactly one gift selected across all pages and records its page and
                    // index. For example, tapping index 10 on page 1 sets checkPosition to 1 and
                    // realList to {1=10}.
                    for (int i1 = 0; i1 < gift.size(); i1++) {
                        if (i1 == position) {
                            checkPosition = finalI;
                            realList.put( finalI, position);
                            gift.get(position).setSelected(true);
                        } else {
                            gift.get(i1).setSelected(false);
                        }
                    }
                    // Only the tapped page's grid is refreshed here; other pages are refreshed by
                    // the page listener when they are selected.
                    girdViewList.get(finalI).notifyDataSetChanged();
                }
            });
            viewPagerList.add(view);
            girdViewList.add(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
        myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
        mViewpager.setAdapter(myViewPagerAdapter);
        // Must follow setAdapter and the page count, since the indicator and the page listener are
        // sized by totalPage.
        setOvalLayout(mViewpager, gift);

    }

    /**
     * Builds the dot row and a page listener that moves the selected dot and reconciles gift
     * highlighting with the page shown.
     */
    private void setOvalLayout(ViewPager mViewpager, List<NewGiftDialogResponse.GiftBean> gift) {
        ivPoints = new ImageView[totalPage];
        // A single page gets no dots.
        if (totalPage != 1) {
            for (int i = 0; i < totalPage; i++) {
                ivPoints[i] = new ImageView(getActivity());
                if (i == 0) {
                    ivPoints[i].setImageResource(R.drawable.dot_selected);
                } else {
                    ivPoints[i].setImageResource(R.drawable.dot_normal);
                }
                // The padding is in pixels, not dp.
                ivPoints[i].setPadding(8, 8, 8, 8);
                mLlDot.addView(ivPoints[i]);
            }
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.dot_selected);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.dot_normal);
                    }
                }
                // Leaving the page of the last tap clears every flag, and returning to it restores
                // the flag saved in realList. With checkPosition 1 and realList {1=10}, swiping to
                // page 0 clears all flags, and swiping back to page 1 selects gift 10 again.
                // giftId is not changed here, so send still uses the last tapped gift.
                if (checkPosition != position) {
                    for (int i1 = 0; i1 < gift.size(); i1++) {
                        gift.get(i1).setSelected(false);
                    }
                } else {
                    if (realList.get(position) != null) {
                        gift.get(realList.get(position)).setSelected(true);
                    }
                }
                girdViewList.get(position).notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces tv_shape's touch listener. When isTrue is set, a touch either dismisses the gift
     * message dialog if it is already added, or opens it with the gift's icon, name and price plus
     * the ids; this sheet closes in both cases. When isTrue is not set, the listener does nothing.
     * giftBean is read only in the isTrue branch, so null is accepted otherwise.
     */
    private void setEditext(boolean isTrue, NewGiftDialogResponse.GiftBean giftBean) {
        tv_shape.setOnTouchListener((view, motionEvent) -> {
            if (isTrue) {
                // Created once and reused, so later touches toggle the same instance.
                if (rewardGiftDialogFragment == null) {
                    rewardGiftDialogFragment = new RewardGiftDialogFragment();
                }
                if (rewardGiftDialogFragment.isAdded()) {
                    rewardGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("icon", giftBean.getIcon());
                    bundle.putString("name", giftBean.getName());
                    bundle.putInt("price", giftBean.getPrice());
                    bundle.putString("send_to_uid", send_to_uid);
                    bundle.putString("giftId", giftId);
                    bundle.putString("video_id", videoId);
                    rewardGiftDialogFragment.setArguments(bundle);
                    rewardGiftDialogFragment.show(getFragmentManager(), "RewardGiftDialogFragment", true);
                }
                dismiss();
            }
            // Returning false leaves the touch event unconsumed.
            return false;
        });
    }

    private void initClickListener() {

    }

    /**
     * Send is ignored until a gift is tapped, and it closes the sheet only after a successful
     * reward whose response has a message. The rank pile toggles the rank dialog for this video
     * and the balance text posts a "fromGift" MessageEvent; both close this sheet at once.
     */
    @OnClick({R.id.pile_layout, R.id.text_send, R.id.tv_virtual_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_send:
                if (TextUtils.isEmpty(giftId)) {
                    break;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("publish_user_id", send_to_uid);
                params.put("gift_id", giftId);
                // The gift is always sent from here with an empty message.
                params.put("message", "");
                params.put("video_id", videoId);
                AppApiService.getInstance().giveReward(params, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(BaseResponse<RewardResponse> response) {
                        RewardResponse rewardResponse = response.getData();
                        // The balance and event updates run only when the response carries a
                        // message; otherwise the sheet stays open.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            mTvVirtualMoney.setText(AppConfig.CURRENCY_NAME + " " + rewardResponse.getBean());//设置最新余额
                            MyApplication.getInstance().setProperty("bean", rewardResponse.getBean());
                            // Event code: "home" gives 1, "detail" gives 3, and any other tag,
                            // including null, gives 2. The event carries the rank data from the
                            // response.
                            if (TextUtils.equals(mFrom, "home")) {
                                EventBus.getDefault().post(new SendGiftEvent(1, response.getData().getRank()));
                            } else if (TextUtils.equals(mFrom, "detail")) {
                                EventBus.getDefault().post(new SendGiftEvent(3, response.getData().getRank()));
                            } else {
                                EventBus.getDefault().post(new SendGiftEvent(2, response.getData().getRank()));
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
            case R.id.pile_layout:
                // Uses the same create-once, toggle-on-tap pattern as the gift message dialog.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getFragmentManager(), "ReWardRankDialogFragment", true);
                }
                dismiss();

                break;
            case R.id.tv_virtual_money:
                EventBus.getDefault().post(new MessageEvent("fromGift"));
                dismiss();
                break;
        }
    }

}
