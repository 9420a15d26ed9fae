/*
 * Shows a bottom sheet that lists a video's comments page by page, can be dragged down to close,
 * and opens AddCommentDialogFragment to post a comment or reply. onCreateDialog inflates and binds
 * the views, sizes the window, registers with EventBus and calls initView. initView reads the
 * arguments, wires the adapter and the refresh listeners, and starts the first load through
 * loadService. Every comment request goes through getCommentList, and the offset and last_id
 * fields carry its paging state from call to call. Report reasons come from a cached application
 * property, or from reportList when that property is empty. A comment posted from the child dialog
 * is put at the top of the list and sent out as an EventCommentCount.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.TranEmptyCallback;
import com.evvivex.tv.callback.TranLottieLoadingCallback;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.VideoComment;
import com.evvivex.tv.event.AddSubCommentEvent;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.ShowDialogEvent;
import com.evvivex.tv.listener.AddCommentSuccess;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.listener.SoftKeyBoardListener;
import com.evvivex.tv.ui.activity.AtFriendActivity;
import com.evvivex.tv.ui.adapter.CommentAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.view.PullDismissLayout;
import com.evvivex.tv.view.ReportViewDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 全部评论 */
public class CommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_face01)
    ImageView iv_face01;
    @BindView(R.id.iv_releuser01)
    ImageView iv_releuser01;
    @BindView(R.id.view_addcomment)
    TextView viewAddcomment;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    /**
     * Nothing in this class assigns or reads this field.
     */
    ClickCommentDialogFragment clickCommentDialogFragment;
    private ReportViewDialog reportViewDialog;
    /**
     * Set in onCreateDialog from DimensUtil and used only to size the window.
     */
    int screen_height = 0;
    int screen_width = 0;
    CommentAdapter commentAdapter;
    private DialogListener listener;
    private boolean keyboardShown;
    private int supportSoftInputHeight;
    private SoftKeyBoardListener softKeyBoardListener;
    private AppConfig instance;
    /**
     * Read from the "position" argument and passed on to the adapter and to every
     * AddCommentDialogFragment this class opens.
     */
    private int mPosition;
    private LinearLayoutManager layoutManager;
    private LoadService loadService;
    /**
     * Paging cursor. 0 means the next response replaces the list. A larger value means it is
     * appended, and after a load-more the value equals the number of rows already shown.
     */
    private int offset = 0;
    /**
     * Page size sent with every request.
     */
    private int length = 20;
    /**
     * Comment id of the last item in the latest non-empty page, sent as the server-side cursor.
     * Every path that reloads from the start resets it to "".
     */
    private String last_id = "";//最后数据的id
    private String video_id;
    private String commentCount="0";//评论统计
    /**
     * When not empty, it is sent as selected_id and makes the add-comment button reply to the
     * first loaded comment. dismiss clears it.
     */
    private String mCommentId;
    private View decorView;
    /**
     * True from onCreateDialog until the first non-empty first page arrives, so the automatic
     * reply composer opens at most once.
     */
    private boolean mInit;
    private List<ReportList> reportLists;
    /**
     * Holds only the latest first page. It is used to find the comment to reply to in
     * onViewClicked.
     */
    private List<VideoComment> mVideoComments;
    Unbinder unbinder;


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_comment, null);
        mInit = true;
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent2);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this, view);
        mVideoComments = new ArrayList<>();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        decorView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Divides before multiplying, so the height is five sevenths of the screen rounded down
        // per step. For example, 2100 / 7 = 300, then 300 * 5 = 1500 px.
        params.height = screen_height / 7 * 5;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomToTopAnim2);
        // Keeps the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Needed for the @Subscribe methods below to receive ShowDialogEvent, EventCommentCount
        // and AddSubCommentEvent. It comes after ButterKnife binding because those handlers touch
        // bound views.
        EventBus.getDefault().register(this);
        initView(dialog);
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    private void initView(Dialog dialog) {
        // getArguments() must be non-null. Keys that are missing come back as null strings or 0.
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        commentCount = getArguments().getString("commentCount");
        tvTitle.setText(commentCount + "条评论");
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setPosition(mPosition);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Paging starts from the beginning every time the view is built.
        offset = 0;
        last_id = "";
        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Cancels any running snap-back animation before moving the window, so the old
                // animation cannot fight the finger's position.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.animate().cancel();
                decorView.setTranslationY(translationY);
            }
            @Override
            public void onRelease(boolean dismiss) {
                // If the drag is released past the dismiss point, the dialog closes. Otherwise the
                // window slides back to its resting place in 100 ms.
                if (dismiss) {
                    dismiss();
                } else {
                    decorView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        loadService();
        // The report reasons are cached as JSON under "reportlistcomment". Only an empty cache
        // triggers a network fetch, which then fills the cache.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistcomment"))){
            reportList();
        }else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistcomment"), ReportList.class);
        }
        commentAdapter.setOnClildViewClick(new CommentAdapter.OnChildViewClick() {
            @Override
            public void deleteItem(VideoComment videoComment, int adapterPosition) {
                // Removes the row only when the position is still inside the adapter's range.
                if (commentAdapter.getItemCount() > adapterPosition){
                    commentAdapter.remove(adapterPosition);
                }
            }

            @Override
            public void reportComment(String id) {
                // Builds a new popup for each report, using whatever reportLists holds at that
                // moment.
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, id, "comment");
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown. With 20 rows, for example,
                // offset becomes 20, and last_id still holds the id of the last loaded comment.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets both cursors, so the response replaces the list.
                offset = 0;
                last_id = "";
                getCommentList();
                ToastUtils.showShort("onRefresh");
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private LoadService loadService() {
        // Wraps refreshLayout with the empty, error, data and loading states, and starts in the
        // loading state. Tapping the status view resets paging, shows loading again and retries
        // the request.
        loadService = new LoadSir.Builder()
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class)
                .build()
                .register(refreshLayout, view -> {
                    offset = 0;
                    last_id = "";
                    loadService.showCallback(TranLottieLoadingCallback.class);
                    getCommentList();
                });
        // Starts the first request as soon as the status layer exists, since showSuccess and the
        // other state calls in the callbacks need loadService to be set.
        getCommentList();
        return loadService;
    }

    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("offset", offset);
        map.put("length", length);
        map.put("last_id", last_id);
        // selected_id is sent only for a non-empty comment id.
        if (!TextUtils.isEmpty(mCommentId)){
            map.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().getCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to the base class's composite.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                List<VideoComment> data = response.getData();
                // For a non-empty page, offset > 0 appends to the list and ends load-more. Offset
                // 0 replaces the list, shows the list state and ends refresh.
                if (data.size() > 0) {
                    if (offset > 0) {
                        commentAdapter.addData(data);
                        refreshLayout.finishLoadMore();
                    } else {
                        // mVideoComments must be filled before the performClick below, because
                        // that click replies to mVideoComments.get(0).
                        mVideoComments.clear();
                        mVideoComments.addAll(data);
                        // When opened for a specific comment, the first successful first page
                        // opens the reply composer automatically. Clearing mInit stops later
                        // refreshes from opening it again.
                        if (mInit && !TextUtils.isEmpty(mCommentId)){
                            viewAddcomment.performClick();
                        }
                        mInit = false;
                        commentAdapter.setNewData(data);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }
                    // The last item's comment_id becomes the cursor for the next page.
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page clears the list and shows the empty state. An empty
                    // later page marks the list as having no more data.
                    if (offset == 0) {
                        mVideoComments.clear();
                        commentAdapter.setNewData(data);
                        refreshLayout.finishRefresh();
                        loadService.showCallback(TranEmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Once unbind has run, refreshLayout is null, so a response that arrives after the
                // view is gone changes nothing.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The error state replaces the list only when a first-page load fails with
                    // nothing on screen. A failed load-more keeps the rows already shown.
                    if (offset == 0 && commentAdapter.getItemCount() == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentAdapter != null) {
            // Releases the adapter's own subscriptions before the views are unbound.
            commentAdapter.onDestroyDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.view_addcomment, R.id.iv_face01, R.id.iv_releuser01})
    public void onViewClicked(View view) {
        // iv_face01 opens the composer with flag "flag". view_addcomment opens a top-level comment
        // when no comment is selected, and otherwise replies to the first loaded comment. It does
        // nothing when that list is empty.
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_releuser01:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                // Tells AtFriendActivity it was opened from this dialog.
                intent.putExtra("from", "first_dialog");
                getActivity().startActivity(intent);
                break;
            case R.id.iv_face01:
                addCommentDialogFragment(video_id, null, "flag", null);
                break;
            case R.id.view_addcomment:
                if (TextUtils.isEmpty(mCommentId)){
                    addCommentDialogFragment(video_id, null, "", null);
                }else {
                    if (mVideoComments!=null && mVideoComments.size()>0){
                        VideoComment videoComment = mVideoComments.get(0);
                        if (videoComment!=null){
                            addCommentDialogFragment(video_id, videoComment, "", null);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setFocusable(true);
    }

    @Subscribe
    public void onEvent(ShowDialogEvent event) {
        if (event != null) {
            // Opens the composer prefilled with the users carried by the event.
            ArrayList<UserModel> nameList = event.getNameList();
            addCommentDialogFragment(video_id, null, "", nameList);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event != null) {
            //更新评论数量
            if (event.type.equals("1")) {
                tvTitle.setText(event.count + "条评论");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    AddCommentDialogFragment addCommentDialogFragment;

    public void addCommentDialogFragment(String videoId, VideoComment videoComment, String flag, ArrayList<UserModel> nameList) {
        // The method toggles. If a composer is already attached, the call only dismisses it.
        // Otherwise it builds and shows a new one.
        if (addCommentDialogFragment != null && addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            addCommentDialogFragment = new AddCommentDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoId);
            if (videoComment == null) {
                // reply_id "0" marks a top-level comment. A reply sends the parent's id and
                // nickname.
                bundle.putString("reply_id","0");
            } else {
                bundle.putString("reply_id", videoComment.getComment_id());
                bundle.putString("reply_name", videoComment.getNickname());
            }
            bundle.putString("flag", flag);
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(mCommentId)){
                // hasChild is set only when the dialog was opened for a selected comment.
                bundle.putInt("hasChild", 1);
            }
            if (nameList != null) {
                bundle.putParcelableArrayList("userModels", nameList);
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @Override
                public void addCommentSuccess(String type, VideoComment videoComment, String count) {
                    switch (type) {
                        case "addcommentsuccess":
                            // Leaves any empty state, because the list now has at least one row.
                            loadService.showSuccess();
                            commentCount = count;
                            tvTitle.setText(commentCount + "条评论");
                            commentAdapter.addData(0,videoComment);
                            // The new row counts toward the offset. With 20 rows shown, for
                            // example, the insert makes 21, so the next load-more asks for offset
                            // 21.
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            // Tells other subscribers about the new count for this video.
                            EventBus.getDefault().post(new EventCommentCount(count, videoComment.getVideo_id(), "1"));
                            break;
                    }
                }
            });
            // Uses the child fragment manager, so the composer belongs to this dialog fragment.
            addCommentDialogFragment.showDialog(getChildFragmentManager());
        }
    }


    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "comment");
        // On failure, reportLists and the cache stay as they were.
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlistcomment", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismissing, requests and add-comment clicks are no longer tied to the selected
        // comment.
        mCommentId = "";
    }


    //更新评论   直接请求评论
    @Subscribe
    public void addSubComment(AddSubCommentEvent event) {
        // A sub-comment change reloads the first page from the start and replaces the list.
        offset = 0;
        last_id = "";
        getCommentList();
    }

}
