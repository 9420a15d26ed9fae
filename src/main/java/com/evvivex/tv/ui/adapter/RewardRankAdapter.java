/*
 * Binds a reward leaderboard. The first three adapter positions get medal images, tinted names and
 * a framed large avatar, while later rows show the numeric rank and a plain round avatar. Every
 * row opens the user's home page on tap. Each row also has a follow icon, hidden on the logged-in
 * user's own row, that toggles the follow state through the API. Both branches set the visibility
 * of all five rank and avatar views, so no state from a recycled row carries over.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.entity.response.RewardRankResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RewardRankAdapter extends BaseAppQuickAdapter<RewardRankResponse, BaseViewHolder> {
    public RewardRankAdapter() {
        super(R.layout.adapter_rewardrank);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardRankResponse item) {
        final ImageView avatarHeroIv = holder.getView(R.id.avatar_hero);
        final ImageView avatarNormalIv = holder.getView(R.id.avatar_normal);
        // The medal style comes from the adapter position, not from item.getRank(). The item's own
        // rank value is shown only as text on rows from position 3 onward.
        int position = holder.getAdapterPosition();
        if (position >= 3) {
            holder.setGone(R.id.rank_iv, false).setGone(R.id.rank_tv, true)
                    .setText(R.id.rank_tv, item.getRank() + "").setGone(R.id.avatar_hero, false)
                    .setGone(R.id.avatar_shape, false).setGone(R.id.avatar_normal, true)
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._161A1A));
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), avatarNormalIv);
        } else {
            holder.setGone(R.id.rank_iv, true).setGone(R.id.rank_tv, false).setGone(R.id.avatar_hero, true)
                    .setGone(R.id.avatar_shape, true).setGone(R.id.avatar_normal, false);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), avatarHeroIv);
            if (position == 0) {
                holder.setImageResource(R.id.rank_iv, R.mipmap.reward_rank_1)
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._DF4A49))
                        .setImageResource(R.id.avatar_shape, R.mipmap.reward_avatar_1);
            } else if (position == 1) {
                holder.setImageResource(R.id.rank_iv, R.mipmap.reward_rank_2)
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._ED7220))
                        .setImageResource(R.id.avatar_shape, R.mipmap.reward_avatar_2);
            } else if (position == 2) {
                holder.setImageResource(R.id.rank_iv, R.mipmap.reward_rank_3)
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._F19500))
                        .setImageResource(R.id.avatar_shape, R.mipmap.reward_avatar_3);
            }
        }
        // The row's user id is compared with the logged-in user's id. On other rows, an is_follow
        // of 1 shows the followed icon and any other value shows the unfollowed icon.
        if (TextUtils.equals(MyApplication.getInstance().getUserId_2(), item.getUser_id())) {
            holder.setGone(R.id.iv_follow, false);
        } else {
            holder.setGone(R.id.iv_follow, true).setImageResource(R.id.iv_follow, item.getIs_follow() == 1 ? R.mipmap.reward_follow : R.mipmap.reward_unfollow);
        }
        holder.setText(R.id.reward_tv, "打赏" + item.getGive_coin() + AppConfig.CURRENCY_NAME)
                .setText(R.id.tv_name, item.getNickname());
        // A tap anywhere on the row starts HomePageActivity with the row's user id in the
        // "user_id" extra.
        holder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            ActivityUtils.startActivity(intent);
        });
        holder.setOnClickListener(R.id.iv_follow, (v) -> {
            Map<String, Object> param = new HashMap<>();
            param.put("user_id", item.getUser_id());
            // Besides the user id, this follow request sends is_return as "0".
            param.put("is_return", "0");
            // mContext is cast to Activity for the observer, so the adapter needs an Activity
            // context. onError does nothing, so a failed request leaves both the icon and the item
            // unchanged.
            AppApiService.getInstance().masterFollow(param, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    MasterClickItemResponse m_response = response.getData();
                    // Status 0 shows the unfollowed icon, and any other status shows the followed
                    // icon. item's is_follow is updated to match, and the next bind draws from
                    // that value.
                    item.setIs_follow(m_response.getStatus() == 0 ? 0 : 1);
                    holder.setImageResource(R.id.iv_follow, m_response.getStatus() == 0 ? R.mipmap.reward_unfollow : R.mipmap.reward_follow);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        });
    }
}
