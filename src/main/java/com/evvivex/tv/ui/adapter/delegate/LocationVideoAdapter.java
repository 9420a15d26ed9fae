/*
 * Shows a list of video posts as cards in a vlayout DelegateAdapter section, using the layout
 * helper the caller supplies. onBindViewHolder fills each card from its VideoInfo: author, cover
 * or animated preview, a description with linked @users and #topics, play and like counts, and
 * like and follow state. It also wires taps that open the profile, topic, detail and more-options
 * screens. Like and follow taps call the API through submitZan and submitFollow. Their success
 * callbacks change the shared VideoInfo, update the card and post EventBus events so other screens
 * can refresh.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.event.UpdateFollowHeaderEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.MoreViewDialog;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocationVideoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    /**
     * This context starts activities and is cast to Activity for the scene transition and the
     * network observers, so it must be an Activity.
     */
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Items are held by reference, and like and follow results write is_zan and is_follow straight
     * into these objects.
     */
    private List<VideoInfo> list;
    /**
     * When this equals "search", cards hide the follow button and get no like or follow click
     * handlers.
     */
    private String flag;

    public LocationVideoAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoInfo> list, String flag) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    @NonNull
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, which is why
        // onBindViewHolder sets MATCH_PARENT by WRAP_CONTENT params on every bind. viewType is
        // ignored because every position reports the same type.
        return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mapview_trends_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            final VideoInfo newPublishResponse = list.get(position);
            // Records which item this recycled holder now shows, so the like callback can tell
            // whether its card was rebound before the response arrived.
            footerViewHolder.boundItem = newPublishResponse;
            //默认不显示关注状态
            footerViewHolder.mFollowTv.setVisibility(View.INVISIBLE);
            if (!TextUtils.equals(flag, "search")) {
                if (newPublishResponse.getIs_follow() == 0) {
                    //未关注
                    footerViewHolder.mFollowTv.setVisibility(View.VISIBLE);
                } else {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                }
                // Tapping the like area sends the current like state, and the card only changes
                // once the server answers.
                footerViewHolder.cons.setOnClickListener(view -> submitZan(footerViewHolder, newPublishResponse));
                //添加关注
                footerViewHolder.mFollowTv.setOnClickListener(view -> submitFollow(footerViewHolder, newPublishResponse));
            } else {
                footerViewHolder.mFollowTv.setVisibility(View.GONE);
            }
            footerViewHolder.mTvNickName.setText(newPublishResponse.getNickname());
            GlideUtil.getInstance().loadRound(mContext, newPublishResponse.getAvatar(), footerViewHolder.mAvatar);
            // An empty animated URL falls back to the static cover. The static loader gets 4 as
            // passed, while the animated one gets 4dp converted to pixels.
            if (newPublishResponse.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, newPublishResponse.getCover_url(), footerViewHolder.mTrendsCover, 4);
            } else {
                GlideUtil.getInstance().loadWebpCustomCorner(mContext, newPublishResponse.getAnimate_url(), footerViewHolder.mTrendsCover, SizeUtils.dp2px(4));
            }

            footerViewHolder.mTime.setText(newPublishResponse.getPublish_time());

            // These lists tell RichTextBuilder which @names and #topics in the description become
            // links, pairing each display name with its user or topic id.
            List<TopicModel> topicGroupBeans = new ArrayList<>();
            List<UserModel> friendGroupBeans = new ArrayList<>();

            // Empty topic or friend groups leave these lists empty, so no spans of that kind are
            // linked.
            if (newPublishResponse.getTopic_group().size() > 0) {
                for (VideoInfo.TopicGroupBean bean : newPublishResponse.getTopic_group()) {
                    topicGroupBeans.add(new TopicModel(bean.getTitle(), bean.getTopic_id()));
                }
            }
            if (newPublishResponse.getFriend_group().size() > 0) {
                for (VideoInfo.FriendGroupBean bean : newPublishResponse.getFriend_group()) {
                    friendGroupBeans.add(new UserModel(bean.getNickname(), bean.getUser_id()));
                }
            }
            footerViewHolder.mAvatar.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", newPublishResponse.getUser_id());
                mContext.startActivity(intent);
            });
            footerViewHolder.mTvNickName.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", newPublishResponse.getUser_id());
                mContext.startActivity(intent);
            });

            //at回调事件
            SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
                @Override
                public void onClickCall(View view, UserModel userModel) {
                    // Clearing the highlight color keeps the tapped span from staying tinted after
                    // the click.
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                }
            };
            //话题回调事件
            SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
                @Override
                public void onClickCall(View view, TopicModel userModel) {
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", userModel.getTopicId());
                    mContext.startActivity(intent);
                }
            };
            // An empty or null description hides the text view, so a recycled card does not keep
            // showing the previous item's text.
            if (!TextUtils.isEmpty(newPublishResponse.getDescribe())) {
                footerViewHolder.mRicchTv.setVisibility(View.VISIBLE);
                new RichTextBuilder(mContext)
                        .setContent(newPublishResponse.getDescribe())
                        .setAtColor(Color.parseColor("#ffffff"))
                        .setTopicColor(Color.parseColor("#01D0C5"))
                        .setListUser(friendGroupBeans)
                        .setListTopic(topicGroupBeans)
                        .setTextView(footerViewHolder.mRicchTv)
                        .setNeedUrl(true)
                        .setEmojiSize(SizeUtils.dp2px(20))
                        .setSpanAtUserCallBack(spanAtUserCallBack)
                        .setSpanTopicCallBack(spanTopicCallBack)
                        .build();
            } else {
                footerViewHolder.mRicchTv.setVisibility(View.GONE);
            }

            // The other like-count label stays hidden, and likes are shown through mTvZanNum
            // beside the like icon.
            footerViewHolder.mZanNums.setVisibility(View.GONE);
            // Appends the suffix meaning "plays", so a play_sum of 120 becomes "120次播放".
            footerViewHolder.mPlayNums.setText(newPublishResponse.getPlay_sum() + "次播放");

            footerViewHolder.mWatchNumTv.setText(newPublishResponse.getPlay_sum());
            footerViewHolder.mTvZanNum.setText(newPublishResponse.getZan_sum());
            footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
            // An is_zan of 0 means not liked, so the Lottie view is hidden and the plain icon is
            // shown. Any other value shows the liked icon with the animation view visible.
            if (newPublishResponse.getIs_zan() == 0) {
                footerViewHolder.animation_view.setVisibility(View.GONE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_defaultmap);
            } else {
                footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.details_fabulous_click);
            }

            // Passes the avatar and nickname as shared elements named img_authorcenter and
            // txt_authorcenter, so the profile screen's views with those names receive the
            // transition.
            footerViewHolder.mAvatar.setOnClickListener(v -> {
                Pair<View, String> imgPair = Pair.create(footerViewHolder.mAvatar, "img_authorcenter");
                Pair<View, String> txtPair = Pair.create(footerViewHolder.mTvNickName, "txt_authorcenter");
                ActivityOptionsCompat optionsCompat;
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, imgPair, txtPair);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", newPublishResponse.getUser_id());
                mContext.startActivity(intent, optionsCompat.toBundle());
            });

            footerViewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                // putExtra can take the whole object only because VideoInfo is Parcelable or
                // Serializable.
                intent.putExtra("videoinfo", newPublishResponse);
                mContext.startActivity(intent);
            });

            footerViewHolder.iv_more.setOnClickListener(v -> {
                // getAdapterPosition is read at tap time, so it reflects any moves since the card
                // was bound.
                MoreViewDialog mMoreViewDialog = new MoreViewDialog(mContext, 7, null, newPublishResponse, footerViewHolder.getAdapterPosition());
                mMoreViewDialog.showAtLocation(footerViewHolder.iv_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });

            footerViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 点赞/取消点赞
     */
    private void submitZan(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newPublishResponse.getId());
        // Sends the current state as status, not the desired one. For example, is_zan 0 posts
        // status 0, and a success flips the flag to 1.
        map.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                // The server's new like total, shown as given rather than counted up or down
                // locally.
                String num = response.getData().getTotal();
                // If the holder now shows another item, only the model flag is flipped, so the
                // data is right when this item is bound again. The views belong to another card
                // and are left alone.
                if (footerViewHolder.boundItem != newPublishResponse) {
                    newPublishResponse.setIs_zan(newPublishResponse.getIs_zan() == 0 ? 1 : 0);
                    EventBus.getDefault().post(new UpdateMineDataEvent());
                    return;
                }
                // Unliked becomes liked by playing data.json once and hiding the static icon. The
                // reverse path restores the icon and hides the animation.
                if (newPublishResponse.getIs_zan() == 0) {
                    newPublishResponse.setIs_zan(1);
                    footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                    footerViewHolder.animation_view.setAnimation("data.json");
                    footerViewHolder.animation_view.loop(false);
                    footerViewHolder.animation_view.playAnimation();
                    footerViewHolder.zan_iv.setVisibility(View.GONE);
                } else {
                    newPublishResponse.setIs_zan(0);
                    footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                    footerViewHolder.animation_view.setVisibility(View.GONE);
                    footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_default);
                }
                footerViewHolder.mTvZanNum.setText(num);
                EventBus.getDefault().post(new UpdateMineDataEvent());
            }

            // A failure changes neither the model nor the card, so the like state stays as it was.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 关注用户
     */
    private void submitFollow(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        // This request only ever sets is_follow to 1 on success, and there is no unfollow path
        // here.
        map.put("user_id", newPublishResponse.getUser_id());
        AppApiService.getInstance().getFollow((map), new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // A non-null data payload counts as success; otherwise the server's message is
                // shown to the user.
                if (response.getData() != null) {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    // Posts the author id and the new follow state, tagged "footer", so other
                    // follow views can update.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    Toasty.success(mContext, response.getMsg()).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty section instead of a crash.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports this one view type, matching the single holder kind created in
        // onCreateViewHolder.
        return 4;//footer
    }

    /**
     * Each view field is filled from the item layout by the bind call in the constructor.
     */
    class FooterViewHolder extends MainViewHolder {
        /**
         * The item last bound to this holder, compared by identity in submitZan to detect
         * recycling.
         */
        VideoInfo boundItem;
        @BindView(R.id.iv_headTrend)
        ImageView mAvatar;
        @BindView(R.id.text_userName)
        TextView mTvNickName;
        @BindView(R.id.text_time)
        TextView mTime;
        @BindView(R.id.text_title)
        RichTextView mRicchTv;
        @BindView(R.id.trendsCover)
        ImageView mTrendsCover;
        @BindView(R.id.text_playNum)
        TextView mPlayNums;
        @BindView(R.id.text_zanNum)
        TextView mZanNums;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.watch_num_tv)
        TextView mWatchNumTv;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.zan_iv)
        ImageView zan_iv;
        @BindView(R.id.tv_zan_num)
        TextView mTvZanNum;
        @BindView(R.id.animation_view)
        LottieAnimationView animation_view;
        @BindView(R.id.follow_tv)
        TextView mFollowTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
