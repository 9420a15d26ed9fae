/*
 * Shows a music home list loaded from the server and switches to a search mode with keyword
 * history and a result list. initView sets up the adapters, and initData fills KSingAdapter with
 * categories and a header of three navigation entries. Focus on the search box moves between home
 * mode and search mode. Submitting a keyword or tapping a history row saves it through saveDB,
 * then showSearchResultPage builds a fresh result adapter and requests results. Picking a song
 * from either list posts a SingSongEvent and finishes the activities, and onPause clears play
 * flags and releases the shared player.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evvivex.db.DbUploadUtil;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.MusicSingSearchHistory;
import com.evvivex.tv.entity.response.MusicMoreResponse;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.SingSongEvent;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.ui.adapter.KMusicRecommendAdaper;
import com.evvivex.tv.ui.adapter.KSingAdapter;
import com.evvivex.tv.ui.adapter.KSingChildAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchSingMusicHistoryAdapter;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.utils.MusicSingSearch;
import com.evvivex.tv.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ClassName: KSingActivity
 */

public class KSingActivity extends BaseActivity implements SearchSingMusicHistoryAdapter.onCloseClickListener,
        SearchSingMusicHistoryAdapter.onClickHistoryItemListener, IEventBus,SingSongListener {

    /**
     * Home list container, visible in home mode and hidden by setLayoutShow(false) and by
     * showSearchResultPage.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Search box container whose right margin expandLayout and reduceLayout change, with the
     * change animated.
     */
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.status_view)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and removed in onDestroy through finishActivity, so the application's
        // list of activities matches this activity's lifetime.
        MyApplication.getInstance().addActivity(mthis);
        // MusicSingSearch must be initialised before saveDB, fillHistory or the history callbacks
        // query or change stored keywords.
        MusicSingSearch.getInstance().init(this);
        mIvBack.setOnClickListener(v ->
                KSingActivity.this.onBackPressed());


        // initAdapter must run first because the loop below reads mkSingAdapter; the loop sets
        // every child item's play flag to false and redraws that child adapter after each item.
        initAdapter();
        Map<Integer, KSingChildAdapter> map = mkSingAdapter.getCateMap();
        if (null != map) {
            for (Integer key : map.keySet()) {
                KSingChildAdapter childAdapter = map.get(key);
                if (null != childAdapter) {
                    for (MusicRespone respone : childAdapter.getData()) {
                        respone.setPlay(false);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Home category adapter; getCateMap exposes its child adapters keyed by Integer, which
     * initView and initUI walk to reset play flags.
     */
    private KSingAdapter mkSingAdapter;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mkSingAdapter = new KSingAdapter();
        // The home list and the search results both send a picked song to onSingSongItem.
        mkSingAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(mkSingAdapter);

        mRecyclerRecord.setLayoutManager(new LinearLayoutManager(mthis));
        mSearchSingMusicHistoryAdapter = new SearchSingMusicHistoryAdapter();
        mSearchSingMusicHistoryAdapter.setOnCloseClickListener(this);
        mSearchSingMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyclerRecord.setAdapter(mSearchSingMusicHistoryAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> param = new HashMap<>();
        // The home request is sent with an empty parameter map.
        AppApiService.getInstance().musicHome(param, new NetObserver<BaseResponse<List<MusicMoreResponse>>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                // The subscription is added to the activity's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> data) {
                List<MusicMoreResponse> result = data.getData();
               
                // The header is attached before the emptiness check, so it shows even when no
                // categories come back.
                addHeadView();
                // A null or empty result leaves whatever the adapter already held.
                if (result != null && result.size() > 0) {
                    mkSingAdapter.setNewData(result);
                    mkSingAdapter.notifyDataSetChanged();

                }
            }

            // Errors are ignored, and the list keeps its current content.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     *  添加头部布局
     */
    private void addHeadView() {
        // Each of the three header entries opens its own activity and passes the entry's visible
        // label as the "title" extra; the category entry also passes flag "ksong".
        View headView = LayoutInflater.from(this).inflate(R.layout.header_music_home,null);
        TextView tvOne = headView.findViewById(R.id.haved_sing);
        TextView tvTwo = headView.findViewById(R.id.song_classify);
        TextView tvThree = headView.findViewById(R.id.like_song);

        tvOne.setOnClickListener(view -> {
            Intent intent = new Intent(mthis,HaveSongActivity.class);
            intent.putExtra("title",tvOne.getText().toString());
            startActivity(intent);
        });
        tvTwo.setOnClickListener(view -> {
            Intent intent = new Intent(mthis,SongSheetListActivity.class);
            intent.putExtra("flag","ksong");
            intent.putExtra("title",tvTwo.getText().toString());
            startActivity(intent);
        });
        tvThree.setOnClickListener(view -> {
            Intent intent = new Intent(mthis,KSongLikeActivity.class);
            intent.putExtra("title",tvThree.getText().toString());
            startActivity(intent);
        });
        mkSingAdapter.setHeaderView(headView);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        super.initListener();
        // Any focus change first releases the player. Gaining focus enters search mode, sets a
        // 60dp right margin and reloads history. Losing focus clears the text, returns to home
        // mode and restores the 16dp margin.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            MediaPlayerUtils.getInstance().release();
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // setEditTextFocus(false) makes the box unfocusable, so a touch has to restore
        // focusability first; returning false lets the EditText still handle the touch normally.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;

        });
        // Only the IME search action is consumed. setEditTextFocus(false) fires the focus
        // listener, which clears the text and shows the home list. The keyword is then written
        // back, saved, and showSearchResultPage hides the home list again. Blank input only shows
        // a toast and keeps focus.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true);
                String keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    Toasty.info(mthis, "请输入内容再搜索！").show();
                } else {
                    setEditTextFocus(false);
                    mEtSearch.setText(keyWord);
                    saveDB(keyWord);
                    showSearchResultPage(keyWord);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Stores the keyword as the "music_sing_keywords" property, deletes any stored rows with the
     * same name, then inserts it. Searching "a" with history [a, b] therefore leaves one "a" row,
     * inserted after "b".
     */
    void saveDB(String keyWord) {
        MyApplication.getInstance().setProperty("music_sing_keywords", keyWord);
        List<MusicSingSearchHistory> histories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (histories.size() > 0) {
            for (MusicSingSearchHistory mSearchHistory : histories) {
                if (TextUtils.equals(keyWord, mSearchHistory.getName())) {
                    MusicSingSearch.getInstance().deleteSingMusicKeyWords(keyWord);
                }
            }
        }
        // 保存到数据库
        MusicSingSearch.getInstance().insertMusicSingKeyWords(keyWord);
    }

    /**
     * History list in display order, after the reverse in fillHistory; positions reported by the
     * history adapter index into it.
     */
    private List<MusicSingSearchHistory> musicSearchHistories;

    private void fillHistory() {
        musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSearchHistories.size() > 0) {
            // The list returned by the query is reversed in place before it reaches the adapter.
            Collections.reverse(musicSearchHistories);  // 最新搜索的记录在最上面
            mHistoryPage.setVisibility(View.VISIBLE);
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            mHistoryPage.setVisibility(View.GONE);
        }
    }



    /*-------------------------搜索ing-----------------------------*/
    public static final int DURATION = 300;


    /**
     * 展开布局
     */
    void expandLayout() {
        LinearLayout layout = mLlLet;
        RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        cardViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cardViewParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis,60), 0);
        layout.setLayoutParams(cardViewParams);
        beginDelayedTransition(layout);
    }

    /**
     * 收缩布局
     */
    void reduceLayout() {
        LinearLayout layout = mLlLet;
        RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        cardViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cardViewParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis,16), 0);
        layout.setLayoutParams(cardViewParams);
        beginDelayedTransition(layout);
    }

    /**
     * The transition is started after setLayoutParams but before the next layout pass, so the
     * margin change is animated over DURATION ms for the layout and its children.
     */
    void beginDelayedTransition(ViewGroup layout) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(DURATION);
        TransitionManager.beginDelayedTransition(layout, autoTransition);
    }

    @BindView(R.id.history_page)
    LinearLayout mHistoryPage;


    //搜索历史adapter
    private SearchSingMusicHistoryAdapter mSearchSingMusicHistoryAdapter;

    /**
     * Both modes hide the "no result" text and the result list. true shows the home list and hides
     * cancel and history; false does the reverse.
     */
    void setLayoutShow(boolean isShow) {
        mSearchResultTv.setVisibility(View.GONE);
        mRecyclerResult.setVisibility(View.GONE);
        if (isShow) {

            mTvCancel.setVisibility(View.GONE);

            mRefreshLayout.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.GONE);

        } else {

            mTvCancel.setVisibility(View.VISIBLE);

            mRefreshLayout.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Cancel returns to home mode, drops focus and releases the player. Clear history deletes
     * every stored keyword and hides the page; the adapter keeps its rows until fillHistory runs
     * again.
     */
    @OnClick({R.id.tv_cancel, R.id.clear_history_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                MediaPlayerUtils.getInstance().release();
                break;
            case R.id.clear_history_tv:
                MusicSingSearch.getInstance().deleteMusicAll();
                mHistoryPage.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * @param isFocus 根据标识，来设置Edittext焦点
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /**
     * Deletes the keyword by name from storage, removes it from the local list and rebinds the
     * adapter. Emptiness is checked against storage rather than the local list.
     */
    @Override
    public void onCloseListener(int position) {
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSingSearchHistory mSearchHistory = musicSearchHistories.get(position);
            MusicSingSearch.getInstance().deleteSingMusicKeyWords(mSearchHistory.getName());
            //local  删除
            musicSearchHistories.remove(position);
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);

            if (MusicSingSearch.getInstance().queryMusicSingHistoryList().size() == 0) {
                mHistoryPage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same path as a submitted search: the margin shrinks, the keyword is saved again,
     * focus drops, the text is filled and results are requested.
     */
    @Override
    public void onHistoryItemListener(int position) {
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSingSearchHistory mSearchHistory = musicSearchHistories.get(position);
            reduceLayout();
            saveDB(mSearchHistory.getName());
            setEditTextFocus(false);
            mEtSearch.setText(mSearchHistory.getName());
            showSearchResultPage(mSearchHistory.getName());
        }
    }

    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerRecord;


    @BindView(R.id.tv_cancel)
    TextView mTvCancel;


    /**
     * Result adapter, replaced on every search by showSearchResultPage.
     */
    private  KMusicRecommendAdaper kMusicRecommendAdaper;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_result)
    RecyclerView mRecyclerResult;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;
    /**
     * Paging offset sent with each search; nothing here changes it from 0, so every response takes
     * the setNewData branch.
     */
    private int offset = 0;


    /**
     * 选中历史记录更新搜索结果
     *
     * @param keyword
     */
    private void showSearchResultPage(String keyword) {


        // A new adapter is built for each search, so earlier results and the selected position are
        // discarded.
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(mthis));
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        kMusicRecommendAdaper.setSingSongListener(this::onSingSongItem);
        mRecyclerResult.setAdapter(kMusicRecommendAdaper);
        mRecyclerResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mHistoryPage.setVisibility(View.GONE);

        getSearchLoadMore(keyword);

        // Tapping a result only records the selected position in the adapter.
        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            kMusicRecommendAdaper.setPosition(position);
        });

    }

    /**
     * 搜索结果数据刷新与加载更多
     *
     * @param keyword
     */
    private void getSearchLoadMore(String keyword) {
        // The request carries the keyword as "words" and the current offset.
        Map<String, Object> params = new HashMap<>();
        params.put("words", keyword);
        params.put("offset", offset);
        AppApiService.getInstance().searchMusic(params, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> data) {
                List<MusicRespone> result = data.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerResult.setVisibility(View.VISIBLE);
                // A non-empty page is appended when offset > 0 and replaces the data otherwise. An
                // empty first page shows the "no result" text in place of the list.
                if (result.size() > 0) {
                    if (offset > 0)
                        kMusicRecommendAdaper.addData(result);//上拉加载更多
                    else
                        kMusicRecommendAdaper.setNewData(result);
                } else {
                    if (offset == 0) {
                        addEmptyView();
                    }
                }
            }

            // Errors are ignored and leave the result list as it was.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void onPause() {
        // Leaving the screen resets play flags and releases the shared player.
        super.onPause();
        initUI();
    }

    private void initUI() {
        Map<Integer, KSingChildAdapter> map = mkSingAdapter.getCateMap();
        if (null != map) {
            for (Integer key : map.keySet()) {
                KSingChildAdapter childAdapter = map.get(key);
                if (null != childAdapter) {
                    for (MusicRespone respone : childAdapter.getData()) {
                        respone.setPlay(false);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_sing;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initView.
        MyApplication.getInstance().finishActivity(mthis);
    }


    /**
     * 未找到相关歌曲
     */
    private void addEmptyView() {
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerResult.setVisibility(View.GONE);
    }

    /**
     * Only an UpdateMusicCollect with flag "like_music" reloads the home data through initData;
     * every other event and null are ignored.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof UpdateMusicCollect) {
            UpdateMusicCollect updateMusicCollect = (UpdateMusicCollect) event;
            String flag = updateMusicCollect.getFlag();
            if (TextUtils.equals(flag,"like_music")) {
                initData();
            }
        }
    }

    /**
     * The chosen song goes to the default EventBus as a SingSongEvent before MyApplication is
     * asked to finish all activities and this one finishes.
     */
    @Override
    public void onSingSongItem(MusicRespone respone) {
        EventBus.getDefault().post(new SingSongEvent(respone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
