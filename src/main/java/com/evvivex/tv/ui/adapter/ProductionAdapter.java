/*
 * Binds video entries into three-across cards, each showing an animated cover and a play-count
 * label. convert resizes every card from the screen width so that three fit side by side at a
 * fixed tall ratio.
 */
package com.evvivex.tv.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.utils.GlideUtil;

public class ProductionAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public ProductionAdapter() {
        super(R.layout.adapter_search_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadWebpDefaultCorner(mContext, item.getAnimate_url(), cover);

        helper.setText(R.id.play_nums, item.getPlay_sum()+"次播放");

        ConstraintLayout constraintLayout = helper.getView(R.id.cl_content);

        // The cast requires the card root to be a direct child of the RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        // Screen width less 16dp, split three ways; the height is the width × 1.5856353. For
        // example, a 1080px screen at density 3 gives (1080 − 48) / 3 = 344px wide and 545px tall
        // after truncation.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f))/3;
        lp.width = width;
        lp.height = (int)(width*1.5856353f);

        constraintLayout.setLayoutParams(lp);
    }
}
