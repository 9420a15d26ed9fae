/*
 * Shows a user's collected topics in the same row layout as TopicAdapter. Icon, title, participant
 * count and description are bound, and the selection mark is always hidden.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.TopicCollectBean;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

/**
 * 用户话题收藏列表
 */
public class TopicCollectAdapter extends BaseQuickAdapter<TopicCollectBean, BaseViewHolder> {

    private List<TopicCollectBean> data;

    public TopicCollectAdapter(@Nullable List<TopicCollectBean> data) {
        super(R.layout.layout_topic_item, data);
        // Holds the same list reference passed to the base adapter.
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCollectBean item) {
        LinearLayout ll_topic = helper.getView(R.id.ll);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_topic));
        helper.setText(R.id.text_topicName, item.getTitle()).setText(R.id.text_joinNum, item.getParticipate_num() + "参与").setText(R.id.text_desc, item.getDescr());
        // This list has no selection, so the mark shared with TopicAdapter's layout is hidden on
        // every bind.
        helper.setVisible(R.id.iv_select, false);
    }
}
