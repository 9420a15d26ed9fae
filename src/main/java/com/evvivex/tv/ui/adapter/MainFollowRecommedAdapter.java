/*
 * Binds each recommended user's row: round avatar, a gender icon at the end of the nickname, a
 * level image and a follow button whose text and background follow is_follow. A tap on the follow
 * button goes to the OnFollowClickListener given to the constructor, with the row's current
 * position and item. A tap on the avatar opens HomePageActivity for that user_id, using a
 * shared-element transition of the avatar, nickname and level views. The adapter's context must be
 * an Activity for that transition.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.RecommendListResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

/**
 * 首页关注
 */
public class MainFollowRecommedAdapter extends BaseQuickAdapter<RecommendListResponse, BaseViewHolder> {

    /**
     * May be null; follow-button taps are then ignored.
     */
    private OnFollowClickListener mOnFollowClickListener;

    /**
     * Implemented by the screen that owns the list, which decides what a follow tap does.
     */
    public interface OnFollowClickListener{
        void onFollowClickListener(int position, RecommendListResponse recommendListResponse);
    }

    public MainFollowRecommedAdapter(@Nullable List<RecommendListResponse> data, OnFollowClickListener onFollowClickListener) {
        super(R.layout.item_adapter_recommend_follow, data);
        mOnFollowClickListener = onFollowClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListResponse item) {

        //加载头像
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(),(ImageView) helper.getView(R.id.avatar));

        //男女标记
        //性别
        Drawable drawable;
        // getGender() must not be null, since switching on a null String throws
        // NullPointerException; "1" shows male, "2" female, and anything else, such as "0" or "",
        // shows the unknown icon.
        switch (item.getGender()) {
            case "1":
                //男
                drawable = mContext.getResources().getDrawable(R.mipmap.male);
                break;
            case "2":
                //女
                drawable = mContext.getResources().getDrawable(R.mipmap.female);
                break;
            default:
                //保密
                drawable = mContext.getResources().getDrawable(R.mipmap.unkown);
                break;
        }

        // Places the gender icon to the right of the nickname text at its own size.
        helper.<TextView>getView(R.id.tv_nickname)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        helper.<TextView>getView(R.id.tv_nickname).setText(item.getNickname());

        //加载等级
        helper.<ImageView>getView(R.id.iv_level).setImageResource(LiveUtils.getLevelRes(item.getLevel()));

        // Any nonzero value counts as followed and is written back to the item as 1, so an
        // is_follow of 2 shows "已关注" and becomes 1.
        if (item.getIs_follow() == 0) {
            helper.<TextView>getView(R.id.iv_follow_status).setText("关注");
            helper.<TextView>getView(R.id.iv_follow_status).setBackgroundResource(R.drawable.unfollow_tv_shape);
            item.setIs_follow(0);
        } else {
            helper.<TextView>getView(R.id.iv_follow_status).setText("已关注");
            helper.<TextView>getView(R.id.iv_follow_status).setBackgroundResource(R.drawable.follow_tv_shape);
            item.setIs_follow(1);
        }

        // getLayoutPosition() is read at tap time, not at bind time, so the listener gets the
        // row's current place even after rows above it move.
        helper.<TextView>getView(R.id.iv_follow_status).setOnClickListener(v -> {
            if (mOnFollowClickListener == null) return;
            mOnFollowClickListener.onFollowClickListener(helper.getLayoutPosition(), item);
        });

        helper.getView(R.id.avatar).setOnClickListener(v -> {
            //共享元素
            Pair<View, String> avatarPr = Pair.create(helper.getView(R.id.avatar), "img_authorcenter");
            Pair<View, String> nicknamePr = Pair.create(helper.getView(R.id.tv_nickname), "txt_authorcenter");
            Pair<View, String> leveltPr = Pair.create(helper.getView(R.id.iv_level), "level_authorcenter");


            // Casting mContext throws ClassCastException if the adapter was built with a
            // non-Activity context.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) mContext, avatarPr, nicknamePr, leveltPr);

            Intent intent = new Intent(mContext, HomePageActivity.class);
            Bundle bundle = new Bundle();
            // The profile screen reads the user under the key "user_id".
            bundle.putString("user_id", item.getUser_id());
            intent.putExtras(bundle);

            ActivityCompat.startActivity(mContext, intent, optionsCompat.toBundle());
        });

    }
}
