/*
 * Shows a bottom-anchored dialog that lists a video's comments, loads them from the server page by
 * page, and lets the user drag it down to dismiss, report a comment or open the add-comment
 * dialog. onCreateDialog binds the views, sizes the window and registers with EventBus. It then
 * calls initView, which reads the arguments, wires the adapter and listeners, and starts the first
 * load through loadService(). getCommentList sends the shared paging state offset and last_id.
 * Refresh, reload and AddSubCommentEvent reset both before calling it, while load-more sets offset
 * to the current item count. A newly posted comment comes back through the AddCommentSuccess
 * listener, which puts it at the top and broadcasts the new count with EventBus.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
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
import com.evvivex.tv.ui.adapter.HomeCommentAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.ImageUtils;
import com.evvivex.tv.view.PullDismissLayout;
import com.evvivex.tv.view.ReportViewDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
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

public class HomeCommentDialogFragment extends BaseDialogFragment {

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
    Unbinder unbinder;

    /**
     * Filled in onCreateDialog from DimensUtil and used only to derive the window height; it stays
     * 0 until then.
     */
    int screen_height = 0;

    int screen_width = 0;

    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    @BindView(R.id.l_root_view)
    LinearLayout mLRootView;

    private View decorView;

    private LinearLayoutManager layoutManager;
    private LoadService loadService;

    private int supportSoftInputHeight;

    private SoftKeyBoardListener softKeyBoardListener;

    private boolean keyboardShown;

    /**
     * Paging offset sent as "offset". A value of 0 marks a first-page request, so onSuccess
     * replaces the list instead of appending to it.
     */
    private int offset = 0;
    /**
     * Page size requested on each call to getCommentList.
     */
    private int length = 20;
    /**
     * comment_id of the last item of the latest non-empty page, sent back as "last_id". It is
     * empty for a first-page request.
     */
    private String last_id = "";
    private String video_id;
    private String commentCount = "0";
    HomeCommentAdapter commentAdapter;

    HomeAddCommentDialogFragment addCommentDialogFragment;

    private ReportViewDialog reportViewDialog;

    private List<ReportList> reportLists;

    private Context mContext;

    private int mPosition;

    /**
     * Holds only the most recent first page, because it is replaced when offset is 0 and never
     * appended to. Index 0 is therefore the first comment the server returned, which
     * view_addcomment replies to when mCommentId is set.
     */
    private List<VideoComment> mVideoComments;

    /**
     * When non-empty it is sent as "selected_id" and switches the add-comment button to reply
     * mode. dismiss() clears it.
     */
    private String mCommentId;

    ClickCommentDialogFragment clickCommentDialogFragment;
    /**
     * True until the first non-empty first page arrives, so the automatic click on the add-comment
     * view happens at most once per dialog creation.
     */
    private boolean mInit;

    private DialogListener listener;

    private AppConfig instance;


    public void setListener(DialogListener dialogListener) {
        listener = dialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_dialog_comment, null);

        mContext = getContext();
        mInit = true;

        // mContext is assigned first because the Dialog constructor needs it.
        Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent2);

        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());

        // Views must be bound before initView, which dereferences tvTitle, recyclerView and
        // refreshLayout right away.
        unbinder = ButterKnife.bind(this, view);
        mVideoComments = new ArrayList<>();


        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);  //设置点击空白区域关闭dialog
        Window window = dialog.getWindow();
        decorView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division happens before the multiplication. For example, 1920 / 7 = 274, and 274
        // * 5 = 1370 pixels, about 71% of the screen.
        params.height = screen_height / 7 * 5;//占屏幕高度的70%
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomToTopAnim2);
        // ADJUST_NOTHING keeps the soft keyboard from resizing or panning this window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Registration happens before initView, so events posted during the first load reach this
        // instance. It is undone in onDestroyView and onDestroy.
        EventBus.getDefault().register(this);//订阅
        initView(dialog);
        return dialog;
    }

    /**
     * Draws sentBitmap at quarter scale into a bitmap a quarter of the dialog width by a quarter
     * of the display height. It first translates by the view's left and top (also quartered), so
     * the area behind the view lands at the origin. The result is then blurred by
     * ImageUtils.doBlur with radius 25.
     */
    @SuppressLint("NewApi")
    private Bitmap blur(final Bitmap sentBitmap, View view) {
        Bitmap bitmap = Bitmap.createBitmap((int) (ScreenUtil.getDialogWidth() / 4f),
                (int) (ScreenUtil.getDisplayHeight() / 4f), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getLeft() / 4f, -view.getTop() / 4f);
        canvas.scale(1 / 4f, 1 / 4f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(sentBitmap, 0, 0, paint);
        return ImageUtils.doBlur(bitmap, 25, true);
    }

    /**
     * Picks ARGB_4444 when the drawable reports any transparency and RGB_565 when it is opaque.
     * Bitmap.createBitmap throws if the intrinsic width or height is not positive, as with
     * drawables that have no intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        //取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        //取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        return bitmap;
    }

    @SuppressLint("SetTextI18n")
    private void initView(Dialog dialog) {


        // Requires arguments holding video_id, position and commentCount. commentId is optional
        // and switches the dialog into reply mode.
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        commentCount = getArguments().getString("commentCount");
        tvTitle.setText(commentCount + "条评论");

        commentAdapter = new HomeCommentAdapter(this);

        commentAdapter.setPosition(mPosition);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Paging is reset before any load so the first request is treated as a first page.
        offset = 0;
        last_id = "";


        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {

                // While the user drags, the whole window's decor view follows the finger. Any
                // running spring-back animation is cancelled first so it does not fight the new
                // translation.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.animate().cancel();
                decorView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // On release the dialog either closes or slides back to translation 0 over 100 ms.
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
        // loadService() registers the loading overlay on refreshLayout and issues the first
        // getCommentList itself, so the call is needed even though its return value is discarded.
        loadService().getLoadLayout();

        // Report reasons are cached as JSON in the application property "reportlistcomment". The
        // network is queried only while that cache is empty.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistcomment")))
            reportList();
        else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistcomment"), ReportList.class);
        }

        commentAdapter.setOnClildViewClick(new HomeCommentAdapter.OnChildViewClick() {
            @Override
            public void deleteItem(VideoComment c, int position) {

                // The position comes from the adapter callback; the check keeps remove() within
                // the current item count.
                if (commentAdapter.getItemCount() > position) {
                    commentAdapter.remove(position);
                }
            }

            @Override
            public void reportComment(String commentid) {

                // Uses whatever reportLists holds when the user taps, either the cached list or
                // the result of reportList().
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, commentid, "comment");
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after what is already shown. For example, after one full
                // page of 20, offset becomes 20 and last_id is the 20th comment's id.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, which makes onSuccess replace the
                // list.
                offset = 0;
                last_id = "";
                getCommentList();
                ToastUtils.showShort("onRefresh");
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


    }


    /**
     * Builds a LoadSir service with empty, error, data and loading states, shows the loading state
     * by default, and stores it in the field that onSuccess and onError read. Tapping a state view
     * resets paging, shows loading again and refetches.
     */
    private LoadService loadService() {
        //注册
        loadService = new LoadSir.Builder()
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class)
                .build()
                .register(refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        offset = 0;
                        last_id = "";
                        loadService.showCallback(TranLottieLoadingCallback.class);
                        getCommentList();
                    }
                });
        getCommentList();
        return loadService;
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("offset", offset);
        map.put("length", length);
        map.put("last_id", last_id);


        // selected_id is added only when the dialog was opened for a specific comment.
        if (!TextUtils.isEmpty(mCommentId)) {
            map.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().getCommentList(map,
                new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    // Four cases are handled. A non-empty page with offset > 0 is appended. A
                    // non-empty page with offset 0 replaces the list and shows content. An empty
                    // page with offset 0 shows the empty state. An empty page with offset > 0 ends
                    // load-more with no more data.
                    @Override
                    public void onSuccess(BaseResponse<List<VideoComment>> response) {
                        List<VideoComment> commentList = response.getData();
                        int size = commentList.size();
                        if (size > 0) {
                            if (offset > 0) {
                                commentAdapter.addData(commentList);
                                refreshLayout.finishLoadMore();
                            } else {
                                mVideoComments.clear();
                                mVideoComments.addAll(commentList);
                                // mVideoComments is filled just above, so the simulated click can
                                // reply to its first comment on the initial load.
                                if (mInit && !TextUtils.isEmpty(mCommentId)) {
                                    viewAddcomment.performClick();
                                }
                                mInit = false;
                                commentAdapter.setNewData(commentList);
                                loadService.showSuccess();
                                refreshLayout.finishRefresh();
                            }
                            // Stores the id of the last comment in this page for the next request.
                            last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                            refreshLayout.setNoMoreData(false);
                        } else if (offset == 0) {
                            mVideoComments.clear();
                            commentAdapter.setNewData(commentList);
                            refreshLayout.finishRefresh();
                            loadService.showCallback(TranEmptyCallback.class);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }

                    // Both refresh and load-more are finished because either may have issued the
                    // request. The error page appears only when the list is still empty.
                    @Override
                    public void onError(int errorCode, String msg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (offset == 0 && commentAdapter.getItemCount() == 0) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }


    /**
     * Releases the adapter's disposables, clears the view bindings and stops receiving EventBus
     * events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentAdapter != null) {
            commentAdapter.onDestroyDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_back, R.id.view_addcomment, R.id.iv_releuser01, R.id.iv_face01})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.view_addcomment:
                // Without a target comment this opens a top-level comment. With one, it replies to
                // the first loaded comment, and does nothing while the list is empty.
                if (TextUtils.isEmpty(mCommentId)) {
                    addCommentDialogFragment(video_id, null, "", null);
                } else {
                    if (mVideoComments != null && mVideoComments.size() > 0) {
                        VideoComment videoComment = mVideoComments.get(0);
                        if (videoComment != null) {
                            addCommentDialogFragment(video_id, videoComment, "", null);

                        }
                    }
                }
                break;
            case R.id.iv_releuser01:

                // Opens the friend picker tagged with from=first_dialog.
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "first_dialog");
                getActivity().startActivity(intent);
                break;
            case R.id.iv_face01:
                // Opens the add-comment dialog with flag "flag" instead of an empty flag.
                addCommentDialogFragment(video_id, null, "flag", null);

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setFocusable(true);
    }

    /**
     * Opens a top-level add-comment dialog prefilled with the names carried by the event.
     */
    @Subscribe
    public void onEvent(ShowDialogEvent event) {
        if (event != null) {
            ArrayList<UserModel> list = event.getNameList();
            addCommentDialogFragment(video_id, null, "", list);
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe
    public void onEvent(EventCommentCount event) {
        // Only type "1" events update the title; addCommentSuccess below posts exactly that type.
        if (event != null && event.type.equals("1")) {
            tvTitle.setText(event.count + "条评论");
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Acts as a toggle. If the add-comment dialog is already attached it is dismissed, and nothing
     * new is opened. Otherwise it is built with reply_id "0" for a top-level comment, or with the
     * comment's id and nickname for a reply. hasChild=1 is set while a target comment exists, and
     * userModels only when a list was given.
     */
    public void addCommentDialogFragment(String video_id, VideoComment videoComment, String flag, ArrayList<UserModel> nameList) {
        if (addCommentDialogFragment != null && addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            addCommentDialogFragment = new HomeAddCommentDialogFragment();

            Bundle bundle = new Bundle();
            bundle.putString("video_id", video_id);

            if (videoComment == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", videoComment.getComment_id());
                bundle.putString("reply_name", videoComment.getNickname());
            }
            bundle.putString("flag", flag);
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(mCommentId)) {
                bundle.putInt("hasChild", 1);
            }

            if (nameList != null) {
                bundle.putParcelableArrayList("userModels", nameList);
            }

            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @SuppressLint("SetTextI18n")
                @Override
                public void addCommentSuccess(String type, VideoComment comment, String cnt) {
                    // Only "addcommentsuccess" is handled. It puts the new comment at index 0, and
                    // offset becomes the new item count so the next load-more continues after all
                    // shown items. It also scrolls to the top and posts the new count.
                    switch (type) {
                        case "addcommentsuccess":

                            loadService.showSuccess();
                            commentCount = cnt;
                            tvTitle.setText(commentCount + "条评论");
                            commentAdapter.addData(0, comment);

                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            EventBus.getDefault().post(new EventCommentCount(cnt, comment.getVideo_id(), "1"));
                            break;

                    }

                }
            });
            addCommentDialogFragment.showDialog(getChildFragmentManager());

        }

    }

    /**
     * Fetches report reasons for target "comment", keeps them for reportComment and caches their
     * JSON. Errors are ignored, so the cache stays empty and the next initView tries again.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "comment");
        AppApiService.getInstance().reportList(map,
                new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ReportList>> response) {
                        reportLists = response.getData();
                        MyApplication.getInstance().setProperty("reportlistcomment", GsonUtils.getInsatance().beanToJson(response.getData()));

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                });
    }


    /**
     * After closing, the target comment is cleared. Later loads then send no selected_id, and the
     * add-comment button opens a top-level comment.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mCommentId = "";
    }

    /**
     * A sub-comment was added elsewhere, so the list reloads from the first page.
     */
    @Subscribe
    public void addSubComment(AddSubCommentEvent addSubCommentEvent) {
        offset = 0;
        last_id = "";
        getCommentList();
    }

}
