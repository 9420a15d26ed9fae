/*
 * Binds each top-level video comment into a row with an avatar, nickname, like toggle, anchor
 * badge and rich-text content, and nests a fresh SubCommentAdapter of replies inside it. Extra
 * replies are paged from the server by getCommentList, which shares the adapter-wide last_id
 * cursor with the load-more click handler: the first expansion asks for 2 replies and later ones
 * ask for length. Tapping a row or a reply opens one reused ClickCommentDialogFragment, whose
 * actions reply, copy, report or delete. Delete removes the item locally, then calls the server
 * and posts the new count on EventBus. Each network call casts mContext to Activity, so the list
 * must live inside an Activity.
 */
package com.evvivex.tv.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.VideoComment;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.PopReportViewEvent;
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

public class CommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    /**
     * Supplies the FragmentManager used to show both dialogs.
     */
    Fragment fragment;
    /**
     * Set through setOnClildViewClick; it must be set before a report or top-level delete action
     * runs, because both call it without a null check.
     */
    OnChildViewClick monChildViewClick;
    SubCommentAdapter subCommentAdapter;
    AddCommentDialogFragment addCommentDialogFragment;
    ClickCommentDialogFragment clickCommentDialogFragment;
    private LinearLayoutManager layoutManager;
    private boolean mInit;
    /**
     * Stored only to be forwarded as the "position" argument of the add-comment dialog.
     */
    private int mPosition;
    private String mShowReply;
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private List<ReportList> reportLists;

    /**
     * 加载更多的条数
     */
    private int length = 10;

    /**
     * 最后一条的id
     */
    private String last_id = "";

    /**
     * The fragment is kept so dialogs can be shown with its FragmentManager.
     */
    public CommentAdapter(Fragment fragment) {
        super(R.layout.item_commentadapter);
        this.fragment = fragment;
    }


    public void setPosition(int position) {
        mPosition = position;
    }


    /**
     * Runs on every bind, including rebinds of recycled rows, so every view state and listener is
     * reset here rather than left from the previous item.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, final VideoComment item) {
        ImageView tv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        ImageView iv_anchor_tag = helper.getView(R.id.iv_biaoqian);
        RichTextView rtv_content = helper.getView(R.id.tv_content);

        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        RecyclerView childComments = helper.getView(R.id.subrecyclerview);

        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), tv_image);
        // The avatar and the name behave the same: when the "user_id" property is non-empty the
        // user counts as logged in and goes to the author's home page; otherwise the login screen
        // opens.
        tv_image.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        tv_name.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Tapping an @mention opens that user's home page directly, with no login check, and
        // clears the tap highlight first.
        SpanAtUserCallBack spanAtUserCallBack = (widget, model) -> {
            if (widget instanceof TextView) {
                //去除点击后的阴影
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", model.getUser_id());
            mContext.startActivity(intent);
        };

        // The mention list is built from friend_group; a null or empty group yields an empty list,
        // so no @ spans are made.
        List<UserModel> list = new ArrayList<>();
        List<VideoInfo.FriendGroupBean> friend_group = item.getFriend_group();
        if (friend_group != null && friend_group.size() > 0) {
            for (VideoInfo.FriendGroupBean bean : item.getFriend_group()) {
                UserModel userModel = new UserModel(bean.getNickname(), bean.getUser_id());
                list.add(userModel);
            }
        }
        String strContent, time, totalString;
        // The time is appended after two tabs and is also passed on its own to setTime; for
        // example, content "hi" and time "3m" give "hi\t\t3m" and "\t\t3m".
        strContent = item.getContent() + "\t\t" + item.getPublish_time();
        time = "\t\t" + item.getPublish_time();
        totalString = strContent;


        RichTextBuilder richTextBuilder = new RichTextBuilder(mContext);
        richTextBuilder
                .setContent(totalString)
                .setAtColor(Color.parseColor("#01D0C5"))
                .setListUser(list)
                .setTime(time)
                .setTextView(rtv_content)
                .setEmojiSize(SizeUtils.dp2px((float) 18))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .build();
        // An is_like of 1 shows the filled icon, and any other value shows the empty one.
        if (item.getIs_like() == 1) {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }
        tv_zan.setText(item.getLike_count());
        // Comparing with the literal first keeps a null is_anchor on the hidden branch.
        if ("1".equals(item.getIs_anchor())) {
            iv_anchor_tag.setVisibility(View.VISIBLE);
        } else {
            iv_anchor_tag.setVisibility(View.GONE);
        }


        tv_name.setText(item.getNickname());
        // A new layout manager and SubCommentAdapter are made per bind, so replies loaded by an
        // earlier expansion are dropped when the row is rebound, and the list restarts from
        // child_list.
        layoutManager = new LinearLayoutManager(mContext);
        childComments.setLayoutManager(layoutManager);
        // Hidden by default, so a recycled row never keeps the button of a previous item.
        tv_loadmore.setVisibility(View.GONE);
        SubCommentAdapter msubCommentAdapter = new SubCommentAdapter();
        childComments.setVisibility(View.VISIBLE);
        childComments.setAdapter(msubCommentAdapter);

        // For example, one preloaded child and reply_count 5 give a label offering the remaining 4
        // replies.
        if (item.getChild_list() != null && item.getChild_list().size() > 0) {
            if (item.getReply_count() > 1) {
                tv_loadmore.setVisibility(View.VISIBLE);
                tv_loadmore.setText("展开" + (item.getReply_count() - 1) + "条回复");
            }
            msubCommentAdapter.addData(item.getChild_list());
            msubCommentAdapter.notifyDataSetChanged();
            // The offset is the number of replies already shown; the click handler recomputes it
            // because replies may have been added since the bind.
            item.setOffset(msubCommentAdapter.getItemCount());
            // The button's label and visibility are decided from counts alone, before the response
            // arrives. An offset of 1 or less is the first expansion: the cursor is the last
            // preloaded child, and the button hides when 2 more cover reply_count (offset 1,
            // reply_count 3 gives 1+2>=3). Later clicks take the cursor from the last shown reply
            // and hide once a full page covers the rest (offset 3, reply_count 12 gives 3+10>=12).
            tv_loadmore.setOnClickListener(v1 -> {
                item.setOffset(msubCommentAdapter.getItemCount());
                if (item.getOffset() <= 1) {
                    last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                    if (item.getOffset() + 2 >= item.getReply_count()) {
                        tv_loadmore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_loadmore.setVisibility(View.GONE);
                            }
                        }, 500);
                    } else {
                        //从list 中获取最下面那一条
                        last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                        tv_loadmore.setText("展开更多回复");
                    }
                } else {
                    //加载更多
                    last_id = msubCommentAdapter.getData().get(msubCommentAdapter.getData().size() - 1).getComment_id();
                    if (item.getOffset() + length >= item.getReply_count()) {
                        tv_loadmore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_loadmore.setVisibility(View.GONE);
                            }
                        }, 500);
                        tv_loadmore.setVisibility(View.GONE);
                    } else {
                        tv_loadmore.setVisibility(View.VISIBLE);
                        tv_loadmore.setText("展开更多回复");
                    }
                }
                // getCommentList picks the page size from this offset, so it matches the
                // 2-or-length test above.
                getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), msubCommentAdapter);
            });
            // A reply tap passes the reply's own non-empty comment_id, which sends delete down the
            // sub-list branch.
            msubCommentAdapter.setOnClildViewClick((childData, position) -> {
                clickCommentDialogFragment(childData, msubCommentAdapter, position, childData.getComment_id());
            });
        }
        tv_zan.setOnClickListener(v -> {
            zanComment(item, tv_zan);
        });
        // A row tap passes "" as comment_id, so delete goes to the host's deleteItem with the
        // row's adapter position.
        helper.itemView.setOnClickListener(v -> {
            clickCommentDialogFragment(item, msubCommentAdapter, helper.getAdapterPosition(), "");
        });
    }


    /**
     * Nothing changes on the tap itself; the server answers with the new status and total, and
     * both are written back into the item so a later rebind matches. Errors leave the views as
     * they were.
     */
    private void zanComment(VideoComment mComment, TextView tv_zan) {

        Map<String, Object> params1 = new HashMap<>();
        params1.put("comment_id", mComment.getComment_id());

        AppApiService.getInstance().zanComment(params1, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registered through addCompositeDisposable so the request is tracked with the
                // adapter's other subscriptions.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> result) {
                if (result.getData().getStatus() == 1) {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                } else {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                mComment.setIs_like(result.getData().getStatus());
                mComment.setLike_count(result.getData().getTotal());
                tv_zan.setText(result.getData().getTotal() + "");

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    //删除评论
    private void comment_delete(VideoComment comment) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("comment_id", comment.getComment_id());
        AppApiService.getInstance().comment_delete(parms, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {


            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                EventBus.getDefault().post(new EventCommentCount(response.getData().getTotal(), comment.getVideo_id(), "0"));

            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mContext, msg).show();
            }
        });
    }

    /**
     * 加载更多回复
     */
    private void getCommentList(int offset, String video_id, String comment_id, int count, SubCommentAdapter msubCommentAdapter) {

        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("comment_id", comment_id);
        params.put("offset", offset);
        params.put("last_id", last_id);
        if (offset <= 1) {
            params.put("length", 2);
        } else {
            params.put("length", length);
        }
        AppApiService.getInstance().subCommentList(params, new NetObserver<BaseResponse<List<VideoComment>>>((Activity) mContext, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }


            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {

                if (response.getData().size() > 0) {

                    msubCommentAdapter.addData(response.getData());
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    msubCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }



    public void setOnClildViewClick(OnChildViewClick onChildViewClick) {
        this.monChildViewClick = onChildViewClick;
    }


    /**
     * Host callbacks: deleteItem handles top-level deletions, and reportComment is told which
     * comment to report.
     */
    public interface OnChildViewClick {
        void deleteItem(VideoComment item, int position);

        void reportComment(String comment_id);
    }

    public void setShowReply(boolean mInit, String reply_id) {
        this.mInit = mInit;
        this.mShowReply = reply_id;
    }


    /**
     * One dialog instance is reused: if it is already showing, the call just dismisses it.
     * Otherwise its arguments and listener are replaced, so its actions act on the comment that
     * was tapped this time.
     */
    public void clickCommentDialogFragment(VideoComment item, SubCommentAdapter msubCommentAdapter, int position, String comment_id) {
        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }

        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", item.getUser_id());
            clickCommentDialogFragment.setArguments(bundle);
            clickCommentDialogFragment.setListener(action -> {
                switch (action) {
                    // The reply targets this item, and msubCommentAdapter is the tapped row's
                    // list, so a new reply appears under that comment.
                    case "comment_repley":
                        addCommentDialogFragment(item, msubCommentAdapter);
                        break;
                    case "comment_copy":
                        // Any failure to copy is swallowed without feedback.
                        try {
                            ClipboardManager clipboard = (ClipboardManager)
                                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", item.getContent());
                            clipboard.setPrimaryClip(clip);
                        } catch (Exception e) {
                        }
                        break;
                    case "comment_report":
                        // Report both posts a PopReportViewEvent and notifies the host callback.
                        EventBus.getDefault().post(new PopReportViewEvent("comment", item.getComment_id()));
                        monChildViewClick.reportComment(item.getComment_id());
                        break;
                    case "comment_delete":
                        // A comment_id other than "0" or "" marks a reply: it is removed from the
                        // sub-list only if position is still in range. Anything else is a
                        // top-level comment handed to the host. The server delete runs in both
                        // cases.
                        if (!comment_id.equals("0") && !comment_id.equals("")) {
                            if (msubCommentAdapter.getItemCount() > position) {
                                msubCommentAdapter.remove(position);
                            }
                        } else {
                            monChildViewClick.deleteItem(item, position);
                        }
                        comment_delete(item);
                        break;
                    default:
                        break;
                }
            });
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment", true);
        }
    }


    /**
     * Uses the same reuse rule as the click dialog: a second call while it is showing dismisses
     * it. The bundle tells the dialog which video and comment the reply belongs to.
     */
    public void addCommentDialogFragment(VideoComment item, SubCommentAdapter msubCommentAdapter) {
        if (addCommentDialogFragment == null) {
            addCommentDialogFragment = new AddCommentDialogFragment();
        }
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", item.getVideo_id());
            bundle.putInt("position", mPosition);
            if (item == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", item.getComment_id());
                bundle.putString("reply_name", item.getNickname());
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener((eventName, commentSub, count) -> {
                String s = eventName;
                switch (s) {
                    // On success the new reply is appended to the row's nested list and the
                    // returned count is posted with "1".
                    case "addsubcommentsuccess":
                        msubCommentAdapter.addData(commentSub);
                        msubCommentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventCommentCount(count, commentSub.getVideo_id(), "1"));
                        break;
                    default:
                        break;
                }
            });
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());
        }
    }


}
