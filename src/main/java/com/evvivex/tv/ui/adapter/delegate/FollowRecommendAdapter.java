/*
 * Supplies a vlayout DelegateAdapter section of recommended users. Each RecommendListResponse
 * becomes a cell with a round avatar, a nickname carrying a gender icon, a level image, and a
 * follow button. Tapping the follow button hands the position and the response to the registered
 * onFollowClickListener. Tapping the avatar opens HomePageActivity with a shared-element
 * transition.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.RecommendListResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class FollowRecommendAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


    private Context mContext;
    private List<RecommendListResponse> list;
    private LayoutHelper mLayoutHelper;
    /**
     * Holds only the most recently inflated cell, and is overwritten on every onCreateViewHolder.
     */
    private View view;

    /**
     * Read at tap time. While it is null, taps on the follow button do nothing.
     */
    private FollowRecommendAdapter.onFollowClickListener onFollowClickListener;

    public void setOnFollowClickListener(FollowRecommendAdapter.onFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public FollowRecommendAdapter(Context mContext, LayoutHelper helper, List<RecommendListResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = helper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent. Every cell is a ViewGridHolder.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_follow_item, null);
        return new ViewGridHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewGridHolder) {
            ViewGridHolder gridHolder = (ViewGridHolder) holder;

            RecommendListResponse response = list.get(position);

            GlideUtil.getInstance().loadRound(mContext, response.getAvatar(), gridHolder.mAvatar);

            Drawable gender;
            // A string switch: "1" picks the male icon, "2" the female icon, and any other value
            // the unknown icon. A null gender throws a NullPointerException here.
            switch (response.getGender()) {
                case "1":
                    gender = mContext.getResources().getDrawable(R.mipmap.male);
                    break;
                case "2":
                    gender = mContext.getResources().getDrawable(R.mipmap.female);
                    break;
                default:
                    gender = mContext.getResources().getDrawable(R.mipmap.unkown);
            }
            gridHolder.mTvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, gender, null);
            gridHolder.mTvNickName.setText(response.getNickname());
            gridHolder.mIvLevel.setImageResource(LiveUtils.getLevelRes(response.getLevel()));

            // Any non-zero is_follow is shown as followed and written back as 1; for example, 2
            // becomes 1. Because the response object itself is updated, the listener sees the
            // normalised value.
            if (response.getIs_follow() == 0) {
                gridHolder.mIvFollowStatus.setText("关注");
                gridHolder.mIvFollowStatus.setBackgroundResource(R.drawable.unfollow_tv_shape);
                response.setIs_follow(0);
            } else {
                gridHolder.mIvFollowStatus.setText("已关注");
                gridHolder.mIvFollowStatus.setBackgroundResource(R.drawable.follow_tv_shape);
                response.setIs_follow(1);
            }

            gridHolder.mIvFollowStatus.setOnClickListener(v -> {
                if (onFollowClickListener != null) {
                    // Passes the bind-time position and the same response object that is held in
                    // the list.
                    onFollowClickListener.onFollowClickListener(position, response);
                }

            });

            gridHolder.mAvatar.setOnClickListener(v -> {
                // Avatar, nickname and level are each paired with a transition name for the scene
                // transition.
                Pair<View, String> pairAvatar = Pair.create((View) gridHolder.mAvatar, "img_authorcenter");
                Pair<View, String> pairName = Pair.create((View) gridHolder.mTvNickName, "txt_authorcenter");
                Pair<View, String> pairLevel = Pair.create((View) gridHolder.mIvLevel, "level_authorcenter");
                // mContext must be an Activity, or this cast throws when the avatar is tapped.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pairAvatar, pairName, pairLevel);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", response.getUser_id());
                intent.putExtras(bundle);
                ActivityCompat.startActivity(mContext, intent, compat.toBundle());
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 3.
        return 3;
    }


    class ViewGridHolder extends MainViewHolder {

        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_nickname)
        TextView mTvNickName;
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.iv_follow_status)
        TextView mIvFollowStatus;

        public ViewGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on a cell's follow button, with the position and that cell's response.
     */
    public interface onFollowClickListener {
        void onFollowClickListener(int position, RecommendListResponse recommend);
    }
}
