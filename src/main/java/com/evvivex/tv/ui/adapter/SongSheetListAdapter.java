/*
 * Binds each category item to a row layout, showing its title text and its icon, which is loaded
 * through GlideUtil with a custom corner value of 1.
 */
package com.evvivex.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CategoryListBean;
import com.evvivex.tv.utils.GlideUtil;

public class SongSheetListAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {

    public SongSheetListAdapter() {
        super(R.layout.adapter_list_songsheet);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // mContext is the field that BaseQuickAdapter provides.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getIcon(), iv_icon, 1);

        helper.setText(R.id.tv_name, item.getTitle());
    }

}
