/*
 * Binds one reply row of a comment thread: avatar, nickname, anchor badge, a rich-text body with
 * tappable @-mentions, and a like counter. Both text branches feed RichTextBuilder the content
 * with the publish time appended after tabs. A reply also gets a reply prefix and the replied-to
 * nickname. Tapping the like count calls zanComment, whose server response rewrites both the
 * VideoComment and the visible counter. Avatar and name taps open a profile page or the login
 * screen depending on the stored user id. A tap anywhere else on the row is forwarded to the
 * optional OnSubChildViewClick with the holder's adapter position.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.VideoComment;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class HomeSubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    /**
     * Optional row-tap listener set through setOnClildViewClick; while it is null, row taps do
     * nothing.
     */
    OnSubChildViewClick onChildViewClick;

    /**
     * Overwritten on every bind with a fresh VirtualLayoutManager, so it only ever holds the
     * manager of the most recently bound row.
     */
    private LinearLayoutManager layoutManager;
    public HomeSubCommentAdapter() {
        super(R.layout.item_home_comment);
    }
    private int totalCount = 0;
    public void setTotalCount (int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoComment item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        ImageView iv_biaoqian = helper.getView(R.id.iv_biaoqian);
        RichTextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView subrecyclerview = helper.getView(R.id.subrecyclerview);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        // Shared by both text branches. It sets the TextView highlight colour to 0 (transparent)
        // so the tapped span does not stay tinted, then opens the mentioned user's page with their
        // user_id.
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View view, UserModel userModel) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(0);
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };
        // Each friend_group entry pairs a nickname with its user id, so the builder can turn that
        // name in the text into a clickable span; an empty group leaves the list empty and no
        // mentions are linked.
        List<UserModel> userModels = new ArrayList<>();
        if (item.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                userModels.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
            }
        }

        // For reply_nickname "N", content "hi" and time "10:00", the text is the reply prefix plus
        // "N:\thi\t\t10:00". setTime and setRepleyUser get the same pieces so the builder can
        // style the time suffix and the replied name inside that string.
        if (item.getIs_reply() == 1) {//包含回复
            String content = "回复" + item.getReply_nickname() + ":\t" + item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext).setContent(content)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(userModels)
                    .setTime("\t\t" + item.getPublish_time())
                    .setRepleyUser(item.getReply_nickname())
                    .setTextView(tv_content).setSpanAtUserCallBack(spanAtUserCallBack)
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .build();
        } else {                                 //包含评论
            // A plain comment uses the same content-plus-time string without the reply prefix, and
            // no reply user is set.
            String content = item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext).setContent(content)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(userModels)
                    .setTextView(tv_content)
                    .setTime("\t\t" + item.getPublish_time())
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .build();
        }
        tv_zan.setText(item.getLike_count());
        // An is_like of 1 shows the liked drawable and any other value shows the unliked one;
        // zanComment swaps it again from the server's status.
        if (item.getIs_like() == 1) { //0未点赞。1已点赞
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }

        // The avatar is forced to a 20dp square on each bind, replacing the row XML's layout
        // params with new RelativeLayout params.
        iv_image.setLayoutParams(new RelativeLayout.LayoutParams(DimensUtil.dp2px(mContext, 20), DimensUtil.dp2px(mContext, 20)));
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(),item.getAvatar(), iv_image);
        // The badge shows only when is_anchor is exactly the string "1". Any other value hides it,
        // which also clears a badge left by a recycled row.
        if (item.getIs_anchor().equals("1")) { //是否为主播，0不是。1是
            iv_biaoqian.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        tv_name.setText(item.getNickname());
        // The nested list gets a new layout manager on each bind; no adapter is attached to it
        // here.
        layoutManager = new VirtualLayoutManager(mContext);
        subrecyclerview.setLayoutManager(layoutManager);

        tv_loadmore.setVisibility(View.GONE);
        // item and tv_zan are captured per bind, so the next bind of a recycled holder replaces
        // this listener with one for the new comment.
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanComment(item,tv_zan);
            }
        });       iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user_id property counts as logged out, and such taps go to
                // LoginActivity instead of the profile.
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }); tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the avatar tap.
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClick!=null){
                    // The position is read at tap time, not bind time, so it reflects inserts or
                    // removals since binding; it can be NO_POSITION (-1) while the row is being
                    // removed.
                    onChildViewClick.ClickItem(item,helper.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base adapter; no title or extra rows are added.
        return super.getItemCount() ;
    }
    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so all rows share one view type and one holder pool.
        return 0;
    }
    /**
     * Sends only comment_id, and the server decides the new state, so the same call likes or
     * unlikes. mContext is cast to Activity, so the adapter must be built with an Activity
     * context. The subscription goes to addCompositeDisposable so the base adapter can dispose it,
     * and errors leave the row unchanged.
     */
    private void zanComment(VideoComment videoComment,TextView tv_zan) {
        Map<String, Object> map = new HashMap<>();

        map.put("comment_id", videoComment.getComment_id()); //评论id
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> collectSatusBean) {
                // A status of 1 means liked after the call. The item is updated as well so a later
                // rebind shows the server's state and total, not the old values.
                if (collectSatusBean.getData().getStatus() == 1) {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                } else {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                videoComment.setIs_like(collectSatusBean.getData().getStatus());
                videoComment.setLike_count(collectSatusBean.getData().getTotal());
                tv_zan.setText(""+collectSatusBean.getData().getTotal());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    public void setOnClildViewClick(OnSubChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }
    /**
     * Receives the bound comment and its adapter position when a row is tapped.
     */
    public   interface OnSubChildViewClick{
        void ClickItem(VideoComment videoComment,int position);
    }
}
