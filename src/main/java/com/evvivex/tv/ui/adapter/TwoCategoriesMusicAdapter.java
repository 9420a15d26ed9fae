/*
 * Shows song-sheet categories as icon-and-title tiles, at most eight of them, and opens
 * MusicRecommendActivity with the tapped category's id and title.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CategoryListBean;
import com.evvivex.tv.ui.activity.MusicRecommendActivity;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class TwoCategoriesMusicAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {

    public TwoCategoriesMusicAdapter(@Nullable List<CategoryListBean.ItemBean> data) {
        super(R.layout.adapter_songsheet_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getIcon(), (ImageView) helper.getView(R.id.songsheet_icon), 1.0f);
        helper.setText(R.id.songsheet_name, item.getTitle());
        // The listener is set on the whole row and captures this item, so rebinding the holder
        // replaces it with a listener for the new item.
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MusicRecommendActivity.class);
            // The extras are keyed category_id and title for the activity that opens.
            intent.putExtra("category_id", item.getCategory_id());
            intent.putExtra("title", item.getTitle());
            mContext.startActivity(intent);
        });
    }

    // 最多显示8个
    @Override
    public int getItemCount() {
        // A null list shows nothing. With 12 items, only the first 8 are shown; the rest stay in
        // mData but are never bound.
        if (mData == null) {
            return 0;
        } else if (mData.size() > 8) {
            return 8;
        } else {
            return mData.size();
        }
    }
}
