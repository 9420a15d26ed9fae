/*
 * Binds each reply row of a second-level comment list: avatar, nickname, anchor badge, rich text
 * with @-mentions and publish time, and a like counter. convert builds the row and wires its
 * clicks. Avatar and name taps open the author's profile, or the login screen when no user_id is
 * stored. Mention taps always open that user's profile, and a row tap is forwarded to the listener
 * set through setOnClildViewClick. A like tap goes to zanComment, which posts the comment id and,
 * on success, updates both the label and the bound VideoComment, so later rebinds show the
 * server's values.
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

/**
 * 评论二级菜单adapter
 */
public class SubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {

    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private LinearLayoutManager layoutManager;
    /**
     * Row-click callback; stays null until setOnClildViewClick is called, and row taps are then
     * ignored.
     */
    OnSubChildViewClick onChildViewClick;
    private int totalCount = 0;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public SubCommentAdapter() {
        super(R.layout.item_commentadapter);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoComment item) {
        ImageView ivAvatar = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvLoadMore = helper.getView(R.id.tv_loadmore);
        ImageView ivTag = helper.getView(R.id.iv_biaoqian);
        RichTextView tvContent = helper.getView(R.id.tv_content);
        RecyclerView rvSubComments = helper.getView(R.id.subrecyclerview);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        // Shared by both text branches below; clearing the highlight colour stops the tapped span
        // from keeping a coloured background after the click.
        SpanAtUserCallBack userCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View widget, UserModel userModel) {
                if (widget instanceof TextView)
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };
        // getFriend_group() must be non-null. Each entry becomes a UserModel so RichTextBuilder
        // can turn those nicknames into clickable mentions routed to userCallBack.
        List<UserModel> listUser = new ArrayList<>();
        if (item.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean bean : item.getFriend_group()) {
                listUser.add(new UserModel(bean.getNickname(), bean.getUser_id()));
            }
        }
        if (item.getIs_reply() == 1) {
            // The reply label and the reply target's nickname lead the text, and the publish time
            // is appended after two tabs; for content "hi" and time "5m" the text ends "hi\t\t5m".
            // setTime receives the same tab-prefixed time that ends the content.
            String content = "回复" + item.getReply_nickname() + ":\t" + item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext).setContent(content).setAtColor(Color.parseColor("#01D0C5")).setListUser(listUser).setTime("\t\t" + item.getPublish_time()).setRepleyUser(item.getReply_nickname()).setTextView(tvContent).setSpanAtUserCallBack(userCallBack).setEmojiSize(SizeUtils.dp2px(18)).build();
        } else {
            String content = item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext).setContent(content).setAtColor(Color.parseColor("#01D0C5")).setListUser(listUser).setTextView(tvContent).setTime("\t\t" + item.getPublish_time()).setEmojiSize(SizeUtils.dp2px(18)).setSpanAtUserCallBack(userCallBack).build();
        }
        // The icon is picked from is_like: 1 shows the liked drawable, and any other value shows
        // the unliked one.
        tv_zan.setText(item.getLike_count());
        if (item.getIs_like() == 1) {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);

        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }
        // Forces a 20dp square avatar with RelativeLayout params, which replace any params from
        // the layout file.
        ivAvatar.setLayoutParams(new RelativeLayout.LayoutParams(DimensUtil.dp2px(mContext, 20), DimensUtil.dp2px(mContext, 20)));
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), ivAvatar);
        // getIs_anchor() must be non-null; only the string "1" shows the badge.
        if (item.getIs_anchor().equals("1")) {
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        tvName.setText(item.getNickname());
        // Each bind makes a fresh VirtualLayoutManager for the nested list, so the field holds
        // only the one from the latest bind.
        layoutManager = new VirtualLayoutManager(mContext);
        rvSubComments.setLayoutManager(layoutManager);
        // The load-more label is hidden on every row of this adapter.
        tvLoadMore.setVisibility(View.GONE);
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanComment(item, tv_zan);
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login gate: an empty stored user_id sends the tap to LoginActivity instead of
                // the profile.
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent i = new Intent(mContext, HomePageActivity.class);
                    i.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(i);
                } else {
                    Intent i = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(i);
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent i = new Intent(mContext, HomePageActivity.class);
                    i.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(i);
                } else {
                    Intent i = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(i);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClick != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later inserts and removals and can be RecyclerView.NO_POSITION if
                    // the row is being removed.
                    onChildViewClick.ClickItem(item, helper.getAdapterPosition());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    /**
     * mContext must be an Activity, or the cast below throws ClassCastException. The request's
     * Disposable is registered through the inherited addCompositeDisposable.
     */
    private void zanComment(final VideoComment videoComment, final TextView tv_zan) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", videoComment.getComment_id()
        );
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // Status 1 shows the liked icon and any other status shows the unliked one. The
                // status and total are then written back into the comment so a rebind agrees with
                // the server.
                if (response.getData().getStatus() == 1) {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                } else {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                videoComment.setIs_like(response.getData().getStatus());
                videoComment.setLike_count(response.getData().getTotal());
                // Concatenating with "" turns the numeric total into text for the label.
                tv_zan.setText("" + response.getData().getTotal());
            }

            // Failures change neither the label nor the comment, so the row keeps its pre-tap
            // state.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    public interface OnSubChildViewClick {
        void ClickItem(VideoComment commentListResponse,
                       int adapterPosition);
    }

    public void setOnClildViewClick(OnSubChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }

    /**
     * Every row reports view type 0, so all rows share one view type and one recycled-holder pool.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
