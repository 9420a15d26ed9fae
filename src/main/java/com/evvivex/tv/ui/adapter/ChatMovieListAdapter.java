/*
 * Renders each chat message of the movie room as a row, showing its text, an avatar only when one
 * exists, and a highlighted background for high-level or VIP senders. BaseQuickAdapter calls
 * convert for every visible row and passes the bound ChatBean.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.websocket.ChatBean;

import java.util.List;

/**
 * 电影房间聊天适配器
 */
public class ChatMovieListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {
    private Context mContext;

    public ChatMovieListAdapter(Context context, @Nullable List<ChatBean> data) {
        super(R.layout.item_movie_live_chat, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        helper.setText(R.id.tv_chat_2, item.getSendChatMsg());
        // This first pass loads the avatar through GlideUtil whenever a URL is present. The check
        // further down can still hide the view afterwards.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            helper.setGone(R.id.iv_head, true);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        } else {
            helper.setGone(R.id.iv_head, false);
        }
        // The level test is strict: a sender at level 51 or with isVip equal to 1 gets the
        // highlighted background. A level-50 non-VIP sender gets the black rounded one.
        if (item.getLevel()>50 || item.getIsVip() == 1) {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
        } else {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
        }
        // This refines the avatar check above, so the avatar is shown only when getChatMsg() is
        // non-null and an avatar is present.
        if (item.getChatMsg() != null && !TextUtils.isEmpty(item.getAvatar())) {
            helper.setGone(R.id.iv_head, true);
        }else{
            helper.setGone(R.id.iv_head, false);
        }
        // Resets the layout params on every bind, so each row fills the list's width and wraps its
        // content height, whatever the inflated layout declared.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
