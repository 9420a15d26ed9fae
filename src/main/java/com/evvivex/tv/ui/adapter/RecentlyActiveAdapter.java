/*
 * Binds recently active users to rows that show an invite-to-mic button, avatar, nickname, gender
 * icon and level icon. The invite button and the avatar are registered as child clicks. The
 * hosting screen handles them through the base adapter's child-click listener, not in this class.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.ActivityConnectVoice;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class RecentlyActiveAdapter extends BaseAppQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {
    public RecentlyActiveAdapter(@Nullable List<ActivityConnectVoice.ActivityConnect> data) {
        super(R.layout.item_recently_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityConnectVoice.ActivityConnect item) {
        TextView view = helper.getView(R.id.tv_invite_connect);
        helper.addOnClickListener(R.id.tv_invite_connect);
        // An invite_connect of 0 shows the invite label and the normal background. Any other value
        // shows the invited label and the selected background.
        if (item.getInvite_connect() == 0) {
            view.setText("邀请上麦");
            view.setBackgroundResource(R.drawable.bg_apply_connect_voice_n);
        } else {
            view.setText("已邀请");
            view.setBackgroundResource(R.drawable.bg_apply_connect_voice_s);
        }
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        ((TextView) helper.getView(R.id.tv_user_nick)).setText(item.getNickname());
        ImageView imageView = helper.getView(R.id.iv_sex);
        String sex = item.getGender();
        // Gender "1" gets the male icon and "2" the female icon. Anything else, including null,
        // gets the unknown icon.
        if ("1".equals(sex)) {
            imageView.setImageResource(R.mipmap.male);
        } else if ("2".equals(sex)) {
            imageView.setImageResource(R.mipmap.female);
        } else {
            imageView.setImageResource(R.mipmap.unkown);
        }
        ((ImageView) helper.getView(R.id.iv_user_level)).setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        helper.addOnClickListener(R.id.iv_header);
    }
}
