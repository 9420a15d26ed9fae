/*
 * Supplies a vlayout DelegateAdapter section that renders follow headers. For each
 * MyFollowResponse it inflates one header row holding the total count, a horizontal inner
 * RecyclerView of followed users, and a default avatar that opens MyFollowActivity for the current
 * user. ItemAdapter renders each ListBean. Users who are not live get a plain ring coloured by
 * is_see, and a tap opens HomePageActivity. Live users get two looping Lottie animations, and
 * their taps go to the listener registered with setOnLiveClickListener. The LayoutHelper passed to
 * the constructor is handed back to vlayout unchanged.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MyFollowActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowHeaderAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


    private Context mContext;
    /**
     * One header row per element. A null list yields zero rows.
     */
    private List<MyFollowResponse> list;
    private LayoutHelper mLayoutHelper;

    /**
     * ItemAdapter's click handlers read this field at tap time, so setting it after binding still
     * takes effect. While it is null, taps on live users do nothing.
     */
    private onLiveClickListener onLiveClickListener;

    public void setOnLiveClickListener(FollowHeaderAdapter.onLiveClickListener onLiveClickListener) {
        this.onLiveClickListener = onLiveClickListener;
    }

    public FollowHeaderAdapter(Context mContext, LayoutHelper helper, List<MyFollowResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = helper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout uses this helper to place the section, and the same instance is returned on
        // every call.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // parent. Every row is a ViewTopHolder whatever viewType is passed.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_item, null);
        return new ViewTopHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder topHolder = (ViewTopHolder) holder;

            MyFollowResponse itemModel = list.get(position);

            topHolder.mFollowNums.setText(itemModel.getTotals() + "");
            // A new layout manager and a new ItemAdapter are created on every bind, so a recycled
            // row gets a fresh inner adapter instead of an updated one.
            topHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The inner adapter receives its own ArrayList filled from the response. Later adds or
            // removes on the response's list do not reach it. If getList() returns null, addAll
            // throws.
            List<MyFollowResponse.ListBean> beanList = new ArrayList<>();
            beanList.addAll(itemModel.getList());
            ItemAdapter itemAdapter = new ItemAdapter(mContext, beanList);

            topHolder.mRecyclerView.setAdapter(itemAdapter);
            topHolder.defaultAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MyFollowActivity.class);
                    Bundle b = new Bundle();
                    // The user id here comes from the application property store, not from the
                    // row's data.
                    b.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0. onCreateViewHolder ignores the value in any case.
        return 0;
    }


    /**
     * Holder for one header row. ButterKnife.bind fills its fields through
     * FollowHeaderAdapter$ViewTopHolder_ViewBinding.
     */
    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;
        @BindView(R.id.default_avatar)
        ImageView defaultAvatar;
        @BindView(R.id.follow_nums)
        TextView mFollowNums;
        @BindView(R.id.ll_follw)
        View ll_follw;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives taps on live followed users, with the inner adapter position and that user's jump
     * value.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, String jump);
    }


    /**
     * Inner horizontal adapter over one header's followed users. It reads onLiveClickListener from
     * the enclosing adapter.
     */
    class ItemAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<MyFollowResponse.ListBean> list;

        public ItemAdapter(Context mContext, List<MyFollowResponse.ListBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, like the header rows. Every inner item uses ViewHolder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recyclerview_follow_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder itemHolder = (ViewHolder) holder;

                MyFollowResponse.ListBean itemListBean = list.get(position);
                // Tags the row with the bean it currently shows. The asynchronous Lottie callbacks
                // below compare against this tag to detect recycling.
                itemHolder.itemView.setTag(R.id.lottview_circle, itemListBean);

                GlideUtil.getInstance().loadRound(mContext, itemListBean.getAvatar(), itemHolder.mAvatar);
                // Nicknames longer than four characters are cut to four plus an ellipsis, e.g.
                // "abcdefg" becomes "abcd…". getNickname() must not return null.
                if (itemListBean.getNickname().length() > 4) {
                    itemHolder.mFollowName.setText(itemListBean.getNickname().substring(0, 4) + "\u2026");
                } else {
                    itemHolder.mFollowName.setText(itemListBean.getNickname());
                }
                // An is_live of 0 means not live: both animations are hidden, and a tap opens the
                // user's home page.
                if (itemListBean.getIs_live() == 0) {
                    itemHolder.lottviewCircle.setVisibility(View.GONE);
                    itemHolder.lottviewLiving.setVisibility(View.GONE);
                    // Ring colour: an is_see of 0 uses the main-colour ring, and any other value
                    // uses the gray ring.
                    if (itemListBean.getIs_see() == 0) {
                        itemHolder.mCons.setBackgroundResource(R.drawable.follow_bg_circle_maincolor);
                    } else {
                        itemHolder.mCons.setBackgroundResource(R.drawable.follow_bg_circle_gray);
                    }
                    itemHolder.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", itemListBean.getUser_id());
                        Intent intent = new Intent(mContext, HomePageActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    });

                } else {

                    // The composition loads asynchronously. If the row was rebound to another bean
                    // before the callback runs, the tag no longer matches and the result is
                    // dropped, so no animation appears on the wrong user.
                    LottieComposition.Factory.fromAssetFileName(mContext, "live_avatar_stroke.json", composition -> {
                        if (itemHolder.itemView.getTag(R.id.lottview_circle) != itemListBean) {
                            return;
                        }
                        itemHolder.lottviewCircle.setVisibility(View.VISIBLE);
                        itemHolder.lottviewCircle.setComposition(composition);
                        itemHolder.lottviewCircle.loop(true);
                        itemHolder.lottviewCircle.playAnimation();
                        itemHolder.lottviewCircle.setRepeatMode(ValueAnimator.RESTART);
                    });

                    // Same stale-row guard as above, applied to the living badge animation.
                    LottieComposition.Factory.fromAssetFileName(mContext, "living.json", composition -> {
                        if (itemHolder.itemView.getTag(R.id.lottview_circle) != itemListBean) {
                            return;
                        }
                        itemHolder.lottviewLiving.setVisibility(View.VISIBLE);
                        itemHolder.lottviewLiving.setComposition(composition);
                        itemHolder.lottviewLiving.loop(true);
                        itemHolder.lottviewLiving.playAnimation();
                        itemHolder.lottviewLiving.setRepeatMode(ValueAnimator.RESTART);
                    });


                    itemHolder.itemView.setOnClickListener(v -> {
                        if (onLiveClickListener != null) {
                            // position is the value captured at bind time, not re-read when the
                            // tap happens.
                            onLiveClickListener.onLiveClickListener(position, itemListBean.getJump());
                        }

                    });

                }
            }
        }

        @Override
        public int getItemCount() {
            return (list != null) ? list.size() : 0;
        }

        /**
         * Returns null only for an empty list. An out-of-range position on a non-empty list still
         * throws, and so does a null list.
         */
        public MyFollowResponse.ListBean getItem(int position) {
            if (list.size() > 0) {
                return list.get(position);
            } else {
                return null;
            }
        }


    }

    /**
     * Holder for one inner item. ButterKnife.bind fills its fields through
     * FollowHeaderAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.lottview_circle)
        LottieAnimationView lottviewCircle;
        @BindView(R.id.lottview_living)
        LottieAnimationView lottviewLiving;
        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.follow_name)
        TextView mFollowName;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
