/*
 * Collects everything needed to publish a recorded video and then queues its upload: a caption
 * with @mentions and #topics, an optional location chosen from AMap POI searches, a privacy level
 * and a save-locally flag. initData reads the video, cover, duration and music extras from the
 * launching intent and may restore a stored topic into the caption. initView builds the rich
 * editor and two lists that share the POI search results, and starts a nearby search. Row clicks,
 * panel buttons and picker results write the shared fields location_name, lat, lng, poi_id,
 * regeo_level, visible and isChecked. push() reads those fields once a server signature arrives.
 * initListener registers a callback on searchAdapter, so it relies on initView having created that
 * adapter first.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.QcludSign;
import com.evvivex.tv.listener.MyTextWatcher;
import com.evvivex.tv.ui.adapter.PoiSearchAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.videoupload.uploadmodule.HttpUploadManager;
import com.evvivex.videoupload.uploadmodule.VideoUpload;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnPoiSearchListener makes this activity the single receiver for both the nearby and
 * the keyword searches, so both reach onPoiSearched and share its stale-query check.
 */
public class PublishActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    @BindView(R.id.iv_videoPublishCover)
    ImageView ivVideoPublishCover;
    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.text_location)
    TextView textLocation;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits the content below the system bars with the page background colour, uses a black
        // navigation bar and light status bar icons, and enables keyboard handling so the caption
        // and search inputs can move above the soft keyboard.
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black).statusBarDarkFont(false, 0.3f).keyboardEnable(true).init();
    }

    /**
     * Filled from the "bgm_music_id" extra and passed unchanged to VideoUpload; getStringExtra
     * returns null when the extra is absent, so it can be null rather than empty.
     */
    private String music_id = "";
    /**
     * 保存视频路径、封面路径
     */
    private String mVideoPath;
    private String mCoverImagePath;
    private boolean isShowAddress = false;
    /**
     * Duration in milliseconds from the "mVideoDuration" extra, 0 if missing; push() sends it as
     * whole seconds using integer division, so 15400 becomes "15".
     */
    private long vidTime = 0;
    /**
     * Never reassigned in this class, so every upload carries "2" for this VideoUpload argument.
     */
    private String isDown = "2";
    /**
     * Mirrors cbSaveLocal through its change listener and is read only when the VideoUpload is
     * built.
     */
    private boolean isChecked = false;
    @Override
    protected void initView() {
        super.initView();
        final ArrayList<TopicModel> topicModels = new ArrayList<>();
        final ArrayList<UserModel> userModels = new ArrayList<>();
        // Both sliding panels start GONE, so the first showOrHideView call on either one takes the
        // show branch and plays the enter animation.
        rl_searchmorelocation.setVisibility(View.GONE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
        RichEditBuilder builder =new RichEditBuilder();
        // The jump listener opens the friend picker with request 2031 and the topic picker with
        // 2033; onActivityResult routes those two codes to the ByEnter resolve methods, while the
        // toolbar buttons use 2030 and 2034 and the plain resolve methods.
        builder.setEditText(editPublishContent)
                .setTopicModels(topicModels)
                .setUserModels(userModels)
                .setColorAtUser("#FABE2F")
                .setColorTopic("#FABE2F")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, AtFriendActivity.class, 2031);

                    }

                    @Override
                    public void notifyTopic() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, TopicActivity.class, 2033);

                    }
                })
                .builder();

        //搜索附近位置
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The horizontal strip is backed by firstItems; onPoiSearched refills that same list in
        // place and calls notifyDataSetChanged, never reassigning the list passed here.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_poisearch.setLayoutManager(manager);
        searchAdapter = new PoiSearchAdapter(this, firstItems);
        recycler_poisearch.setAdapter(searchAdapter);


        // 搜索附近更多位置
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_morelocation.setLayoutManager(manager1);

        // The vertical list in the location panel gets its data only through setNewData and
        // addData in onPoiSearched, so page 0 replaces its rows and later pages append.
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recycler_morelocation.setAdapter(poiSearchMoreAdapter);

        // Draws the custom divider drawable between rows of the vertical location list only; the
        // horizontal strip gets no decoration.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider3));
        recycler_morelocation.addItemDecoration(divider);

        //默认所在城市的位置
        tv_city.setText(AppConfig.city);
        // Starts a page-0 nearby search around lp, which fills both the strip and the panel list
        // before the user opens anything.
        doSearchQuery();
    }

    @Override
    protected void initData() {
        super.initData();
        // Any missing string extra yields null here; mCoverImagePath goes to Glide below, and all
        // four values flow into the VideoUpload built in push().
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        vidTime = getIntent().getLongExtra("mVideoDuration", 0);
        music_id = getIntent().getStringExtra("bgm_music_id");
        // A topic stored under "the_same_topic" is a JSON object with topic_id and title; if both
        // are empty the stored value is cleared, otherwise the topic is inserted into the caption
        // and the stored value is left in place. Malformed JSON is only printed and the caption
        // stays unchanged.
        String topic = AppConfig.getAppConfig().get(this, "the_same_topic");
        if (!TextUtils.isEmpty(topic)) {
            try {
                JSONObject jsonObject = new JSONObject(topic);
                String topic_id = jsonObject.optString("topic_id");
                String title = jsonObject.optString("title");
                if (TextUtils.isEmpty(topic_id) && TextUtils.isEmpty(title)) {
                    AppConfig.getAppConfig().set(this, "the_same_topic", "");
                } else {
                    TopicModel data = new TopicModel(title, topic_id);
                    editPublishContent.resolveTopicResult(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(this, mCoverImagePath, ivVideoPublishCover);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Choosing the city tag sets a city-level location: AppConfig.city becomes the name, the
        // coordinates are AppConfig.lat and lng turned into strings, poi_id is emptied and
        // regeo_level is 2 instead of the 4 used for POI picks; then the panel closes.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textLocation.setText(AppConfig.city);
                location_name = AppConfig.city;
                lat = AppConfig.lat + "";
                lng = AppConfig.lng + "";
                poi_id = "";
                regeo_level = 2;
                showOrHideView(rl_searchmorelocation);
            }
        });
        // Each edit of the keyword box resets to page 0 and reruns a search: an empty trimmed
        // keyword runs the bounded nearby search and anything else runs the unbounded keyword
        // search. Because every search replaces query, replies to older searches fail the equality
        // check in onPoiSearched and are dropped.
        et_keywords.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                currentPage = 0;
                if ("".equals(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Re-runs page 0 of whichever search matches the current keyword, picked by the same
        // empty-or-not rule as the keyword watcher.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 0;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });
        // Picking a strip item stores that POI with regeo_level 4 and highlights it, but unlike a
        // panel row it leaves the location panel as it is and starts no new search.
        searchAdapter.setOnChildViewClick(new PoiSearchAdapter.OnChildViewClick() {
            @Override
            public void itemOnclick(int position, View v) {
                textLocation.setText(firstItems.get(position).getTitle());
                location_name = firstItems.get(position).getTitle();
                lat = firstItems.get(position).getLatLonPoint().getLatitude() + "";
                lng = firstItems.get(position).getLatLonPoint().getLongitude() + "";
                poi_id = firstItems.get(position).getPoiId() + "";
                regeo_level = 4;
                searchAdapter.setSelectIndex(position);
            }
        });
        // Load-more advances currentPage before searching, so the query asks for the next page of
        // 20; onPoiSearched calls finishLoadMore on every reply to stop the footer.
        // Pull-to-refresh does nothing here.
        swipe_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        cbSaveLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                isChecked = checked;
            }
        });
        // start + count is the index just past the inserted text, so typing one character at index
        // 54 gives 55 and shows the toast; the text itself is never cut, the toast only warns.
        editPublishContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (start + count >= 55) {
                    ToastUtils.showShort("标题文字不得多于55个字哦~");
                }
            }
        });
    }

    /**
     * Single click dispatcher for the bound views; privacy rows set visible to 0, 1 or 2 and
     * update the summary label and icon, and location actions reset or open the search panel.
     */
    @OnClick({R.id.iv_back, R.id.text_publish, R.id.ll_atFriend, R.id.iv_search_back, R.id.ll_topic, R.id.rl_privacy, R.id.tv_hidelocation, R.id.rl_alllook, R.id.rl_friendlook, R.id.rl_onlylook, R.id.privacysetting_iv_back,R.id.rl_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_publish:
                push();
                break;
            case R.id.iv_search_back:
                // Moves the caret to the length of the trimmed caption, which never exceeds the
                // full text length, so the index stays in range.
                editPublishContent.setSelection(editPublishContent.getText().toString().trim().length());
                currentPage = 0;
                location_name = "";
                lat = "";
                lng = "";
                poi_id = "";
                regeo_level = 4;
                textLocation.setText("添加位置");
                // Clearing the keyword fires the keyword watcher, which itself resets to page 0
                // and runs a nearby search before the explicit doSearchQuery call on the next line
                // runs another.
                et_keywords.setText("");
                doSearchQuery();
                showOrHideView(rl_searchmorelocation);
                break;
            case R.id.ll_atFriend:
                // Toolbar-driven @ picker; its result comes back with request 2030 and goes
                // through resolveAtResult rather than the ByEnter variant used for a typed
                // trigger.
                ActivityUtils.startActivityForResult(PublishActivity.this, AtFriendActivity.class, 2030);

                break;
            case R.id.ll_topic:
                // Toolbar-driven topic picker; request 2034 is resolved with resolveTopicResult,
                // the same call initData uses for a stored topic.
                ActivityUtils.startActivityForResult(PublishActivity.this, TopicActivity.class, 2034);

                break;
            case R.id.privacysetting_iv_back:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.rl_alllook:
                iv_alllook.setVisibility(View.VISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                // visible is sent to the upload as the privacy level: 0 for the public option, 1
                // for friends only and 2 for private, matching the label set in each case.
                visible = 0;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("公开");
                iv_showtype.setImageResource(R.mipmap.iconvideoprivacy);
                break;
            case R.id.rl_friendlook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.VISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                visible = 1;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("好友可见");
                iv_showtype.setImageResource(R.mipmap.icon_show_friend);
                break;
            case R.id.rl_onlylook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.VISIBLE);
                visible = 2;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("私密");
                iv_showtype.setImageResource(R.mipmap.icon_show_clock);
                break;
            case R.id.rl_privacy:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // Clears the displayed name, location_name, coordinates and poi_id, then reloads page 0
            // of the nearby list.
            case R.id.tv_hidelocation:
                showOrHideView(rl_searchmorelocation);
                currentPage = 0;
                location_name = "";
                lat = "";
                lng = "";
                poi_id = "";
                regeo_level = 4;
                doSearchQuery();
                textLocation.setText("添加位置");
                break;
            // Opens or closes the location panel; et_keywords.setSelection(0) puts the keyword
            // caret at the start.
            case R.id.rl_location:
                showOrHideView(rl_searchmorelocation);
                et_keywords.setSelection(0);
                break;
        }
    }

    /**
     * 上传视频
     */
    private void push() {
        // Runs in two stages: the server is asked for an upload signature using the full caption
        // as "describe", and only on success is the VideoUpload built and queued; the dialog stays
        // up until either reply arrives.
        showDialog(getResources().getString(R.string.uploadstart), false);
        Map<String, Object> map = new HashMap<>();
        map.put("describe", editPublishContent.getText().toString());
        AppApiService.getInstance().getQcludSign(map, new NetObserver<BaseResponse<QcludSign>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription with the activity's composite disposable ties the
                // signature request to this screen's disposal.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QcludSign> qcludSignBaseResponse) {
                QcludSign qcludSign = qcludSignBaseResponse.getData();
                dismissDialog();
                VideoUpload videoUpload;
                // Current time in milliseconds, passed as a string to the VideoUpload constructor.
                long rtTime = System.currentTimeMillis();
                // The topic and user list strings lose their first and last character, so a value
                // shaped like "[a,b]" becomes "a,b"; an empty string is sent as "". The caption
                // sent here is getRealText, while the signature request above used the plain text.
                videoUpload = new VideoUpload(qcludSign.getSign(), rtTime + "", editPublishContent.getRealText(), "", "", "",
                        mVideoPath, vidTime / 1000 + "", 2, mCoverImagePath, getUserID(),
                        isDown, TextUtils.isEmpty(editPublishContent.getTopicListString()) ? "" :
                        editPublishContent.getTopicListString().substring(1, editPublishContent.getTopicListString().length() - 1),
                        TextUtils.isEmpty(editPublishContent.getUserListString()) ? "" :
                                editPublishContent.getUserListString().substring(1, editPublishContent.getUserListString().length() - 1),
                        isChecked, visible, music_id, location_name, lng, lat, poi_id, regeo_level);
                // The job is handed to the shared upload manager before this screen finishes and
                // MyUpLoadVideoActivity opens.
                HttpUploadManager.getInstance().addVideo(videoUpload);

                gotoActivity(MyUpLoadVideoActivity.class);
                finish();

            }
            @Override
            public void onError(int code, String error) {
                // On failure only the dialog closes; nothing is queued and the user stays on this
                // screen with all choices intact.
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2032 means the friend picker returned and 2035 means the topic picker did;
        // within each, the request code tells the toolbar path (2030, 2034) from the typed-trigger
        // path (2031, 2033). Each picker returns its list under "info" and every entry is inserted
        // in order.
        if (resultCode == 2032) {//@好友
            switch (requestCode) {
                case 2030:

                    ArrayList<UserModel> userResultLists = data.getParcelableArrayListExtra("info");
                    for (UserModel model : userResultLists) {
                        editPublishContent.resolveAtResult(model);
                    }
                    break;
                case 2031:
                    ArrayList<UserModel> userEnterLists = data.getParcelableArrayListExtra("info");
                    for (UserModel model : userEnterLists) {
                        LogUtils.eTag("===============", model.getUser_name());
                        editPublishContent.resolveAtResultByEnterAt(model);
                    }
                    break;
            }
        } else if (resultCode == 2035) {//话题
            switch (requestCode) {
                case 2033:
                    ArrayList<TopicModel> topicListEnterResult = data.getParcelableArrayListExtra("info");
                    for (TopicModel model : topicListEnterResult) {
                        editPublishContent.resolveTopicResultByEnter(model);
                    }
                    break;
                case 2034:
                    ArrayList<TopicModel> topicListResult = data.getParcelableArrayListExtra("info");
                    for (TopicModel model : topicListResult) {
                        editPublishContent.resolveTopicResult(model);
                    }
                    break;
            }
        }
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_publish;
    }

    //附近位置列表
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    //视频设置
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;

    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;
    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;

    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;

    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.iv_showtype)
    ImageView iv_showtype;

    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    PoiSearchMoreAdapter poiSearchMoreAdapter;
    PoiSearchAdapter searchAdapter;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Built once when the activity is created from AppConfig.lat and lng, so later changes to
     * those values do not move the centre of the nearby search.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
    /**
     * Always points at the page most recently accepted by onPoiSearched, not at the accumulated
     * list shown in the panel.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Holds only page 0 of a nearby search with an empty keyword, so keyword results and later
     * pages never change the horizontal strip.
     */
    private List<PoiItem> firstItems = new ArrayList<>();
    private int visible = 0;
    //视频大地理位置信息
    private String location_name = "";
    //视频的精确地理位置信息
    private String lng = "";
    private String lat = "";
    /**
     * 4 marks a POI-level choice or no location and 2 a city-level choice from tv_city; the value
     * is sent unchanged with the upload.
     */
    private int regeo_level = 4;
    private String poi_id = "";
    private int preSelectIndex = -1;

    /**
     * Nearby mode: an empty keyword with pages of 20 at currentPage, limited to a 5000 metre
     * circle around lp; it also shows the city tag and the hide-location button, which keyword
     * mode hides. When lp is null the query object is still replaced but no search starts.
     */
    protected void doSearchQuery() {
        tv_city.setVisibility(View.VISIBLE);
        tv_hidelocation.setVisibility(View.VISIBLE);

        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }

    }

    /**
     * Zero-based page index shared by both search modes; every new search or clear resets it to 0
     * and only load-more increases it.
     */
    int currentPage = 0;

    /**
     * Keyword mode: the trimmed keyword with no search bound and no city, so results are not
     * limited to the area around lp.
     */
    protected void doKeySearchQuery() {
        tv_city.setVisibility(View.GONE);
        tv_hidelocation.setVisibility(View.GONE);
        String keyWord = et_keywords.getText().toString().trim();
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Ends the load-more footer first, so it stops even when the reply is an error or a stale
        // result that is ignored below.
        swipe_fresh.finishLoadMore();
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only the reply to the latest query is used; replies to superseded searches are
                // dropped here without touching any list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键词相关的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);
                        // Both conditions must hold: firstItems is cleared and refilled only from
                        // page 0 of a nearby search with an empty keyword box.
                        if (currentPage == 0 && et_keywords.getText().toString().trim().length() <= 0) {
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }
                        // Page 0 replaces the panel rows and later pages append, so after two
                        // load-mores the panel shows up to 60 rows.
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(poiResult.getPois());
                        }
                        searchAdapter.notifyDataSetChanged();
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // An empty page 0 shows the no-data view and clears the list, while an
                        // empty later page keeps the rows already loaded; the suggested-city
                        // branch and the final branch do the same thing.
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {
    }

    /**
     * The three TextView fields are reassigned on every bind, so they point at whichever row was
     * bound last.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        public TextView tv_title;
        public TextView tv_locationnumber;
        public TextView tv_distance;
        List<PoiItem> mlist = new ArrayList<>();

        public PoiSearchMoreAdapter() {
            super(R.layout.item_location);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PoiItem item) {
            tv_title = helper.getView(R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);
            tv_title.setText(item.getTitle());
            // A distance of 0 or less leaves the field blank; a distance of 350 displays as "350"
            // followed by the metre label.
            if (item.getDistance() > 0) {
                tv_distance.setText(item.getDistance() + "米");
            } else {
                tv_distance.setText("");
            }
            tv_locationnumber.setText(item.getSnippet());
            // Picking a panel row stores that POI, closes the panel and resets to a page-0 nearby
            // search; clearing the keyword also fires the watcher, so that search is issued twice.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textLocation.setText(item.getTitle());
                    location_name = item.getTitle();
                    lat = item.getLatLonPoint().getLatitude() + "";
                    lng = item.getLatLonPoint().getLongitude() + "";
                    poi_id = item.getPoiId() + "";
                    searchAdapter.notifyDataSetChanged();
                    showOrHideView(rl_searchmorelocation);
                    et_keywords.setText("");
                    currentPage = 0;
                    regeo_level = 4;
                    doSearchQuery();
                }
            });
        }
    }

    /**
     * 隐藏或者显示位置、视频设置
     *
     * @param view 要显示或隐藏的视图
     */
    private void showOrHideView(final View view) {
        // A visible view plays the exit animation and becomes GONE only in onAnimationEnd; while
        // that animation runs it is still VISIBLE, so a second call starts another exit instead of
        // showing it.
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(PublishActivity.this, R.anim.anim_exit_from_bottom);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(animation);
        } else {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(PublishActivity.this, R.anim.anim_enter_from_bottom));
        }
    }

    /**
     * No-op listener so callers override only the callback they need, as showOrHideView does with
     * onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
