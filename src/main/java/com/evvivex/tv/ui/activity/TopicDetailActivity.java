/*
 * Shows one topic's detail screen: a header with the topic's icon, blurred background, title, play
 * count, collection state and a foldable description, above a three-column grid of its videos.
 * initData reads the topic id from the intent, and getTopData fetches the header and the first
 * videos. On success the header view is attached to the adapter and the videos are appended to
 * data, the list the adapter shares. Stopping a scroll on the last item calls getData for further
 * pages. The collect area toggles collection through the server, and the floating button leads to
 * video recording after login and permission checks.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.LottieLoadingCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.CollectionBean;
import com.evvivex.tv.entity.response.bean.TopicByVideoBean;
import com.evvivex.tv.ui.adapter.TopicDetailAdapter;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.FloatingActionButton;
import com.evvivex.tv.widget.SpaceItemDecoration;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with TopicDetailActivityPermissionsDispatcher, which routes the recording permission
 * request to recordVideo or to one of the two denial handlers below.
 */
@RuntimePermissions
public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.recycler_topicDetail)
    RecyclerView recyclerTopicDetail;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.fab)
    FloatingActionButton fab;


    private TopicDetailAdapter detailAdapter;

    private LoadService loadService;

    private GridLayoutManager gridLayoutManager;

    /**
     * The same list is handed to the adapter, so new videos appear by appending here and calling
     * notifyDataSetChanged. On item click the whole list is passed to the player screen.
     */
    private ArrayList<VideoInfo> data;

    /**
     * Read from the intent in initData and sent with every request. Parsed to int, it is also the
     * key in mTextStateList.
     */
    private String topic_id;

    /**
     * True while a page request is in flight. getData returns early while it is set, so repeated
     * scroll stops cannot start overlapping requests.
     */
    private boolean loadingPage;

    ImageView ivTopicHead;//话题头像
    TextView textTopicName;//话题名称
    TextView textCollectState;//话题收藏状态
    TextView textPlayNum;//话题播放量
    ImageView ivZan;//图标
    LinearLayout llZan;//点赞整体部分

    ImageView ivTopicBg;//背景图

    TextView textDesc;//话题详情描述

    ImageView ivUnfold;//展开折叠话题详情描述
    TextView textUnfold;//展开折叠话题详情描述

    /**
     * Inflated without a parent in initView, and all header fields above are looked up inside it.
     * It becomes the adapter's header only once topic data arrives.
     */
    View llTopicHead;//头部分
    /**
     * Fold state of the description per topic id, holding one of the STATE_ constants. A missing
     * key reads as STATE_UNKNOW, which makes unFold measure the text.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Topic title from the last successful header load. It stays empty until then, and the fab
     * checks it together with topic_id.
     */
    private String name = "";
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    /**
     * Descriptions longer than this many lines are clipped to it, and the unfold toggle is shown.
     */
    private final int MAX_LINE_COUNT = 3;
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;

    /**
     * Container inside the header whose height unFold sets by hand from the measured description
     * height.
     */
    FrameLayout ll_topic_head;

    @Override
    protected void initView() {
        super.initView();
        // Wraps frameLayout so the screen starts in the Lottie loading state. The reload action
        // re-runs getTopData, the same request initData makes.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(frameLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        getTopData();
                    }
                });
        mTextStateList = new SparseArray<>();
        data = new ArrayList<>();
        detailAdapter = new TopicDetailAdapter(data);
        // Three video columns, with 4dp of spacing added between items below.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerTopicDetail.setLayoutManager(gridLayoutManager);
        recyclerTopicDetail.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 4)));
        recyclerTopicDetail.setAdapter(detailAdapter);
        fab.attachToRecyclerView(recyclerTopicDetail);
        textTitle.setVisibility(View.GONE);
        llTopicHead = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_topic_head_detail, null);
        ll_topic_head = llTopicHead.findViewById(R.id.ll_topic_head);
        ivTopicHead = llTopicHead.findViewById(R.id.iv_topicHead);
        textTopicName = llTopicHead.findViewById(R.id.text_topicName);
        textCollectState = llTopicHead.findViewById(R.id.text_collectState);
        textPlayNum = llTopicHead.findViewById(R.id.text_playNum);
        ivZan = llTopicHead.findViewById(R.id.iv_zan);
        ivUnfold = llTopicHead.findViewById(R.id.iv_unfold);
        llZan = llTopicHead.findViewById(R.id.ll_zan);
        ivTopicBg = llTopicHead.findViewById(R.id.iv_topicBg);
        textDesc = llTopicHead.findViewById(R.id.text_desc);
        textUnfold = llTopicHead.findViewById(R.id.text_unfold);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The paging check runs only once scrolling stops. If the last visible position is the
        // adapter's last item, getData requests the next page; the count includes the header. For
        // example, with a header and 9 videos the count is 10, so position 9 being visible
        // triggers a load.
        recyclerTopicDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager instanceof GridLayoutManager) {
                        //判断当前layoutManager是否为GridLayoutManager
                        int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (lastVisibleItemPosition == (detailAdapter.getItemCount() - 1)) {
                            //如果加载最后一条可见的position和所有的item数量一致，则进行加载
                            getData();
                        }
                    }
                }
            }
        });

        // Tapping the collect area sends the toggle request. The icon and label change only when
        // the server answers.
        llZan.setOnClickListener(view -> collection());
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full loaded list and the tapped position are handed to the scrolling player
                // screen.
                Intent intent = new Intent(TopicDetailActivity.this, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", data);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });

        //投稿话题
        fab.setOnClickListener(view -> {
            // Without a stored user id the user is sent to log in instead. The topic check below
            // rejects only when both topic_id and name are empty.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                gotoActivity(LoginActivity.class);
            } else {
                if (TextUtils.isEmpty(topic_id) && TextUtils.isEmpty(name)) {
                    Toasty.info(this, "参加失败，话题信息错误！").show();
                } else {
                    // The topic id and title are saved as one string of the form
                    // {topic_id:...,title:...} under the "the_same_topic" key before recording
                    // starts.
                    AppConfig.getAppConfig().set(this, "the_same_topic", "{topic_id:" + topic_id + ",title:" + name + "}");
                    //录制短视频
                    TopicDetailActivityPermissionsDispatcher.recordVideoWithPermissionCheck(this);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // topic_id must be set before getTopData, since it is that request's only parameter. A
        // missing extra leaves it null.
        topic_id = getIntent().getStringExtra("topic_id");
        getTopData();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    //获取顶部
    private void getTopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        AppApiService.getInstance().topicByVideo(map, new NetObserver<BaseResponse<TopicByVideoBean>>(mthis, false) {


            @Override
            public void disposable(@NonNull Disposable disposable) {
                // Each request's subscription is added to the base class's composite disposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<TopicByVideoBean> response) {
                // A null response shows the empty view. A non-null one switches loadService to the
                // content before the header is filled.
                if (response != null) {
                    loadService.showSuccess();
                    textTopicName.setText(response.getData().getTitle());
                    textPlayNum.setText(response.getData().getPlay_total() + " 次播放");
                    name = response.getData().getTitle();
                    GlideUtil.getInstance().loadSquareDefaultCorner(TopicDetailActivity.this, response.getData().getIcon(), ivTopicHead);
                    // An alpha of 180 out of 255 dims the blurred icon used as the background.
                    ivTopicBg.setImageAlpha(180);
                    GlideUtil.getInstance().loadBlurry(TopicDetailActivity.this, response.getData().getIcon(), 20, 8, ivTopicBg);
                    textDesc.setText(response.getData().getDescr());
                    // An is_collection of 0 means not collected; any other value shows the
                    // collected icon and label.
                    if (response.getData().getIs_collection() == 0) {
                        ivZan.setImageResource(R.mipmap.icon_topic_collect_default);
                        textCollectState.setText("收藏");
                    } else {
                        ivZan.setImageResource(R.mipmap.icon_topic_collect_selected);
                        textCollectState.setText("已收藏");
                    }
                    //折叠
                    unFold();
                    // unFold has already registered its pre-draw measurement, so the measurement
                    // happens when the attached header is first drawn. The first page of videos is
                    // then appended to data.
                    detailAdapter.setHeaderView(llTopicHead);
                    data.addAll(response.getData().getVideo());
                    detailAdapter.notifyDataSetChanged();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            // Errors show the error view, whose reload requests the topic again.
            @Override
            public void onError(int errorCode, String message) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void unFold() {
        // On a topic's first load the state is STATE_UNKNOW, and the description must be measured.
        int currentState = mTextStateList.get(StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
        if (currentState == STATE_UNKNOW) {
            // The line count is only known after layout, so a one-shot pre-draw listener reads it.
            // maxLines is set to unlimited just after registering it, so the count covers the full
            // text.
            textDesc.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed at once so the check runs for the first draw only.
                            textDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Example: a 5-line description exceeds 3, so it is clipped to 3
                            // lines, the toggle shows "展开", and the state becomes STATE_COLLAPSED.
                            // A 2-line description hides the toggle and records
                            // STATE_NOT_OVERFLOW.
                            if (textDesc.getLineCount() > MAX_LINE_COUNT) {
                                textDesc.setMaxLines(MAX_LINE_COUNT);
                                ivUnfold.setVisibility(View.VISIBLE);
                                textUnfold.setVisibility(View.VISIBLE);
                                textUnfold.setText("展开");
                                ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
                                // Posted so textDesc.getHeight() is read after the new maxLines
                                // has been laid out. The header container becomes 268dp plus the
                                // text height, which leaves room for the toggle row.
                                textDesc.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutparams.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                                        ll_topic_head.setLayoutParams(layoutparams);

                                    }
                                });
                            } else {
                                ivUnfold.setVisibility(View.GONE);
                                textUnfold.setVisibility(View.GONE);
                                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_NOT_OVERFLOW);
                                textDesc.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // Without the toggle row, the fixed part of the height is
                                        // 249dp instead of 268dp.
                                        layoutparams.height = SizeUtils.dp2px(249) + textDesc.getHeight();
                                        ll_topic_head.setLayoutParams(layoutparams);
                                    }
                                });
                            }
                            // Returning true lets this draw go ahead.
                            return true;
                        }
                    });
            textDesc.setMaxLines(Integer.MAX_VALUE);
        } else {
            // A known state from an earlier load of the same topic is applied directly, without
            // measuring. The container height is not recalculated on this path.
            switch (currentState) {
                case STATE_NOT_OVERFLOW:
                    ivUnfold.setVisibility(View.GONE);
                    textUnfold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    textDesc.setMaxLines(MAX_LINE_COUNT);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                    break;
                case STATE_EXPANDED:
                    textDesc.setMaxLines(Integer.MAX_VALUE);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                    break;
            }
        }
        // Each tap flips between STATE_COLLAPSED and STATE_EXPANDED, updating the line limit,
        // icon, label and stored state. In other states nothing changes, but the resize below
        // still runs.
        textUnfold.setOnClickListener(view -> {

            int currentState1 = mTextStateList.get(StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
            if (currentState1 == STATE_COLLAPSED) {
                textDesc.setMaxLines(Integer.MAX_VALUE);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                textUnfold.setText("收缩");
                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_EXPANDED);
            } else if (currentState1 == STATE_EXPANDED) {
                textDesc.setMaxLines(MAX_LINE_COUNT);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                textUnfold.setText("展开");
                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
            }
            // After the relayout, the header container is resized to 268dp plus the new text
            // height, so the grid below moves with it.
            textDesc.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutparams.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                    ll_topic_head.setLayoutParams(layoutparams);

                }
            });

        });
    }

    private void getData() {
        // Only one page request may be in flight at a time.
        if (loadingPage) {
            return;
        }
        loadingPage = true;
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        // The offset is the number of videos loaded (the header row not counted), so it grows as pages are appended to data.
        map.put("offset", detailAdapter.getData().size());
        AppApiService.getInstance().topicByVideoPages(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {


            @Override
            public void disposable(@NonNull Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {

                // The flag is cleared on both success and error, so a later scroll stop can try
                // again.
                loadingPage = false;
                // An empty page changes nothing, so reaching the end again sends another request
                // with the same offset.
                if (response.getData().size() > 0){
                    data.addAll(response.getData());
                    detailAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int errorCode, String message) {
                loadingPage = false;
            }
        });
    }

    //收藏
    private void collection() {
        // The server toggles collection of this topic and returns the new status, where 0 means no
        // longer collected.
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", topic_id);
        map.put("type", "topic");
        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {


            @Override
            public void disposable(@NonNull Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> response) {
                if (response.getData().getStatus() == 0) {
                    ivZan.setImageResource(R.mipmap.icon_topic_collect_default);
                    textCollectState.setText("收藏");
                } else {
                    ivZan.setImageResource(R.mipmap.icon_topic_collect_selected);
                    textCollectState.setText("已收藏");
                }
            }

            // On failure the icon and label are left as they were.
            @Override
            public void onError(int errorCode, String message) {
            }
        });

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_detail;
    }


    /**
     * Runs once all four permissions are granted, either straight away or after the request
     * dialog. It opens the recording screen and closes this one.
     */
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,})
    void recordVideo() {
        //开始短视频录制
        ActivityUtils.startActivity(TCVideoRecordActivity.class);
        finish();
    }

    /**
     * Called when the permissions are denied and the system will no longer show the request, so a
     * missing-permission dialog is shown instead.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    /**
     * Called on a denial where the system would still ask again, so only a toast is shown.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        //提示权限被拒绝
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    /**
     * Results must be forwarded to the dispatcher, or a granted request would never reach
     * recordVideo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TopicDetailActivityPermissionsDispatcher.onRequestPermissionsResult(TopicDetailActivity.this, requestCode, grantResults);
    }

}
