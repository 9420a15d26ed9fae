/*
 * Lists topics with icon, title, participant count, description and a check mark. setSelection
 * toggles a topic's selected flag and redraws only that row, and convert shows the mark from the
 * flag.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.TopicBean;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    private List<TopicBean> data;

    public TopicAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.layout_topic_item, data);
        // Keeps the same list reference handed to the base adapter, so setSelection edits the
        // displayed items; it must not be null when setSelection runs.
        this.data = data;
    }

    /**
     * Flips the flag and returns the new value: an unselected topic becomes selected and true is
     * returned. The position must be a valid index.
     */
    public boolean setSelection(int position) {
        TopicBean topicBean = data.get(position);
        topicBean.setSelected(!topicBean.isSelected());
        notifyItemChanged(position);
        return topicBean.isSelected();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_topic));
        // The participant number gets a fixed suffix appended.
        helper.setText(R.id.text_topicName, item.getTitle()).setText(R.id.text_joinNum, item.getParticipate_num() + "参与").setText(R.id.text_desc, item.getDescr());
        helper.setVisible(R.id.iv_select, item.isSelected());
    }
}
