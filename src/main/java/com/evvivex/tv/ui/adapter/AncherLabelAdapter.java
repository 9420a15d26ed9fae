/*
 * Binds each impression label in a list row: the label text is always shown, a separate anchor tag
 * is shown or hidden from the anchor-select flag, and the label switches between a coloured
 * white-text style and a neutral grey style from the user-select flag.
 */
package com.evvivex.tv.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.AnchorImpressionBean;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.ShapeUtil;

import java.util.List;

public class AncherLabelAdapter extends BaseAppQuickAdapter<AnchorImpressionBean.AnchorImpression,BaseViewHolder> {
   public AncherLabelAdapter(@Nullable  List<AnchorImpressionBean.AnchorImpression>data) {
        super(R.layout.item_anchor_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorImpressionBean.AnchorImpression item) {
        helper.<TextView>getView(R.id.tv_label).setText(item.getName());
        TextView tvAnchor = helper.getView(R.id.tv_anchor_label);
        // This is the same view that was just given its text; it is fetched again only so it can
        // be styled.
        TextView tvLabelName = helper.getView(R.id.tv_label);
        //1.主播选择   0：主播未选择
        if( item.getAnchor_select() == 1){
            tvAnchor.setVisibility(View.VISIBLE);
        }else {
            tvAnchor.setVisibility(View.GONE);
        }
        //0：未选择该标签  1：选择了该标签
        if(item.getUser_select() == 1){
            // Both branches set the background and the text colour, so a recycled row never keeps
            // the previous item's style. Any value other than 1 counts as unselected.
            tvLabelName.setBackground(ShapeUtil.getShape(mContext,item.getColor()));
            tvLabelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));

        }else {
            tvLabelName.setBackgroundResource(R.drawable.bg_anchor_label_n);
            tvLabelName.setTextColor(Color.parseColor("#979797"));
        }
    }
}
