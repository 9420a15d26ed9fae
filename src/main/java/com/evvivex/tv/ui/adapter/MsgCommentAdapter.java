/*
 * Binds comment notifications: sender avatar and nickname, a content cover, a date line and the
 * comment text drawn as rich text. Users listed in friend_group become clickable @mentions, each
 * opening HomePageActivity for that user's id. Taps on the avatar and username go to the owning
 * screen as child clicks.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CommentListResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心-评论列表
 */

public class MsgCommentAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgCommentAdapter(@Nullable List<CommentListResponse> data) {
        super(R.layout.adapter_msgcomment, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {

        Context context = helper.itemView.getContext();

        ImageView avatar = helper.getView(R.id.avatar);
        ImageView cover = helper.getView(R.id.content_cover);

        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), avatar);
        GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getCover_url(), cover);

        helper.setText(R.id.username, item.getSend_nickname());
        helper.setText(R.id.tv_date, item.getAt_alt() + " " + item.getTime_before());

        helper.addOnClickListener(R.id.avatar).addOnClickListener(R.id.username);
        // Maps each mentioned nickname to its user id so the builder can link "@nickname" spans;
        // with an empty friend_group no mention becomes clickable.
        List<UserModel> list = new ArrayList<>();
        // getFriend_group() must not be null here, or size() throws NullPointerException.
        if (item.getFriend_group().size() > 0) {
//            匹配@的对应用户id
            for (CommentListResponse.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                UserModel model2 = new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                list.add(model2);
            }
        }
        //匹配话题和@的用户跳转事件
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View widget, UserModel userModel) {
                // Clearing the highlight color stops the tapped span from keeping a colored
                // background.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // The profile screen reads the id under "user_id".
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };
        // Colors mentions, also links URLs and sizes emoji at 18 dp converted to pixels before
        // writing into content_tv.
        new RichTextBuilder(mContext)
                .setContent(item.getContent())
                .setAtColor(Color.parseColor("#788181"))
                .setListUser(list)
                .setTextView((TextView) helper.getView(R.id.content_tv))
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .build();
    }

}
