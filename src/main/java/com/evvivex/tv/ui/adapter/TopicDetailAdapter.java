/*
 * Grid of video tiles for a topic. Every holder is a ViewHolderItem inflated from
 * layout_topic_item_detail. convert loads an animated WebP when one exists, or else the static
 * cover, and sizes each tile to a third of the screen width.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class TopicDetailAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {


    public TopicDetailAdapter(@Nullable List<VideoInfo> data) {
        // No layout id is passed because onCreateDefViewHolder inflates the tile layout itself.
        super(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        // Only holders built by onCreateDefViewHolder are bound; any other holder is left
        // untouched.
        if (helper instanceof ViewHolderItem) {
            // getAnimate_url() must be non-null; an empty value falls back to the cover with
            // default rounded corners.
            if (item.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(), item.getCover_url(), (ImageView) helper.getView(R.id.iv_topicItem));
            } else {
                GlideUtil.getInstance().loadWebp(helper.itemView.getContext(), item.getAnimate_url(), (ImageView) helper.getView(R.id.iv_topicItem));
            }
            // Tile size is (screen width − 16dp) / 3, at a 156:119 height ratio. On a 1080px
            // screen where 16dp is 48px: width 344, height 344·156/119 ≈ 450.96, cast to 450.
            float width = ((float) ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 3;
            float height = width * 156 / 119;
            helper.itemView.setLayoutParams(new RecyclerView.LayoutParams((int) width, (int) height));
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies RecyclerView layout params
        // without adding the view to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item_detail, parent, false);
        ViewHolderItem viewHolderItem = new ViewHolderItem(view);
        return viewHolderItem;
    }

    class ViewHolderItem extends BaseViewHolder {

        public ViewHolderItem(View view) {
            super(view);
        }
    }

}
