/*
 * Shows a list of video posts as one vlayout delegate section, inflating one item layout per post,
 * with the layout helper supplied by the caller and a single view type. Binding fills in the
 * author, cover, time, a rich description with clickable @users and #topics, and the play and like
 * counts. It also sets click handlers that open the author's home page, a topic, the video detail
 * or a more-options dialog. Tapping the like area or the follow button sends a network request. On
 * success the post's is_zan or is_follow flag is changed in place and an EventBus event is posted.
 * Each holder records the post it shows in boundInfo, so late callbacks can tell whether the row
 * has since been recycled for another post.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
import com.airbnb.lottie.LottieComposition;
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
import com.evvivex.tv.ui.adapter.base.BaseDelegateAdapter;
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

public class FollowFooterAdapter extends BaseDelegateAdapter {
    /**
     * Used for inflating, loading images and starting activities. The network observers cast it to
     * Activity, so it must be an Activity.
     */
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Kept by reference, not copied. Positions passed to onBindViewHolder index it directly, so
     * changes made by the caller must be followed by an adapter notify.
     */
    private List<VideoInfo> list;
    private String flag;//为"search"时隐藏关注按钮

    public FollowFooterAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoInfo> list, String flag) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
        this.flag = flag;

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, which drops the layout params on the XML root.
        // onBindViewHolder therefore sets match-parent width and wrap-content height on each bind.
        return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_trends_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            VideoInfo info = list.get(position);
            // Recorded before any listener is attached. Callbacks from submitZan compare it with
            // their own post and skip UI updates once this holder shows a different item.
            footerHolder.boundInfo = info;
            // TextUtils.equals handles null, so a null flag counts as not "search" and the follow
            // button logic runs.
            if (!TextUtils.equals(flag, "search")) {
                if (info.getIs_follow() == 0) {
                    footerHolder.mFollowTv.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.mFollowTv.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind, so it captures the current post and not
                // the one the recycled holder showed before.
                footerHolder.mFollowTv.setOnClickListener(view -> submitFollow(footerHolder, info));

            } else {
                footerHolder.mFollowTv.setVisibility(View.GONE);
            }

            footerHolder.cons.setOnClickListener(view -> submitZan(footerHolder, info));
            footerHolder.mTvNickName.setText(info.getNickname());
            GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), footerHolder.mAvatar);
            // An empty animate_url selects the static cover; any other value loads the animated
            // webp. The two loaders take the corner radius differently: the static one gets 4 as
            // given, the webp one gets 4dp converted to pixels.
            if (info.getAnimate_url().equals("")) {

                //静态封面
                GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, info.getCover_url(), footerHolder.mTrendsCover, 4.0F);

            } else {

                //动态的webp
                GlideUtil.getInstance().loadWebpCustomCorner(mContext, info.getAnimate_url(), footerHolder.mTrendsCover, SizeUtils.dp2px(4.0F));
            }

            footerHolder.mTime.setText(info.getPublish_time());

            // From here on this local list hides the adapter's field. It holds topics, and list1
            // holds mentioned friends, each with its id, so RichTextBuilder can make the matching
            // spans clickable.
            List<TopicModel> list = new ArrayList<>();
            List<UserModel> list1 = new ArrayList<>();

            if (info.getTopic_group().size() > 0) {
                for (VideoInfo.TopicGroupBean item : info.getTopic_group()) {
                    list.add(new TopicModel(item.getTitle(), item.getTopic_id()));
                }
            }

            if (info.getFriend_group().size() > 0) {
                for (VideoInfo.FriendGroupBean item : info.getFriend_group()) {

                    list1.add(new UserModel(item.getNickname(), item.getUser_id()));
                }

            }

            footerHolder.mAvatar.setOnClickListener(v -> {
                Intent intent1 = new Intent(mContext, HomePageActivity.class);
                intent1.putExtra("user_id", info.getUser_id());
                mContext.startActivity(intent1);
            });

            footerHolder.mTvNickName.setOnClickListener(v -> {
                Intent intent1 = new Intent(mContext, HomePageActivity.class);
                intent1.putExtra("user_id", info.getUser_id());
                mContext.startActivity(intent1);
            });

            // Setting the highlight colour to transparent before navigating stops the tapped span
            // from staying tinted with the TextView's default link highlight.
            SpanAtUserCallBack atUserCallBack = new SpanAtUserCallBack() {
                @Override
                public void onClickCall(View view, UserModel atUser) {

                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", atUser.getUser_id());
                    mContext.startActivity(intent);
                }
            };

            SpanTopicCallBack topicCallBack = new SpanTopicCallBack() {
                @Override
                public void onClickCall(View view, TopicModel atTopic) {

                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", atTopic.getTopicId());
                    mContext.startActivity(intent);

                }
            };
            // A null or empty description hides the text view. Otherwise the spans are built with
            // @users and topics in #01D0C5, URLs linked and emoji sized at 20dp.
            if (!TextUtils.isEmpty(info.getDescribe())) {
                footerHolder.mRicchTv.setVisibility(View.VISIBLE);
                new RichTextBuilder(mContext)
                        .setContent(info.getDescribe())

                        .setAtColor(Color.parseColor("#01D0C5"))

                        .setTopicColor(Color.parseColor("#01D0C5"))

                        .setListUser(list1)

                        .setListTopic(list)

                        .setTextView(footerHolder.mRicchTv)

                        .setNeedUrl(true)

                        .setEmojiSize(SizeUtils.dp2px(20.0F))

                        .setSpanAtUserCallBack(atUserCallBack)

                        .setSpanTopicCallBack(topicCallBack)

                        .build();
            } else {
                footerHolder.mRicchTv.setVisibility(View.GONE);
            }
            // mZanNums is always hidden; the like count goes to mTvZanNum. The play count is shown
            // twice, with the "次播放" suffix in mPlayNums and bare in mWatchNumTv.
            footerHolder.mZanNums.setVisibility(View.GONE);
            footerHolder.mPlayNums.setText(info.getPlay_sum() + "次播放");
            footerHolder.mWatchNumTv.setText(info.getPlay_sum());
            footerHolder.mTvZanNum.setText(info.getZan_sum());

            footerHolder.zan_iv.setVisibility(View.VISIBLE);
            // is_zan 0 shows the default icon with the animation hidden. Any other value shows the
            // clicked icon and leaves the animation view visible.
            if (info.getIs_zan() == 0) {
                footerHolder.animation_view.setVisibility(View.GONE);
                footerHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_default);
            } else {
                footerHolder.animation_view.setVisibility(View.VISIBLE);
                footerHolder.zan_iv.setImageResource(R.mipmap.details_fabulous_click);
            }


            footerHolder.mAvatar.setOnClickListener(view -> {
                //查看主页
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", info.getUser_id());
                mContext.startActivity(intent);
            });
            footerHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                // The VideoInfo is put in the intent as an extra, so it must be Parcelable or
                // Serializable.
                intent.putExtra("videoinfo", info);
                mContext.startActivity(intent);
            });
            footerHolder.iv_more.setOnClickListener(view -> {
                // getAdapterPosition is read at click time, not at bind time, so it reflects moves
                // made after binding. It can be -1 (NO_POSITION) if the row is being removed.
                MoreViewDialog dialog = new MoreViewDialog(mContext, 7, null, info, footerHolder.getAdapterPosition());
                dialog.showAtLocation(footerHolder.iv_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });

            footerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sends the post id with its current is_zan as status. is_zan changes only when the response
     * arrives. For example, with is_zan 0 the request carries status 0, and on success the flag
     * becomes 1, the animation plays and the label shows the server total. A tap made before that
     * response sends status 0 again.
     */
    private void submitZan(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newPublishResponse.getId());
        map.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is handed to addCompositeDisposable, which the delegate adapter
                // base provides.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                // The label shows this server total; the current count is not incremented locally.
                String zan_num = response.getData().getTotal();
                // Reference comparison, worked out once per response. It is false when the holder
                // has been rebound to another post while the request was running.
                boolean bound = footerViewHolder.boundInfo == newPublishResponse;
                if (newPublishResponse.getIs_zan() == 0) {
                    newPublishResponse.setIs_zan(1);
                    if (bound) {
                        footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                        // The Lottie composition loads from assets asynchronously, so boundInfo is
                        // checked again inside the callback. The static icon is hidden only when
                        // the animation actually starts.
                        LottieComposition.Factory.fromAssetFileName(mContext, "data.json", composition -> {
                            if (footerViewHolder.boundInfo != newPublishResponse) {
                                return;
                            }
                            footerViewHolder.animation_view.setComposition(composition);
                            footerViewHolder.animation_view.loop(false);
                            footerViewHolder.animation_view.playAnimation();
                            footerViewHolder.zan_iv.setVisibility(View.GONE);
                        });
                    }

                } else {
                    newPublishResponse.setIs_zan(0);
                    if (bound) {
                        // Unlike path: stops any animation still running from a recent like before
                        // restoring the default icon.
                        footerViewHolder.animation_view.cancelAnimation();
                        footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                        footerViewHolder.animation_view.setVisibility(View.GONE);
                        footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_default);
                    }
                }
                if (bound) {
                    footerViewHolder.mTvZanNum.setText(zan_num);
                }
                // Posted whether or not the row is still bound, because the flag on the shared
                // VideoInfo object has changed in either case.
                EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }


    private void submitFollow(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        // Only user_id is sent, with no status, so this path can only set is_follow to 1 and never
        // back to 0.
        map.put("user_id", newPublishResponse.getUser_id());

        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                LiveSetBean data = response.getData();
                // Null data is treated as a refusal: the server message is shown as a toast and
                // the follow button stays visible.
                if (data != null) {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    // The event carries the source tag "footer", the author's id and the new
                    // follow flag, which is now 1.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    Toasty.info(mContext, response.getMsg()).show();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports type 4, so this section has a single item type.
        return 4;
    }


    /**
     * Its view fields are filled by ButterKnife.bind in the constructor and must exist in
     * layout_trends_item.
     */
    class FooterViewHolder extends MainViewHolder {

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

        /**
         * The post last passed to onBindViewHolder for this holder, compared by reference in the
         * like callbacks. It is reassigned whenever the holder is recycled.
         */
        VideoInfo boundInfo;


        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
