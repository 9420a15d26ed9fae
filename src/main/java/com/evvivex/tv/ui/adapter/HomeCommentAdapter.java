/*
 * Binds each comment row of a video's comment list and handles what the user can do with it.
 * convert fills in the avatar, the name, the text with clickable @ mentions, the like state and a
 * nested list of replies with an "expand" button that pages in more replies through
 * getCommentList. zanComment and comment_delete send network calls and update the row or post
 * EventBus events from the reply. Tapping a row or a reply opens one shared action dialog (reply,
 * copy, report, delete). The paging cursor last_id and both dialog fragments are single fields
 * shared by every row, and the listener set through setOnClildViewClick must be in place before
 * report or top-level delete is chosen.
 */
package com.evvivex.tv.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.VideoComment;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.ui.fragment.dialog.AddCommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ClickCommentDialogFragment;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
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

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetTextI18n")
public class HomeCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {

    /**
     * Set from outside through setPosition and passed unchanged as the "position" argument of the
     * reply dialog; it is one value for the adapter, not one per row.
     */
    private int mPosition;

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The fragment is kept so both dialogs can be shown with its fragment manager.
     */
    public HomeCommentAdapter(Fragment fragment) {
        super(R.layout.item_home_comment);
        this.fragment = fragment;
    }

    /**
     * Rows are recycled, so every view state touched here is set on each bind. A new sub-reply
     * adapter is also built on each bind, seeded only from the item's child_list, so replies paged
     * in earlier are not carried over to a rebound row.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvZan = helper.getView(R.id.tv_zan);
        ImageView ivBiaoqian = helper.getView(R.id.iv_biaoqian);
        RichTextView tvContent = helper.getView(R.id.tv_content);
        TextView tvLoadMore = helper.getView(R.id.tv_loadmore);
        RecyclerView recyclerView = helper.getView(R.id.subrecyclerview);

        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), ivImage);
        ivImage.setOnClickListener(v -> {
            // An empty stored user_id means no one is logged in, so the tap opens the login screen
            // instead of the commenter's page.
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                //跳转登陆
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        tvName.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                //跳转登陆
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Called when a highlighted @name in the text is tapped, and opens that mentioned user's
        // page.
        SpanAtUserCallBack span = new SpanAtUserCallBack() {

            @Override
            public void onClickCall(View widget, UserModel userModel) {

                if (widget instanceof TextView) {//消除触摸高亮
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }

                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };

        // The friend_group entries become the user list the builder highlights as @ mentions; a
        // null or empty group leaves the list empty and the text plain.
        List<UserModel> list = new ArrayList<>();
        List<VideoInfo.FriendGroupBean> as = item.getFriend_group();
        if (as != null) {
            if (as.size() > 0) {
                for (VideoInfo.FriendGroupBean photosBean : item.getFriend_group()) {
                    list.add(new UserModel(photosBean.getNickname(), photosBean.getUser_id()));
                }
            }
        }
        // The publish time is appended after two tabs, and the same "\t\t" + time suffix is given
        // to setTime, so the two strings match exactly.
        String content = item.getContent() + "\t\t" + item.getPublish_time();
        new RichTextBuilder(mContext).setContent(content)
                .setAtColor(Color.parseColor("#01D0C5"))
                .setListUser(list)
                .setTime("\t\t" + item.getPublish_time())
                .setTextView(tvContent)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(span)
                .build();
        // Only is_like == 1 shows the liked icon; any other value shows the unliked one.
        if (item.getIs_like() == 1) {

            tvZan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        } else {
            tvZan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }
        tvZan.setText(item.getLike_count());
        // The constant is on the left, so a null is_anchor hides the badge without error.
        if ("1".equals(item.getIs_anchor())) {
            ivBiaoqian.setVisibility(View.VISIBLE);
        } else {
            ivBiaoqian.setVisibility(View.GONE);
        }

        tvName.setText(item.getNickname());
        // The field is overwritten on each bind, so it only ever holds the manager of the most
        // recently bound row.
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The expand button is hidden and the reply list shown by default, because a recycled view
        // may still carry the previous row's state.
        tvLoadMore.setVisibility(View.GONE);
        HomeSubCommentAdapter homeSubCommentAdapter = new HomeSubCommentAdapter();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(homeSubCommentAdapter);
        if (item.getChild_list() != null) {
            if (item.getChild_list().size() > 0) {
                // The first reply is already shown, so the label counts the rest: with reply_count
                // 5 it reads "展开4条回复".
                if (item.getReply_count() > 1) {
                    tvLoadMore.setVisibility(View.VISIBLE);
                    tvLoadMore.setText("展开" + (item.getReply_count() - 1) + "条回复");
                }
                homeSubCommentAdapter.addData(item.getChild_list());
                homeSubCommentAdapter.notifyDataSetChanged();
                // offset tracks how many replies the row already shows; it is recomputed on every
                // click because earlier requests may have added more.
                item.setOffset(homeSubCommentAdapter.getItemCount());
                // Example with reply_count 5 and one reply shown: the first click has offset 1,
                // takes last_id from child_list, finds 1 + 2 = 3 < 5 and keeps the button; the
                // request fetches 2. The next click has offset 3, takes last_id from the adapter,
                // finds 3 + 10 >= 5 and hides the button before fetching up to 10.
                tvLoadMore.setOnClickListener(view -> {
                    item.setOffset(homeSubCommentAdapter.getItemCount());
                    if (item.getOffset() <= 1) {
                        // last_id is one field for the whole adapter, so it is set from this
                        // row's replies before each request.
                        last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                        // On the first page only 2 replies are fetched, so if those reach
                        // reply_count the button is hidden after 500 ms.
                        if (item.getOffset() + 2 >= item.getReply_count()) {
                            tvLoadMore.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvLoadMore.setVisibility(View.GONE);
                                }
                            }, 500);

                        } else {
                            last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                            tvLoadMore.setText("展开更多回复");
                        }
                    } else {
                        // From the second page on, the cursor is the last reply actually held by
                        // the sub-adapter, which includes replies fetched earlier.
                        last_id = homeSubCommentAdapter.getData().get(homeSubCommentAdapter.getData().size() - 1).getComment_id();
                        //判断是否加载完
                        if(item.getOffset()+length >= item.getReply_count()){
                            tvLoadMore.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvLoadMore.setVisibility(View.GONE);
                                }
                            }, 500);
                            tvLoadMore.setVisibility(View.GONE);
                        }else{
                            tvLoadMore.setVisibility(View.VISIBLE);
                            tvLoadMore.setText("展开更多回复");
                        }
                    }
                    // The button state above is decided before the request answers, from the
                    // counts alone; getCommentList picks the page size from this offset.
                    getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), homeSubCommentAdapter);
                });
                // Replies open the same action dialog, but with their own comment_id as the last
                // argument, so a delete removes them from this sub-adapter instead of calling
                // deleteItem.
                homeSubCommentAdapter.setOnClildViewClick((bean, position) -> clickCommentDialogFragment(bean, homeSubCommentAdapter, position, bean.getComment_id()));
            }
        }
        // The like call answers with the new state, so the row is updated in zanComment rather
        // than toggled here.
        tvZan.setOnClickListener(view -> {
            zanComment(item, tvZan);
        });
        // An empty last argument marks a top-level comment, so delete goes through the outer
        // listener's deleteItem.
        helper.itemView.setOnClickListener(view -> {
            clickCommentDialogFragment(item, homeSubCommentAdapter, helper.getAdapterPosition(), "");
        });
    }

    /**
     * The server returns the new like status and total; the icon, the text and the item itself are
     * all set from that reply. On error nothing changes.
     */
    private void zanComment(VideoComment item, TextView tvZan) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id());
        // mContext is cast to Activity, so the adapter must be attached with an Activity context.
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // Each request's Disposable is handed to the base adapter's composite so it can be
                // disposed with the adapter.
                HomeCommentAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {

                if (response.getData().getStatus() == 1) {

                    tvZan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, HomeCommentAdapter.this.mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                } else {
                    tvZan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, HomeCommentAdapter.this.mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                item.setIs_like(response.getData().getStatus());
                item.setLike_count(response.getData().getTotal());
                tvZan.setText("" + response.getData().getTotal());
            }

            @Override
            public void onError(int error, String errMsg) {

            }
        });
    }

    /**
     * The row has already been removed locally by the dialog handler before this runs; onError
     * only shows the message and does not restore it. On success the new total is posted with "0",
     * while a new reply posts "1".
     */
    private void comment_delete(VideoComment bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", bean.getComment_id());
        AppApiService.getInstance().comment_delete(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                HomeCommentAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                EventBus.getDefault().post(new EventCommentCount(response.getData().getTotal(), bean.getVideo_id(), "0"));
            }

            @Override
            public void onError(int error, String errMsg) {
                Toasty.info(mContext, errMsg).show();
            }
        });
    }

    private LinearLayoutManager layoutManager;
    private String mShowReply;
    private boolean mInit;
    /**
     * Paging cursor for reply requests. It is shared by all rows, which is why the click handler
     * sets it from its own row before each request.
     */
    private String last_id = "";
    /**
     * Page size for every reply request after the first; the first one asks for 2.
     */
    private int length = 10;
    SubCommentAdapter subCommentAdapter;

    /**
     * Sends video, parent comment, offset and the shared last_id. An offset of 0 or 1 asks for 2
     * replies, anything larger for length.
     */
    private void getCommentList(int offset, String video_id, String comment_id, int response, HomeSubCommentAdapter msubCommentAdapter) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("comment_id", comment_id);
        map.put("offset", offset);
        map.put("last_id", last_id);
        if (offset <= 1) {
            map.put("length", 2);
        } else {
            map.put("length", length);

        }

        AppApiService.getInstance().subCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                HomeCommentAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> listBaseResponse) {
                // An empty page adds nothing and leaves last_id unchanged.
                if (listBaseResponse.getData().size() > 0) {
                    msubCommentAdapter.addData(listBaseResponse.getData());
                    // The cursor moves to the last reply received, though the next click sets it
                    // again from the row's own data.
                    HomeCommentAdapter.this.last_id = listBaseResponse.getData().get(listBaseResponse.getData().size() - 1).getComment_id();
                    msubCommentAdapter.notifyDataSetChanged();
                }

            }


            @Override
            public void onError(int error, String errMsg) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    OnChildViewClick monChildViewClick;

    public void setOnClildViewClick(OnChildViewClick onChildViewClick) {
        monChildViewClick = onChildViewClick;
    }

    public void setShowReply(boolean isSeach, String reply_id) {
        mInit = isSeach;
        mShowReply = reply_id;
    }

    /**
     * reportComment is called after the report event is posted; deleteItem handles removing a
     * top-level comment from the outer list.
     */
    public interface OnChildViewClick {
        void reportComment(String comment_id);

        void deleteItem(VideoComment bean, int position);
    }


    ClickCommentDialogFragment clickCommentDialogFragment;

    /**
     * One dialog instance is reused: a tap while it is showing only dismisses it. Otherwise its
     * listener is replaced so the actions work on this bean. s is "" or "0" for a top-level
     * comment and a reply id for a sub-reply.
     */
    public void clickCommentDialogFragment(VideoComment bean, HomeSubCommentAdapter subCommentAdapter, int position, String s) {


        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }
        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", bean.getUser_id());
            clickCommentDialogFragment.setArguments(bundle);
            clickCommentDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String tag) {
                    switch (tag) {

                        case "comment_repley":
                            addCommentDialogFragment(bean, subCommentAdapter);
                            break;
                        case "comment_copy"://复制
                            // Any failure while copying to the clipboard is ignored and the dialog
                            // action ends quietly.
                            try {
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", bean.getContent());
                                clipboard.setPrimaryClip(clip);
                            } catch (Exception e) {

                            }


                            break;
                        case "comment_report":
                            // Reporting both posts an event for the report view and calls the
                            // outer listener.
                            EventBus.getDefault().post(new PopReportViewEvent("comment", bean.getComment_id()));
                            monChildViewClick.reportComment(bean.getComment_id());
                            break;
                        case "comment_delete":
                            //删除评论
                            if (s.equals("0") || s.equals("")) {
                                monChildViewClick.deleteItem(bean, position);
                            } else {
                                // The bounds check skips the local removal when the position is no
                                // longer inside the sub-adapter.
                                if (subCommentAdapter.getItemCount() > position) {
                                    subCommentAdapter.remove(position);
                                }

                            }

                            // The server delete is sent for both top-level comments and replies,
                            // after the local removal.
                            comment_delete(bean);
                            break;
                    }

                }
            });
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment", true);
        }
    }

    AddCommentDialogFragment addCommentDialogFragment;
    Fragment fragment;

    /**
     * Shows the reply dialog for bean, with one instance reused like the action dialog. A
     * successful sub-comment is appended to the given sub-adapter of that row, and the new count
     * is posted with "1".
     */
    public void addCommentDialogFragment(VideoComment bean, HomeSubCommentAdapter adapter) {
        if (addCommentDialogFragment == null) {
            addCommentDialogFragment = new AddCommentDialogFragment();
        }
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", bean.getVideo_id());
            // The adapter-wide mPosition, not this row's position, is what the dialog receives.
            bundle.putInt("position", mPosition);
            if (bean == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", bean.getComment_id());
                bundle.putString("reply_name", bean.getNickname());
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener((tag, comment, count) -> {
                switch (tag) {
                    case "addsubcommentsuccess":
                        adapter.addData(comment);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventCommentCount(count, comment.getVideo_id(), "1"));
                        break;

                    default:
                        break;
                }
            });
            // Uses the fragment kept by the constructor, so the adapter must have been built with
            // a fragment that is attached.
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());
        }

    }

}
