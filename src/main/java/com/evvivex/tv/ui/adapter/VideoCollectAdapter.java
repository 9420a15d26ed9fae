/*
 * Shows collected videos as animated webp covers in cards sized to fit three per row.
 */
package com.evvivex.tv.ui.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public VideoCollectAdapter() {
        super(R.layout.adapter_videocollect_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        CardView cardView = helper.getView(R.id.cardview);
        GlideUtil.getInstance().loadWebp(mContext, item.getAnimate_url(), imageView);
        //为卡片设置宽度和边距，每行三个
        int width = (DimensUtil.getInsatance().getwidthPixels(mContext) - 16) / 3;
        // Width is the screen width minus 16 px, split three ways. On a 1080 px screen each card
        // is (1080 - 16) / 3 = 354 px wide. The margins are raw pixels, and the cast needs the
        // card's parent to be a LinearLayout.
        LinearLayout.LayoutParams videoViewLayoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        videoViewLayoutParams.setMargins(10, 12, 10, 0);
        videoViewLayoutParams.width = width;
        cardView.setLayoutParams(videoViewLayoutParams);
    }

}
