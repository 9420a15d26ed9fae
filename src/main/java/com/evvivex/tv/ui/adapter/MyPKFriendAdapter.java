/*
 * Binds live users who can be invited to a PK match: name, round avatar, sex icon, VIP badge,
 * signature and level icon. Pressing invite greys out the button and broadcasts a "pkfriend"
 * MessageEvent carrying the user id on the default EventBus, so any subscriber can react without a
 * direct reference to this adapter.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPKFriendAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {



    /**
     * This context is used to load avatars and is kept separately from the base class's own
     * context.
     */
    private Context mcontext;
    private List<HotLiveListBean> liveListBean;
    private OnItemClickListener mListener;

    /**
     * These fields are reassigned on each bind, so they always point at the views of the row bound
     * most recently.
     */
    private TextView username_tv, btn_invite;
    private ImageView iv_sex, iv_level, circleimg;


    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener is stored, but invites are reported through EventBus rather than through
        // this listener.
        this.mListener = listener;
    }


    public MyPKFriendAdapter(Context mcontext, List<HotLiveListBean> liveListBean) {
        // Only the layout is passed to the base class, so the list given here is not the adapter's
        // displayed data.
        super(R.layout.item_pkfriend);

        this.mcontext = mcontext;
        this.liveListBean = liveListBean;


    }


    @Override
    protected void convert(BaseViewHolder helper, HotLiveListBean item) {

        username_tv = (TextView) helper.getView(R.id.username_tv);

        btn_invite = (TextView) helper.getView(R.id.btn_invite);

        iv_sex = (ImageView) helper.getView(R.id.iv_sex);

        iv_level = (ImageView) helper.getView(R.id.iv_level);

        circleimg = (ImageView) helper.getView(R.id.circleimg);


        username_tv.setText(item.getNickname());

        GlideUtil.getInstance().loadRound(mcontext, item.getAvatar(), circleimg);


        // Gender "1" maps to the male icon and "2" to the female icon. Anything else, including
        // null, shows the unknown icon.
        if (TextUtils.equals(item.getGender(), "1")) {
            iv_sex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals(item.getGender(), "2")) {
            iv_sex.setImageResource(R.mipmap.female);
        } else {
            iv_sex.setImageResource(R.mipmap.unkown);
        }


        // Here setGone's flag means visible, so the VIP badge shows unless the status is "0" or
        // "2".
        helper.setGone(R.id.vip_status, !(TextUtils.equals("0", item.getVip_status()) || TextUtils.equals("2", item.getVip_status())))
                .setText(R.id.tv_sign, item.getSign());

        iv_level.setImageResource(LiveUtils.getLevelRes(item.getLevel() + ""));


        // The listener is replaced on each bind, so it always posts the id of the item currently
        // shown in that row.
        helper.setOnClickListener(R.id.btn_invite, view -> {

            // The grey background is set only on click and is not reset during binding.
            helper.setBackgroundRes(R.id.btn_invite, R.drawable.background_grey_shi_50);

            // Subscribers match on the "pkfriend" tag and get the invited user's id.
            EventBus.getDefault().post(new MessageEvent("pkfriend",item.getUser_id()));

        });
    }

    public interface OnItemClickListener {
        void onItemClick(String userId);
    }

}
