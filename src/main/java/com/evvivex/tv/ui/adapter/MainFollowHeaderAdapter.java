/*
 * Fills the header strip of followed users. Items of type 1 show a round avatar, a name cut to
 * four characters and styling for live or seen state; items of type 2 inflate their layout with
 * nothing bound. Tapping a user who is not live opens HomePageActivity, while a live user's tap
 * goes to the registered listener with the item's jump value.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class MainFollowHeaderAdapter extends BaseMultiItemQuickAdapter<MyFollowResponse.ListBean, BaseViewHolder> {


    public MainFollowHeaderAdapter(List<MyFollowResponse.ListBean> data) {
        super(data);
        // Item types are taken from each ListBean; 1 and 2 are the only types registered here.
        addItemType(1, R.layout.adapter_recyclerview_follow_item);
        addItemType(2, R.layout.adapter_empty_follow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                displayContentLayout(helper, item);
                break;
            case 2:

                break;
        }
    }


    /**
     * 自己内容页面展示
     */
    private void displayContentLayout(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        final LottieAnimationView circleView = helper.getView(R.id.lottview_circle);
        final LottieAnimationView livingView = helper.getView(R.id.lottview_living);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));

        // Names longer than four characters are cut and followed by an ellipsis, e.g. "abcdef"
        // becomes "abcd…"; getNickname() must be non-null.
        if (item.getNickname().length() > 4) {
            ((TextView) helper.getView(R.id.follow_name)).setText(item.getNickname().substring(0, 4) + "…");
        } else {
            ((TextView) helper.getView(R.id.follow_name)).setText(item.getNickname());
        }

        if (item.getIs_live() == 0) {
            circleView.setVisibility(View.GONE);
            // Clearing the tag makes any composition still loading for an earlier live item on
            // this recycled view skip its callback, so no ring appears.
            circleView.setTag(R.id.lottview_circle, null);
            livingView.setVisibility(View.GONE);
            helper.setGone(R.id.iv_living, false);
            // Offline users get the main-colour ring when is_see is 0 and a grey ring otherwise.
            if (item.getIs_see() == 0) {
                ((ConstraintLayout) helper.getView(R.id.cons)).setBackgroundResource(R.drawable.follow_bg_circle_maincolor);
            } else {
                ((ConstraintLayout) helper.getView(R.id.cons)).setBackgroundResource(R.drawable.follow_bg_circle_gray);
            }
            helper.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", item.getUser_id());

                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        } else {


            // The tag is set to this item before the asynchronous load; the callback plays only if
            // the tag still holds the same item, so a row rebound in the meantime is left alone.
            circleView.setTag(R.id.lottview_circle, item);
            LottieComposition.Factory.fromAssetFileName(mContext, "live_avatar_stroke.json", composition -> {
                if (circleView.getTag(R.id.lottview_circle) != item) return;
                circleView.setVisibility(View.VISIBLE);
                circleView.setComposition(composition);
                // 动画循环播放
                circleView.loop(true);//永远不停止
                // 开始播动画
                circleView.playAnimation();
                circleView.setRepeatMode(android.animation.ValueAnimator.RESTART);

            });
            // setGone's boolean is the visibility: true here shows iv_living, and false in the
            // branch above hides it.
            helper.setGone(R.id.iv_living, true);
            helper.itemView.setOnClickListener(v -> {
                if (mOnLiveClickListener != null) {
                    // The listener gets the layout position and the item's jump value; with no
                    // listener set, live taps do nothing.
                    mOnLiveClickListener.onLiveClickListener(helper.getLayoutPosition(), item.getJump());
                }
            });
        }

    }


    private onLiveClickListener mOnLiveClickListener;

    public void setOnLiveClickListener(onLiveClickListener onLiveClickListener) {
        mOnLiveClickListener = onLiveClickListener;
    }

    public interface onLiveClickListener {
        void onLiveClickListener(int position, String jump);
    }
}
