/*
 * Binds HotLiveListBean live streams into single-column rows: a square cover as wide as the
 * screen, a round avatar, nickname, start time, audience count, city and a looping "living" Lottie
 * animation. Taps on the nickname and the avatar are only registered as child clicks, so the host
 * receives them through the base adapter's child-click listener.
 */
package com.evvivex.tv.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.LoadUrlImageView;

/**
 * 线性列表Adapter
 */
public class LiveFilmAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {

    public LiveFilmAdapter() {
        super(R.layout.adapter_livefilm_linear_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLiveListBean item) {

        TextView tv_live_nick = helper.getView(R.id.tv_live_nick);
        LoadUrlImageView ivLiveUserPic = helper.getView(R.id.iv_live_user_pic);
        // Width and height are both set to the screen width, so the cover is a square across the
        // screen; on a 1080px-wide screen it is 1080×1080.
        ViewGroup.LayoutParams params = ivLiveUserPic.getLayoutParams();
        int width = DimensUtil.getInsatance().getwidthPixels(mContext);
        params.width = width;
        params.height = width;
        ivLiveUserPic.setLayoutParams(params);
        ivLiveUserPic.setImageLoadUrl(item.getCoverUrl());

        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), iv_avatar);

        helper.setText(R.id.tv_live_nick, item.getNickname())
                .setText(R.id.tv_live_time, item.getCreate_time())
                .setText(R.id.tv_live_num, item.getAudience() + "");
        // An empty or null city shows the placeholder "未知".
        if (TextUtils.isEmpty(item.getCity())){
            helper.setText(R.id.tv_live_city, "未知");
        }else {
            helper.setText(R.id.tv_live_city, item.getCity());
        }

        // The asset is loaded again and the animation restarted on every bind, so a recycled row
        // keeps playing.
        LottieAnimationView lottview = helper.getView(R.id.lottview);
        lottview.setAnimation("living.json");
        lottview.loop(true);
        lottview.playAnimation();

        // These calls only register the ids; the handling is left to the host's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_live_nick).addOnClickListener(R.id.iv_avatar);
    }

}
