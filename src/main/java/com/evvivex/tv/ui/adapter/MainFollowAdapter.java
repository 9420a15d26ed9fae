/*
 * Binds each VideoInfo in the follow feed to one card. Each card has a player sized from the
 * video's dimensions, an author row with a follow button, a description with clickable @users and
 * topics, up to two inline comment previews, and like, comment and more controls. Playback is
 * driven by VideoInfo.isPlaying. The PlayingPositionListener is told which position was and is
 * playing, and tapping the player opens FollowFullVideoActivity for result with request code 100
 * and the current seek. Follow and like requests go through AppApiService, and on success they
 * change the bound VideoInfo, update the visible views directly and post EventBus events. The two
 * comment dialog fragments are created on first use and then shared by every row.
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
import android.text.style.ImageSpan;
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
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.CommendBean;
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

public class MainFollowAdapter extends BaseAppQuickAdapter<VideoInfo, BaseViewHolder> {
    /**
     * Also used as the GSYVideoManager play tag that setPlayer sets on every bind.
     */
    public static String TAG = "MainFollowAdapter";
    /**
     * Screen width in pixels, read once at construction and used for all player sizing.
     */
    private int mWidth;
    private AppCompatActivity mActivity;
    /**
     * May be null; every use checks it first.
     */
    private PlayingPositionListener mPositionListener;

    public MainFollowAdapter(AppCompatActivity activity, @Nullable List<VideoInfo> data, PlayingPositionListener positionListener) {
        super(R.layout.item_main_follow, data);
        mPositionListener = positionListener;
        mActivity = activity;
        mWidth = activity.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Runs on every bind of a recycled holder, so each visibility and listener is set in both
     * branches; otherwise a row would keep the state of the item it showed before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final VideoInfo videoInfo) {
        //是否关注
        if (videoInfo.getIs_follow() == 0) {
            helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.follow_tv).setVisibility(View.GONE);
        }


        FrameLayout root = helper.getView(R.id.fl_player_root);
        // When either dimension is zero or negative, the root keeps whatever layout params the
        // recycled view already had.
        if (videoInfo.getHeight() > 0 && videoInfo.getWidth() > 0) {
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            float videoWidth = videoInfo.getWidth();
            float videoHeight = videoInfo.getHeight();
            float width = mWidth - SizeUtils.dp2px(32);
            // Landscape videos get the screen width minus 32dp, e.g. 1080px at density 3 gives
            // 1080 - 96 = 984px, and a height scaled to keep the video's aspect ratio. Portrait
            // videos get a 3:4 box from the screen width: 1080 gives 810 x 1080.
            if (videoWidth > videoHeight) {
                layoutParams.width = (int) width;
                layoutParams.height = (int) (width * videoHeight / videoWidth);
            } else {
                layoutParams.width = (int) (mWidth * 0.75f);
                layoutParams.height = (int) (mWidth * 0.75f * 4 / 3);
            }

            root.setLayoutParams(layoutParams);
        }


        ListPlayer listPlayer = helper.getView(R.id.listPayer);
        setPlayer(helper, root, videoInfo, listPlayer);


        // Only reachable while follow_tv is visible, i.e. when is_follow is 0.
        helper.getView(R.id.follow_tv).setOnClickListener(v -> submitFollow(helper, videoInfo));


        LinearLayout comment_root = helper.getView(R.id.l_comment_root);
        // controllerComment appends new views on each bind, so the old previews must be removed
        // first or recycled rows would pile them up.
        comment_root.removeAllViews();
        ((TextView) helper.getView(R.id.text_userName)).setText(videoInfo.getNickname());
        int zh;
        // A null or empty comment_sum counts as zero; any other value goes through
        // Integer.valueOf, so it must be a decimal integer string.
        if (!TextUtils.isEmpty(videoInfo.getComment_sum())) {
            zh = Integer.valueOf(videoInfo.getComment_sum());
        } else {
            zh = 0;
        }
        ((TextView) helper.getView(R.id.tv_commend_num)).setText("查看全部" + zh + "条评论");
        // The "view all" label and the preview block appear only when the count is positive; with
        // zero both are hidden and no previews are built.
        if(zh>0){
            ((TextView) helper.getView(R.id.tv_commend_num)).setVisibility(View.VISIBLE);
            comment_root.setVisibility(View.VISIBLE);
            controllerComment(helper, videoInfo, comment_root);
        }else {
            ((TextView) helper.getView(R.id.tv_commend_num)).setVisibility(View.GONE);
            comment_root.setVisibility(View.GONE);
        }


        GlideUtil.getInstance().loadRound(mContext, videoInfo.getAvatar(), (ImageView) helper.getView(R.id.iv_headTrend));
        ((TextView) helper.getView(R.id.text_time)).setText(videoInfo.getPublish_time());

        List<TopicModel> topicModels = new ArrayList<>();
        List<UserModel> userModels = new ArrayList<>();
        // Topic and friend groups become the TopicModel and UserModel lists that RichTextBuilder
        // uses to turn topics and @mentions in the description into clickable spans.
        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean bean : videoInfo.getTopic_group()) {
                topicModels.add(new TopicModel(bean.getTitle(), bean.getTopic_id()));
            }
        }
        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean bean : videoInfo.getFriend_group()) {
                userModels.add(new UserModel(bean.getNickname(), bean.getUser_id()));
            }

        }


        // The avatar and the nickname both open the author's home page with the same user_id
        // extra.
        helper.getView(R.id.iv_headTrend).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", videoInfo.getUser_id());
            mContext.startActivity(intent);
        });

        helper.getView(R.id.text_userName).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", videoInfo.getUser_id());
            mContext.startActivity(intent);
        });

        // Clicking an @user span opens that user's home page; the highlight colour is cleared so
        // the tapped span is not left tinted.
        SpanAtUserCallBack spanAtUserCallBack = (view, userModel1) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", userModel1.getUser_id());
            mContext.startActivity(intent);
        };

        // Clicking a topic span opens TopicDetailActivity with that topic's id.
        SpanTopicCallBack spanTopicCallBack = (view, topicModel) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("topic_id", topicModel.getTopicId());
            mContext.startActivity(intent);
        };

        // With no description the title view is hidden, and the topic and user lists built above
        // go unused.
        if (!TextUtils.isEmpty(videoInfo.getDescribe())) {
            helper.getView(R.id.text_title).setVisibility(View.VISIBLE);
            RichTextBuilder builder =
                    new RichTextBuilder(mContext).setContent(videoInfo.getDescribe())
                            .setAtColor(Color.parseColor("#01d0c5"))
                            .setTopicColor(Color.parseColor("#01d0c5"))
                            .setListUser(userModels)//设置@的联系人列表
                            .setListTopic(topicModels)//设置话题列表
                            .setTextView((TextView) helper.getView(R.id.text_title))
                            .setNeedUrl(true)
                            .setEmojiSize(SizeUtils.dp2px(20))//表情大小，不是必须
                            .setSpanAtUserCallBack(spanAtUserCallBack)
                            .setSpanTopicCallBack(spanTopicCallBack);
            builder.build();

        } else {
            helper.getView(R.id.text_title).setVisibility(View.GONE);
        }


        ((TextView) helper.getView(R.id.tv_zan_num)).setText(videoInfo.getZan_sum());
        ((TextView) helper.getView(R.id.tv_zaned)).setText(videoInfo.getZan_sum() + "人赞过");
        // The like icon's selected state mirrors is_zan: 0 is unselected, anything else is
        // selected.
        if (videoInfo.getIs_zan() == 0) {
            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
        } else {
            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
        }

        /*点赞*/
        helper.getView(R.id.ll_zan).setOnClickListener(v -> submitZan(helper, videoInfo));


        //评论
        helper.getView(R.id.l_comment).setOnClickListener(v -> commentDialogFragment(helper.getLayoutPosition(), videoInfo));

        // Both the comment button and the "view all" label open the comment dialog without a
        // target comment id.
        helper.getView(R.id.tv_commend_num).setOnClickListener(v -> commentDialogFragment(helper.getLayoutPosition(), videoInfo));

        // Opens the separate add-comment dialog for this video.
        helper.getView(R.id.tv_add_commend).setOnClickListener(v -> setAddCommentDialogFragment(videoInfo, helper.getLayoutPosition()));

        // Unlike the comment dialogs, the position given to MoreViewDialog adds
        // getHeaderLayoutCount() to the layout position; 7 and null are passed through as they
        // are.
        helper.getView(R.id.l_more).setOnClickListener(v -> new MoreViewDialog(mContext, 7, null, videoInfo, helper.getLayoutPosition() + getHeaderLayoutCount()).showAtLocation((View) helper.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0));

        // Forces each item to full width with wrapped height, replacing any params the inflated
        // layout had.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Walks the whole comment_list but builds previews only for indices 0 and 1. A null entry in
     * those slots is skipped and still uses up one of the two, so a list of [null, a, b] shows
     * only a.
     */
    private void controllerComment(BaseViewHolder helper, VideoInfo videoInfo, LinearLayout comment_root) {
        SpanAtUserCallBack spanAtUserCallBack = (view, userModel1) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", userModel1.getUser_id());
            mContext.startActivity(intent);
        };
        List<CommendBean> comment = videoInfo.getComment_list();

        if (comment != null) {
            for (int i = 0; i < comment.size(); i++) {
                CommendBean commentBean = comment.get(i);
                if (i < 2) {
                    List<UserModel> userList = new ArrayList<>();
                    CommendBean item;

                    item = comment.get(i);

                    if (item != null) {
                        List<VideoInfo.FriendGroupBean> friend_group = item.getFriend_group();
                        if (friend_group != null && friend_group.size() > 0) {
                            for (VideoInfo.FriendGroupBean bean : friend_group) {
                                userList.add(new UserModel(bean.getNickname(), bean.getUser_id()));
                            }
                        }


                        // Anchor comments (is_anchor "1") use two spaces before the full-width
                        // colon, and all others use a tab; the same flag is passed to build2
                        // below.
                        String sBuilder;
                        if (TextUtils.equals("1", commentBean.getIs_anchor())) {
                            sBuilder = commentBean.getNickname() + "  ：";
                        } else {
                            sBuilder = commentBean.getNickname() + "\t：";
                        }

                        String comment_content = commentBean.getContent();

                        // The nickname prefix is registered as the only "topic" of this text,
                        // carrying the commenter's user_id, so it takes the topic colour.
                        // setUserLenght gets its length; for a nickname of 3 chars plus "  ：" that
                        // is 6.
                        List<TopicModel> topticList = new ArrayList<>();
                        topticList.add(new TopicModel(sBuilder, commentBean.getUser_id()));

                        // A fresh RichTextView is created for each preview; the removeAllViews in
                        // convert is what keeps these from accumulating.
                        RichTextView mView = new RichTextView(mContext);
                        mView.setGravity(Gravity.CENTER_VERTICAL);
                        mView.setPadding(0, 2, 0, 0);
                        mView.setEmojiVerticalAlignment(ImageSpan.ALIGN_BASELINE);
                        mView.setTextColor(Color.parseColor("#B8C2C2"));
                        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        // Tapping a preview opens the comment dialog with this comment's id, which
                        // then goes into its arguments as commentId.
                        mView.setOnClickListener(v -> commentDialogFragment(helper.getLayoutPosition(), videoInfo, item.getComment_id()));


                        RichTextBuilder builder =
                                new RichTextBuilder(mContext)
                                        .setListUser(userList)
                                        .setListTopic(topticList)
                                        .setUserLenght(sBuilder.length())
                                        .setContent(sBuilder + comment_content)

                                        .setAtColor(Color.parseColor("#F0F8F8"))
                                        .setTopicColor(Color.parseColor("#B8C2C2"))
                                        .setTextView(mView)
                                        .setNeedUrl(true)
                                        .setEmojiSize(SizeUtils.dp2px(17))//表情大小，不是必须
                                        .setSpanAtUserCallBack(spanAtUserCallBack)//点击@回调
                                        .setSpanStartCallback(view -> {
                                            // Tapping the start of the preview opens the
                                            // commenter's home page, using the user_id of the
                                            // comment rather than of the video's author.
                                            Intent intent = new Intent(mContext, HomePageActivity.class);
                                            intent.putExtra("user_id", commentBean.getUser_id());
                                            mContext.startActivity(intent);
                                        });
                        builder.build2(TextUtils.equals("1", commentBean.getIs_anchor()), SizeUtils.dp2px(28), SizeUtils.dp2px(13), R.drawable.emoji_115);
                        comment_root.addView(mView);
                    }


                }
            }
        }
    }

    /**
     * Configures the row's ListPlayer on every bind. Only an item whose isPlaying is true is set
     * up lazily from video_url and started, resuming at getSeek() when that is above zero.
     * getMusic() must be non-null here.
     */
    private void setPlayer(BaseViewHolder helper, FrameLayout root, VideoInfo videoInfo, ListPlayer listPlayer) {
        listPlayer.setVideoTitle(videoInfo.getMusic().getTitle());
        listPlayer.setLooping(true);
        listPlayer.setThumbPlay(true);
        listPlayer.setIsTouchWiget(false);
        // The play tag is held by the shared GSYVideoManager singleton, so every bind sets the
        // same global value.
        GSYVideoManager.instance().setPlayTag(TAG);

        listPlayer.setNeedLockFull(false);
        listPlayer.setVideoInfo(videoInfo);
        listPlayer.setItemPosition(helper.getLayoutPosition());
        // For a playing item the listener gets previousPlayingPosition twice: here with the header
        // count subtracted, and again after playback starts with the raw layout position.
        if (mPositionListener != null) {
            if (videoInfo.isPlaying()) {
                mPositionListener.previousPlayingPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        }

        if (videoInfo.isPlaying()) {
            // setCurrentPlaying is kept equal to isPlaying on each bind, so a row that stops being
            // the playing one is cleared when rebound.
            videoInfo.setCurrentPlaying(true);
            listPlayer.setUpLazy(videoInfo.getVideo_url(), true, null, null, "");
            if (videoInfo.getSeek() > 0) {
                listPlayer.setSeekOnStart(videoInfo.getSeek());
            }
            listPlayer.startPlayLogic();
            if (mPositionListener != null) {
                mPositionListener.previousPlayingPosition(helper.getLayoutPosition());
            }

        } else {
            videoInfo.setCurrentPlaying(false);
        }

        // Both this player callback and the root click below report the current position and
        // launch the full-screen activity. This one reports the itemPosition the player was given
        // through setItemPosition, while the root click reads the holder's layout position at
        // click time.
        listPlayer.setClickPlayerListener((state, itemPosition) -> {

            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(itemPosition);
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", helper.getLayoutPosition());
            // The seek passed on is GSYVideoManager's current playback position, read at click
            // time.
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            // Shared-element transition from the player view under the name "player"; the result
            // comes back to mActivity with request code 100.
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, listPlayer, "player");
            mActivity.startActivityForResult(intent, 100, activityOptions.toBundle());

        });

        root.setOnClickListener((View view) -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, listPlayer, "player");
            mActivity.startActivityForResult(intent, 100, activityOptions.toBundle());


        });

    }

    /**
     * Sends the author's user_id. A response with data hides the button, sets is_follow to 1 and
     * posts an UpdateFollowHeaderEvent tagged "footer". A response without data only shows its
     * message, and errors are ignored. mContext must be an Activity for the cast.
     */
    private void submitFollow(BaseViewHolder helper, VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", videoInfo.getUser_id());
        AppApiService.getInstance().getFollow(map, new
                NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {


                    @Override
                    public void disposable(Disposable disposable) {
                        // The request's Disposable is handed to addCompositeDisposable.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveSetBean> o) {

                        if (o.getData() != null) {
                            helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                            videoInfo.setIs_follow(1);
                            /**
                             * 更新Adapter
                             * */

                            EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", videoInfo.getUser_id(), videoInfo.getIs_follow()));
                        } else {
                            Toasty.success(mContext, o.getMsg()).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Sends the current is_zan as status, then flips it locally on success. For example, is_zan 0
     * sends status 0, becomes 1 and plays the dig animation. The displayed count is taken from the
     * server's total, not computed locally.
     */
    private void submitZan(BaseViewHolder helper, VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        map.put("status", videoInfo.getIs_zan());

        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {

                // getData() is dereferenced without a check, so the response is expected to carry
                // data.
                final String zanNum = response.getData().getTotal();
                if (videoInfo.getIs_zan() == 0) {
                    videoInfo.setIs_zan(1);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(true);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                } else {
                    videoInfo.setIs_zan(0);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(false);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                }
                ((TextView) helper.getView(R.id.tv_zan_num)).setText(zanNum);
                ((TextView) helper.getView(R.id.tv_zaned)).setText(zanNum + "人赞过");
                // UpdateMineDataEvent carries the same VideoInfo object, now holding the new
                // is_zan.
                EventBus.getDefault().post(new UpdateMineDataEvent(videoInfo));
            }


            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * A single instance of each dialog is shared by all rows, so the arguments from the last open
     * are the ones it shows.
     */
    CommentDialogFragment mCommentDialogFragment;
    FollowCommentDialogFragment mFollowCommentDialogFragment;

    /**
     * An empty commentId means no target comment; the overload below leaves the key out in that
     * case.
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo) {
        commentDialogFragment(position, videoInfo, "");
    }

    /**
     * Acts as a toggle: if the shared dialog is already added it is dismissed and the new
     * arguments are ignored; otherwise it gets fresh arguments and is shown.
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo, String commentId) {
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = new CommentDialogFragment();
        }
        //如果已经打开就关闭
        if (mCommentDialogFragment.isAdded()) {
            mCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();

            bundle.putString("video_id", videoInfo.getId());
            bundle.putInt("position", position);
            if (!TextUtils.isEmpty(commentId)) {
                bundle.putString("commentId", commentId);
            }
            bundle.putString("commentCount", videoInfo.getComment_sum());
            mCommentDialogFragment.setArguments(bundle);

            mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }


    }

    /**
     * Unlike commentDialogFragment, the arguments are replaced before the added check, so even a
     * call that only dismisses overwrites them.
     */
    public void setAddCommentDialogFragment(VideoInfo videoInfo, int position) {
        if (mFollowCommentDialogFragment == null) {
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        }

        Bundle bundle = new Bundle();

        bundle.putString("video_id", videoInfo.getId());
        bundle.putInt("position", position);
        mFollowCommentDialogFragment.setArguments(bundle);
        //如果已经打开就关闭
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
        } else {
            mFollowCommentDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        }


    }

    /**
     * previousPlayingPosition is called from setPlayer for the item bound as playing;
     * currentPlayingPosition is called when the user taps a player to go full screen.
     */
    public interface PlayingPositionListener {
        void previousPlayingPosition(int previousPosition);

        void currentPlayingPosition(int currentPosition);
    }
}
