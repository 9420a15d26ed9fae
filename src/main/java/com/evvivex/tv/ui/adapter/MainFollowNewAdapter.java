/*
 * Binds a mixed feed list to a RecyclerView: VideoInfo entries render as video posts from followed
 * users, and any other entry is bound as a live-room card only when it is a
 * FollowDynamicsInfo.DataBean.LiveBean. getItemViewType picks the view type, onCreateDefViewHolder
 * inflates the matching layout, and convert fills it, handing player setup to setPlayer and the
 * comment preview to controllerComment. Follow and like taps go through AppApiService, then update
 * the bound VideoInfo and the visible row in place and post EventBus events. Playback positions go
 * to the PlayingPositionListener, and one lazily created comment dialog of each kind is shared by
 * all rows.
 */
package com.evvivex.tv.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.CommendBean;
import com.evvivex.tv.entity.response.FollowDynamicsInfo;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.event.UpdateFollowHeaderEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.ui.activity.FollowFullVideoActivity;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.ui.fragment.dialog.CommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.FollowCommentDialogFragment;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.FollowLikeAnimationView;
import com.evvivex.tv.view.MoreViewDialog;
import com.evvivex.tv.widget.ListPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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

public class MainFollowNewAdapter extends BaseAppQuickAdapter<Object, BaseViewHolder> {

    /**
     * Reply-input dialog, created on first use in setAddCommentDialogFragment and reused for every
     * row.
     */
    FollowCommentDialogFragment mFollowCommentDialogFragment;
    public static String TAG = "MainFollowAdapter";
    /**
     * View type codes returned by getItemViewType and compared in onCreateDefViewHolder and
     * convert; any value other than VIEW_VIDEO inflates the live layout.
     */
    private final int VIEW_VIDEO = 11;
    private final int VIEW_LIVE = 12;
    CommentDialogFragment mCommentDialogFragment;
    /**
     * May be null; every use in setPlayer checks it first.
     */
    private PlayingPositionListener mPositionListener;
    private AppCompatActivity mActivity;
    /**
     * Screen width in pixels, set only in the constructor, and the base for sizing the video frame
     * in convert.
     */
    private int mWidth;

    /**
     * Callbacks through which the host learns which row is playing; setPlayer calls them during
     * binding and on taps.
     */
    public interface PlayingPositionListener {
        void currentPlayingPosition(int position);

        void previousPlayingPosition(int position);
    }

    public MainFollowNewAdapter(AppCompatActivity context, @Nullable List<Object> data, PlayingPositionListener playingPositionListener) {
        // The layout given to the base class is not what rows use, because onCreateDefViewHolder
        // inflates its own layout per view type.
        super(R.layout.item_main_follow, data);
        this.mPositionListener = playingPositionListener;
        mActivity = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 屏幕宽度
        mWidth = dm.widthPixels; // 屏幕宽度（像素）
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with a null parent drops the root layout params from the XML, which is why
        // convert sets RecyclerView.LayoutParams on itemView at its end.
        if (viewType == VIEW_VIDEO)
            view = mLayoutInflater.inflate(R.layout.item_main_follow, null);
        else view = mLayoutInflater.inflate(R.layout.layout_follow_living, null);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a VideoInfo, including a null entry, is treated as a live card.
        if (mData.get(position) instanceof VideoInfo) {
            return VIEW_VIDEO;
        }
        return VIEW_LIVE;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object items) {
        // Both the view type and the runtime class are checked; a row whose entry fails the
        // instanceof test keeps its old content and only gets the layout params set at the end.
        if (helper.getItemViewType() == VIEW_VIDEO) {
            if (items instanceof VideoInfo) {
                VideoInfo item = (VideoInfo) items;

                // is_follow 0 means the viewer does not follow the author yet, so the follow
                // button is shown; a successful submitFollow sets it to 1 and hides it.
                if (item.getIs_follow() == 0) {
                    helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                }
                FrameLayout frameLayout = helper.getView(R.id.fl_player_root);
                // Resizing happens only when both dimensions are positive; otherwise the holder
                // keeps whatever params it already has, which for a recycled row are those set for
                // an earlier item.
                if (item.getHeight() > 0 && item.getWidth() > 0) {
                    ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
                    float width = item.getWidth();
                    float height = item.getHeight();
                    float needWidth = mWidth - SizeUtils.dp2px(32);
                    // Landscape videos fill the width minus 32dp and keep their aspect ratio: on a
                    // 1080px screen at density 3 the width is 1080 - 96 = 984, and a 1920x1080
                    // video gets a height of 984*1080/1920 = 553.
                    if (width > height) {
                        lp.width = (int) needWidth;
                        lp.height = (int) (needWidth * height / width);
                    } else {
                        lp.width = (int) ((float) mWidth * 3 / 4);
                        lp.height = (int) ((float) mWidth * 3 / 4 * 4 / 3);
                    }
                    frameLayout.setLayoutParams(lp);
                }
                ListPlayer listPlayer = helper.getView(R.id.listPayer);
                // Runs after the frame is resized, and also installs the click handlers that open
                // the full-screen player.
                setPlayer(helper, frameLayout, item, listPlayer);

                helper.getView(R.id.follow_tv).setOnClickListener(v -> {
                    submitFollow(helper, item);
                });

                LinearLayout linearLayout = helper.getView(R.id.l_comment_root);
                // Holders are recycled, so comment views added for an earlier item are cleared
                // before controllerComment adds new ones.
                linearLayout.removeAllViews();

                ((TextView) helper.getView(R.id.text_userName)).setText(item.getNickname());
                int comment_sum = 0;
                // A non-empty comment_sum must be a decimal integer string, because
                // Integer.valueOf parses it; an empty one counts as zero.
                if (!TextUtils.isEmpty(item.getComment_sum())) {
                    comment_sum = Integer.valueOf(item.getComment_sum());
                }
                ((TextView) helper.getView(R.id.tv_commend_num)).setText("查看全部" + comment_sum + "条评论");

                // The comment preview and the view-all link appear only for a positive count.
                if (comment_sum > 0) {
                    ((TextView) helper.getView(R.id.tv_commend_num)).setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    controllerComment(helper, item, linearLayout);
                } else {
                    ((TextView) helper.getView(R.id.tv_commend_num)).setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                }

                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), ((ImageView) helper.getView(R.id.iv_headTrend)));
                ((TextView) helper.getView(R.id.text_time)).setText(item.getPublish_time());
                List<TopicModel> topStr = new ArrayList<>();
                List<UserModel> friendStr = new ArrayList<>();
                // Both groups must be non-null because size() is called on them; they become
                // TopicModel and UserModel lists so RichTextBuilder can link topics and mentioned
                // users by id.
                if (item.getTopic_group().size() > 0) {
                    for (VideoInfo.TopicGroupBean topicGroupBean : item.getTopic_group()) {
                        topStr.add(new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id()));
                    }
                }
                if (item.getFriend_group().size() > 0) {
                    for (VideoInfo.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                        friendStr.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
                    }
                }
                helper.getView(R.id.iv_headTrend).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intent);
                });
                helper.getView(R.id.text_userName).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intent);
                });
                // This local callback shadows the field of the same name and is used only for the
                // description text; it clears the tap highlight and opens the mentioned user's
                // home page.
                SpanAtUserCallBack spanAtUserCallBack = (view, model) -> {
                    if (view instanceof TextView)
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", model.getUser_id());
                    mContext.startActivity(intent);
                };
                SpanTopicCallBack spanTopicCallBack = (view, model) -> {
                    if (view instanceof TextView)
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", model.getTopicId());
                    mContext.startActivity(intent);
                };
                // An empty description hides the title view instead of leaving an empty line.
                if (!TextUtils.isEmpty(item.getDescribe())) {
                    helper.getView(R.id.text_title).setVisibility(View.VISIBLE);
                    new RichTextBuilder(mContext)
                            .setContent(item.getDescribe())
                            .setAtColor(Color.parseColor("#01d0c5"))
                            .setTopicColor(Color.parseColor("#01d0c5"))
                            .setListUser(friendStr)
                            .setListTopic(topStr)
                            .setTextView(((TextView) helper.getView(R.id.text_title)))
                            .setNeedUrl(true)
                            .setEmojiSize(SizeUtils.dp2px(20))
                            .setSpanAtUserCallBack(spanAtUserCallBack)
                            .setSpanTopicCallBack(spanTopicCallBack)
                            .build();
                } else {
                    helper.getView(R.id.text_title).setVisibility(View.GONE);
                }
                ((TextView) helper.getView(R.id.tv_zan_num)).setText(item.getZan_sum());
                ((TextView) helper.getView(R.id.tv_zaned)).setText(item.getZan_sum() + "人赞过");
                if (item.getIs_zan() == 0) {//关注用户is_zan:0 未点赞 1 已赞
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                } else {
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                }
                helper.getView(R.id.ll_zan).setOnClickListener(v -> {//点赞
                    submitZan(helper, item);
                });
                helper.getView(R.id.l_comment).setOnClickListener(v -> {
                    // getLayoutPosition is read when the tap happens, not at bind time, so the
                    // position passed is the row's current one.
                    commentDialogFragment(helper.getLayoutPosition(), item);
                });
                helper.getView(R.id.tv_commend_num).setOnClickListener(v -> {
                    commentDialogFragment(helper.getLayoutPosition(), item);
                });
                helper.getView(R.id.tv_add_commend).setOnClickListener(v -> {
                    setAddCommentDialogFragment(item, helper.getLayoutPosition());
                });

                //更多
                helper.getView(R.id.l_more).setOnClickListener(v -> {
                    // The position given to MoreViewDialog is the layout position plus the header
                    // count.
                    new MoreViewDialog(mContext,
                            7,
                            null,
                            item,
                            helper.getLayoutPosition() + getHeaderLayoutCount())
                            .showAtLocation((View) helper.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                });
            }
        } else if (helper.getItemViewType() == VIEW_LIVE) {
            if (items instanceof FollowDynamicsInfo.DataBean.LiveBean) {
                FollowDynamicsInfo.DataBean.LiveBean dataBean = (FollowDynamicsInfo.DataBean.LiveBean) items;
                GlideUtil.getInstance().loadRound(mContext, dataBean.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, dataBean.getCover_url(), (ImageView) helper.getView(R.id.iv_cover));
                // BaseViewHolder.setGone shows the view when its second argument is true, so an
                // empty title hides the content line.
                if (TextUtils.isEmpty(dataBean.getTitle())) {
                    helper.setGone(R.id.text_content, false);
                } else {

                    helper.setGone(R.id.text_content, true);
                }
                helper.setText(R.id.text_userName, dataBean.getNickname())
                        .setText(R.id.text_content, dataBean.getTitle())
                        .setText(R.id.text_audience, dataBean.getAudience() + "");
                FrameLayout frameLayout = helper.getView(R.id.fl_cover);
                ViewGroup.LayoutParams lp2 = frameLayout.getLayoutParams();
                // The live cover spans the full screen width and is 32dp shorter than that: 1080px
                // wide at density 3 gives 1080 by 984.
                lp2.width = ScreenUtils.getScreenWidth(mContext);
                lp2.height = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(32);
                frameLayout.setLayoutParams(lp2);
                helper.setOnClickListener(R.id.iv_cover, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The live entry's jump string is handed to JsToJumpUtil with the hosting
                        // activity, which handles the navigation.
                        JsToJumpUtil.getInstance().JsTo(dataBean.getJump(), mActivity, "", false);
                    }
                });
            }
        }
        // Applied to every row of both types because the inflation above had no parent to supply
        // layout params.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Field-level mention callback used by controllerComment; it clears the tap highlight and
     * opens the mentioned user's home page.
     */
    SpanAtUserCallBack spanAtUserCallBack = (view, model) -> {
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        Intent intent2 = new Intent(mContext, HomePageActivity.class);
        intent2.putExtra("user_id", model.getUser_id());
        mContext.startActivity(intent2);
    };

    /**
     * 添加评论
     *
     * @param helper
     * @param item
     * @param linearLayout
     */
    private void controllerComment(BaseViewHolder helper, VideoInfo item, LinearLayout linearLayout) {
        // A null comment list adds no preview rows.
        List<CommendBean> comment_list = item.getComment_list();
        if (comment_list != null) {

            for (int i = 0; i < comment_list.size(); i++) {
                CommendBean bean = comment_list.get(i);
                // Only the first two comments are rendered; later iterations do nothing.
                if (i < 2) {
                    List<UserModel> friendStr = new ArrayList<>();
                    CommendBean commendBean = comment_list.get(i);
                    // Null entries among the first two are skipped, so fewer than two rows may
                    // appear.
                    if (commendBean != null) {
                        List<VideoInfo.FriendGroupBean> friend_group = commendBean.getFriend_group();
                        if (friend_group != null && friend_group.size() > 0) {
                            for (VideoInfo.FriendGroupBean friendGroupBean : friend_group) {
                                friendStr.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
                            }
                        }
                        // is_anchor is a string, and only the exact value "1" marks an anchor.
                        boolean isAnchor = TextUtils.equals("1", bean.getIs_anchor());
                        String title = "";
                        // The name prefix ends in two spaces for anchors and a tab otherwise
                        // before the full-width colon.
                        if (isAnchor) {
                            title = bean.getNickname() + "  ：";
                        } else {
                            title = bean.getNickname() + "\t：";
                        }
                        List<TopicModel> topicModelList = new ArrayList<>();
                        // The name prefix is registered as a topic carrying the commenter's id, so
                        // it takes the topic colour, and its length is passed to setUserLenght.
                        topicModelList.add(new TopicModel(title, bean.getUser_id()));
                        String content = bean.getContent();

                        // A new RichTextView is built for each comment and appended to the
                        // container cleared in convert.
                        RichTextView richTextView = new RichTextView(mContext); //创建多个textview（这就是加前缀）
                        richTextView.setGravity(Gravity.CENTER_VERTICAL);
                        richTextView.setPadding(0, 2, 0, 0);
                        richTextView.setEmojiVerticalAlignment(1);
                        richTextView.setTextColor(Color.parseColor("#B8C2C2"));
                        richTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // Tapping a preview line opens the comment dialog aimed at that comment's
                        // id.
                        richTextView.setOnClickListener(view -> {
                            commentDialogFragment(helper.getLayoutPosition(), item, commendBean.getComment_id());
                        });
                        new RichTextBuilder(mContext)
                                .setListUser(friendStr)
                                .setListTopic(topicModelList)
                                .setUserLenght(title.length())
                                .setContent(title + content)
                                .setAtColor(Color.parseColor("#F0F8F8"))
                                .setTopicColor(Color.parseColor("#B8C2C2"))
                                .setTextView(richTextView)
                                .setNeedUrl(true)
                                .setEmojiSize(SizeUtils.dp2px(17))
                                .setSpanAtUserCallBack(spanAtUserCallBack)
                                .setSpanStartCallback(view -> {
                                    // Tapping the start span opens the commenter's home page using
                                    // the comment's user_id.
                                    Intent intent = new Intent(mContext, HomePageActivity.class);
                                    intent.putExtra("user_id", bean.getUser_id());
                                    mContext.startActivity(intent);
                                })
                                .build2(isAnchor, SizeUtils.dp2px(28), SizeUtils.dp2px(13), R.drawable.emoji_115);
                        linearLayout.addView(richTextView);
                    }

                }
            }
        }
    }

    /**
     * 设置播放器参数
     *
     * @param helper
     * @param frameLayout
     * @param item
     * @param listPlayer
     */
    private void setPlayer(BaseViewHolder helper, FrameLayout frameLayout, VideoInfo item, ListPlayer listPlayer) {
        // The item's music must be non-null, since its title is read unconditionally.
        listPlayer.setVideoTitle(item.getMusic().getTitle());
        listPlayer.setLooping(true);
        listPlayer.setThumbPlay(true);
        listPlayer.setIsTouchWiget(false);
        // 在List中播放的时候必须，正常播放不需要
        GSYVideoManager.instance().setPlayTag(TAG);
        listPlayer.setNeedLockFull(false);
        listPlayer.setVideoInfo(item);
        listPlayer.setItemPosition(helper.getLayoutPosition());
        // previousPlayingPosition gets the layout position minus the header count, while
        // currentPlayingPosition below gets the raw layout position.
        if (mPositionListener != null) {
            if (item.isPlaying()) {
                mPositionListener.previousPlayingPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        }
        //是否正在播放
        if (item.isPlaying()) {
            item.setCurrentPlaying(true);
            // The URL is set up lazily, a positive saved seek becomes the start offset, and only
            // then does startPlayLogic begin playback; a seek of 0 starts from the beginning.
            listPlayer.setUpLazy(item.getVideo_url(), true, null, null, "");
            if (item.getSeek() > 0) {
                listPlayer.setSeekOnStart(item.getSeek());
            }
            listPlayer.startPlayLogic();
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
        } else {
            item.setCurrentPlaying(false);
        }
        // A tap on the player and a tap on the surrounding frame both open FollowFullVideoActivity
        // with request code 100, so the result comes back to the host activity.
        listPlayer.setClickPlayerListener((view, position) -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(position);
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", item);
            intent.putExtra("position", helper.getLayoutPosition());
            // The seek extra is the global GSYVideoManager's current playback position, letting
            // the full-screen screen resume where the list left off.
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            // The player view is the shared element for the transition, under the name "player".
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, listPlayer, "player");
            mActivity.startActivityForResult(intent, 100, optionsCompat.toBundle());
        });

        frameLayout.setOnClickListener(view -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", item);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, listPlayer, "player");
            mActivity.startActivityForResult(intent, 100, optionsCompat.toBundle());
        });

    }

    /**
     * 添加关注
     */
    private void submitFollow(BaseViewHolder helper, VideoInfo videoInfo) {
        // The follow request is keyed only by the author's user_id.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", videoInfo.getUser_id());
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is registered with the adapter's composite disposable, so it
                // can be disposed together with the others.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                // A reply with non-null data counts as a successful follow; a null data field only
                // shows the server's message.
                if (liveSetBeanBaseResponse.getData() != null) {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                    videoInfo.setIs_follow(1);
                    // The event carries TAG2, the author's id and the new follow state so other
                    // views can update their follow buttons.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent(TAG2, videoInfo.getUser_id(), videoInfo.getIs_follow()));
                } else {
                    Toasty.success(mContext, liveSetBeanBaseResponse.getMsg()).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Tag passed with every UpdateFollowHeaderEvent this adapter posts.
     */
    private static String TAG2 = "footer";

    /**
     * 点赞
     *
     * @param helper
     * @param item
     */
    private void submitZan(BaseViewHolder helper, VideoInfo item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        // status sends the like state as it was before the tap, so 0 asks to like and 1 asks to
        // unlike.
        params.put("status", item.getIs_zan());
        AppApiService.getInstance()
                .support(params, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                        // The count shown comes from the server's total, not a local increment,
                        // and the response data must be non-null.
                        String zan_sum = response.getData().getTotal();
                        // The local state flips the same way as the request: 0 becomes 1 with the
                        // like flag and selection set, and 1 becomes 0 with both cleared.
                        if (item.getIs_zan() == 0) {
                            item.setIs_zan(1);
                            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(true);
                            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                        } else {
                            item.setIs_zan(0);
                            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(false);
                            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                        }
                        ((TextView) helper.getView(R.id.tv_zan_num)).setText(zan_sum);
                        ((TextView) helper.getView(R.id.tv_zaned)).setText(zan_sum + "人赞过");
                        UpdateMineDataEvent event = new UpdateMineDataEvent(item);
                        // The updated item itself is posted so other screens can sync its like
                        // state and count.
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * An empty comment id means the dialog opens without pointing at a specific comment.
     */
    public void commentDialogFragment(int position, VideoInfo item) {
        commentDialogFragment(position, item, "");
    }

    public void commentDialogFragment(int position, VideoInfo item, String commendId) {
        // One dialog instance is created lazily and shared by all rows.
        if (mCommentDialogFragment == null)
            mCommentDialogFragment = new CommentDialogFragment();

        // A call while the dialog is already added only dismisses it, acting as a toggle rather
        // than reopening it with new arguments.
        if (mCommentDialogFragment.isAdded()) {
            mCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", item.getId());
            bundle.putInt("position", position);
            // The commentId argument is set only for a non-empty id, which is the case when a
            // preview line is tapped.
            if (!TextUtils.isEmpty(commendId)) {
                bundle.putString("commentId", commendId);
            }
            bundle.putString("commentCount", item.getComment_sum());
            mCommentDialogFragment.setArguments(bundle);
            mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

    /**
     * The same reply dialog is reused; its arguments are replaced on every call, before the
     * dismiss-or-show check.
     */
    public void setAddCommentDialogFragment(VideoInfo videoInfo, int position) {
        if (mFollowCommentDialogFragment == null) {
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoInfo.getId());
        bundle.putInt("position", position);
        mFollowCommentDialogFragment.setArguments(bundle);

        // As with the comment dialog, a call while it is added dismisses it instead of showing it
        // again.
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
        } else {
            mFollowCommentDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        }

    }
}
