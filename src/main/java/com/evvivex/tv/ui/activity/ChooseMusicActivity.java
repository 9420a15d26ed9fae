/*
 * Runs the background-music picker screen: a browse mode with an ad banner above a two-tab pager,
 * and a search mode entered by focusing the search box. Focus on the search box drives the switch
 * between modes. Gaining focus shows the search history loaded from the local database, and losing
 * it clears the text and restores browse mode, so each search path drops focus first and then
 * writes the term back. Submitted terms are saved to the history and sent to searchMusic, and the
 * results fill a MusicRecommendAdaper list. When that adapter reports a finished download, the
 * track is posted on EventBus and every activity the application tracks is finished.
 */
package com.evvivex.tv.ui.activity;

import android.content.Context;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.db.DbUploadUtil;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.ChooseMusicBannerResponse;
import com.evvivex.tv.entity.response.ChooseMusicBannerResponse.ContentsBean;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.MusicSearchHistory;
import com.evvivex.tv.ui.adapter.MusicRecommendAdaper;
import com.evvivex.tv.ui.adapter.MyPagerAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchMusicHistoryAdapter;
import com.evvivex.tv.ui.fragment.FindMusicFragment;
import com.evvivex.tv.ui.fragment.MusicCollectFragment;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.ClearEditText;
import com.evvivex.tv.widget.MyNestedScrollView;
import com.evvivex.tv.widget.NoScrollViewPager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择音乐页面
 */
public class ChooseMusicActivity extends BaseActivity implements View.OnClickListener, SearchMusicHistoryAdapter.onCloseClickListener, SearchMusicHistoryAdapter.onClickHistoryItemListener, MusicRecommendAdaper.onDownLoadFinishCallBack {

    /**
     * Content root; its global layout listener sizes the pager once the root has a real height.
     */
    @BindView(android.R.id.content)
    View rootView;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyClerHistroy;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;
    @BindView(R.id.recyclerView_layout)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;
    @BindView(R.id.nsv)
    MyNestedScrollView mScrollView1;
    @BindView(R.id.scrollView2)
    NestedScrollView mScrollView2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.music_page)
    LinearLayout musicPage;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.text_discovery_music)
    TextView textDiscoveryMusic;
    @BindView(R.id.text_muso)
    TextView textMuso;
    @BindView(R.id.top_head)
    RelativeLayout topHead;
    @BindView(R.id.viewpager_music)
    NoScrollViewPager viewpagerMusic;
    @BindView(R.id.banner_music)
    Banner bannerMusic;

    /**
     * Cached history in display order, reversed from the database query; positions from the
     * history adapter callbacks index into this list, so it must stay in step with the adapter.
     */
    private List<MusicSearchHistory> musicSearchHistories;
    private SearchMusicHistoryAdapter searchMusicHistoryAdapter;
    private MusicRecommendAdaper musicRecommendAdaper;
    /**
     * Offset sent with each search; 0 makes results replace the list and allows the empty view,
     * any larger value appends instead.
     */
    private int offset = 0;
    /**
     * Selected tab, 0 for discovery and 1 for collection; onPullDown reads it to choose the pager
     * height.
     */
    private int pagerIndex=0;
    @BindView(R.id.cd_music)
    CardView cdMusic;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bgmmusic;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers with the application's activity list, so finishAllActivity in onDownLoadFinish
        // also closes this screen.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(getString(R.string.choose_music));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.pop_icon_close));
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        // Banner width is the screen width minus 32dp, and its height is that width times
        // 0.26239067, truncated; a 1080px-wide screen at 3x density gives 1080-96=984 wide and
        // (int)258.19=258 high.
        ViewGroup.LayoutParams layoutParams = bannerMusic.getLayoutParams();
        layoutParams.width = DimensUtil.getInsatance().getwidthPixels(this) - DimensUtil.dp2px(this, 32);
        layoutParams.height= (int) (0.26239067f*layoutParams.width);
        bannerMusic.setLayoutParams(layoutParams);
        mRecyClerHistroy.setLayoutManager(new LinearLayoutManager(mthis));
        searchMusicHistoryAdapter = new SearchMusicHistoryAdapter();
        searchMusicHistoryAdapter.setOnCloseClickListener(this);
        searchMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyClerHistroy.setAdapter(searchMusicHistoryAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pager height comes from the root view's height, so it is set only after the first layout
        // pass has measured the root.
        onPullDown();
        // Each focus change stops playback; gaining focus enters search mode and shows history,
        // while losing it empties the box and returns to browse mode with the narrower right
        // margin.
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

        // Restores focusability, which setEditTextFocus(false) removes, so a tap can reopen search
        // mode; returning false lets the field still handle the touch itself.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });


        // On the keyboard search key, empty or blank input shows a toast and keeps focus on the
        // box; the key is consumed either way, and other actions fall through.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true); //再次获取焦点
                String txt = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    Toasty.info(mthis, "请输入内容再搜索！").show();
                } else {
                    saveDB(txt);
                    // Dropping focus runs the focus listener, which clears the box, so the trimmed
                    // term is written back afterwards and the result page then hides the browse
                    // views again.
                    setEditTextFocus(false);
                    mEtSearch.setText(txt);
                    showSearchResultPage(txt);
                }
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
    }

    private void onPullDown() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so each onPullDown resizes the pager once; tab
                // switches call onPullDown again to register a fresh listener.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mScrollView1.setMyScrollHeight(DimensUtil.dp2px(ChooseMusicActivity.this, 391));
                int height = 0;
                // On a 1920px root the discovery tab gets (int)(1920*1.95)=3744px and the
                // collection tab gets 1920px.
                if(pagerIndex==0){
                    height=(int) (rootView.getHeight()*1.95);
                }else {
                    height=rootView.getHeight();
                }

                // The pager width follows the parent and only the height is
                // computed.
                viewpagerMusic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        FindMusicFragment findMusicFragment = new FindMusicFragment();
        MusicCollectFragment musicCollectFragment = new MusicCollectFragment();
        fragments.add(findMusicFragment);
        fragments.add(musicCollectFragment);
        String[] itemName = new String[]{"发现音乐", "音乐收藏"};
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, itemName);
        viewpagerMusic.setAdapter(myPagerAdapter);
        viewpagerMusic.setScanScroll(false);
        // Starts on tab 0 to match the initial pagerIndex and the tab colours set below.
        viewpagerMusic.setCurrentItem(0);
        textDiscoveryMusic.setTextColor(getResources().getColor(R.color.black));
        textMuso.setTextColor(getResources().getColor(R.color.colorTextG1));
        getSlider();
    }

    @OnClick({R.id.text_discovery_music, R.id.text_muso})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_discovery_music:
                viewpagerMusic.setCurrentItem(0);
                textDiscoveryMusic.setTextColor(getResources().getColor(R.color.black));
                textMuso.setTextColor(getResources().getColor(R.color.colorTextG1));
                // pagerIndex is set before onPullDown so the listener, which runs on the next
                // layout pass, picks this tab's height.
                pagerIndex=0;
                onPullDown();
                break;
            case R.id.text_muso:
                viewpagerMusic.setCurrentItem(1);
                textDiscoveryMusic.setTextColor(getResources().getColor(R.color.colorTextG1));
                textMuso.setTextColor(getResources().getColor(R.color.black));
                pagerIndex=1;
                onPullDown();
                break;
        }
    }

    /**
     * 获取背景音乐头部广告栏
     */
    private void getSlider() {
        AppApiService.getInstance().sliderAd(null, new NetObserver<BaseResponse<ChooseMusicBannerResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChooseMusicBannerResponse> result) {
                List<ContentsBean> contents = result.getData().getContents();
                // A null or empty contents list hides the banner card. Entries without an
                // ImageBean add no image.
                if (contents!=null && contents.size()>0) {
                    cdMusic.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    for (ContentsBean contentsBean : contents) {
                        ContentsBean.ImageBean image = contentsBean.getImage();
                        if (image != null) {
                            images.add(image.getCommon());
                        }
                        if(images.size()>0){
                            bannerMusic.setImages(images).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    // Glide is given the application context, so image loads are
                                    // not bound to this activity's lifecycle.
                                    com.bumptech.glide.Glide.with(context.getApplicationContext()).load(path).into(imageView);
                                }
                            }).start();
                            bannerMusic.setOnBannerListener(position -> {
                                // A banner tap opens the URL of the contents entry at that
                                // position through JsToJumpUtil.
                                String url = contents.get(position).getUrl();
                                JsToJumpUtil.getInstance().JsTo(url, mthis, "",false);
                            });
                        }
                    }
                } else {
                    cdMusic.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    //显示布局
    void setLayoutShow(boolean isCache) {
        // Both result views are hidden in either mode; true selects browse mode, false selects
        // search mode with the cancel button and the history panel.
        mRecyclerViewResult.setVisibility(View.GONE);
        mSearchResultTv.setVisibility(View.GONE);
        if (isCache) {
            mTvCancel.setVisibility(View.GONE);
            mScrollView1.setVisibility(View.VISIBLE);
            mScrollView2.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            mScrollView1.setVisibility(View.GONE);
            mScrollView2.setVisibility(View.VISIBLE);
        }
    }

    private void fillHistory() {
        // The query result is reversed before display, so the adapter shows it in the opposite of
        // database order.
        musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
        if (musicSearchHistories.size() > 0 && !musicSearchHistories.isEmpty()) {
            Collections.reverse(musicSearchHistories);
            mScrollView2.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            mScrollView2.setVisibility(View.GONE);
        }
    }

    /**
     * 展开动画
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Right margin grows from 16dp to 60dp while the cancel button is visible; reduceLayout
        // sets it back, and both animate through beginDelayedTransition.
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * 收缩动画
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * AutoTransition duration in milliseconds, used for both the widening and the narrowing of the
     * search bar.
     */
    private static final long DURATION = 300;

    void beginDelayedTransition(ViewGroup view) {
        //创建Transition 实例
        AutoTransition transition = new AutoTransition();
        transition.setDuration(DURATION);
        TransitionManager.beginDelayedTransition(view, transition);
    }

    /**
     * 设置EditText可获取焦点
     */
    void setEditTextFocus(boolean isFocus) {
        // True gives the box focus and opens the keyboard. False also clears focusability, so the
        // box cannot take focus again until the touch listener restores it.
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

    void saveDB(String s) {
        // The latest keyword is also kept as the application property "music_keywords".
        MyApplication.getInstance().setProperty("music_keywords", s);
        List<MusicSearchHistory> musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
        if (musicSearchHistories.size() > 0 && !musicSearchHistories.isEmpty()) {
            // Any stored entry with the same name is deleted before the insert, so repeating a
            // search leaves one fresh entry rather than a duplicate.
            for (MusicSearchHistory musicSearchHistory : musicSearchHistories) {
                if (TextUtils.equals(s, musicSearchHistory.getName())) {
                    DbUploadUtil.getInstance().deleteMusicKeyWords(s);
                }
            }
        }
        DbUploadUtil.getInstance().insertMusicKeyWords(s);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is released whenever the screen stops, in addition to focus changes and cancel.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only after a first search; its subscriptions are disposed before the
        // base class tears down.
        if (musicRecommendAdaper != null) {
            musicRecommendAdaper.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    private void showSearchResultPage(String key) {
        // Each search builds a new adapter, and the field keeps only the latest one, so onDestroy
        // disposes only that one.
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mthis));
        musicRecommendAdaper = new MusicRecommendAdaper();
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this);
        mRecyclerViewResult.setAdapter(musicRecommendAdaper);
        mRecyclerViewResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mScrollView1.setVisibility(View.GONE);
        mScrollView2.setVisibility(View.GONE);
        getSearchLoadMore(key);
        musicRecommendAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is handed to the adapter, which handles the playback and the
                // download for that item.
                musicRecommendAdaper.setPosition(position);
            }
        });
    }

    private void getSearchLoadMore(String key) {
        Map<String, Object> params = new HashMap<>();
        // Request parameters are the keyword under "words" and the current offset under "offset".
        params.put("words", key);
        params.put("offset", offset);
        AppApiService.getInstance().searchMusic(params, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> result) {
                List<MusicRespone> musicRespones = result.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerViewResult.setVisibility(View.VISIBLE);
                // Non-empty results append when offset is above 0 and replace the list at 0; an
                // empty first page shows the no-result text instead.
                if(musicRespones.size()>0){
                    if (offset > 0) {
                        musicRecommendAdaper.addData(musicRespones);
                    } else {
                        musicRecommendAdaper.setNewData(musicRespones);
                    }
                }else{
                    if (offset == 0) {
                        addEmptyView();
                    }
                }
            }

            // Errors are ignored, so the views stay as showSearchResultPage left them.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_tv://清除搜索历史
                // Clears every stored search term and hides the history panel; the cached list is
                // reloaded the next time the box gains focus.
                DbUploadUtil.getInstance().deleteMusicAll();
                mScrollView2.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel://取消按钮
                // Returns to browse mode; dropping focus also runs the focus listener, which
                // clears the text and narrows the bar.
                setLayoutShow(true);
                setEditTextFocus(false);
                MediaPlayerUtils.getInstance().release();
                break;
            default:
                break;
        }
    }

    private void addEmptyView() {
        // Swaps the result list for the no-result text.
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerViewResult.setVisibility(View.GONE);
    }

    @Override
    public void onCloseListener(int position) {
        // Deletes the term from the database and from the cached list, then re-queries and
        // reverses so the cache matches the database order; if nothing remains, the panel and the
        // clear button hide.
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSearchHistory searchHistory = musicSearchHistories.get(position);
            DbUploadUtil.getInstance().deleteKeyWords(searchHistory.getName());
            musicSearchHistories.remove(position);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
            musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
            Collections.reverse(musicSearchHistories);
            if (musicSearchHistories.size() == 0) {
                mScrollView2.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHistoryItemListener(int position) {
        // Tapping a history entry saves it again, so it becomes a fresh entry, then follows the
        // same sequence as a typed search: drop focus, restore the text, then show results.
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSearchHistory searchHistory = musicSearchHistories.get(position);
            reduceLayout();
            saveDB(searchHistory.getName());
            setEditTextFocus(false);
            mEtSearch.setText(searchHistory.getName());
            showSearchResultPage(searchHistory.getName());
        }
    }

    @Override
    public void onDownLoadFinish(String name, String path, String imgUrl) {
        // The track's image URL, local path and name are posted under "music_message" before all
        // tracked activities are finished, so the event is sent while this screen still exists.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(imgUrl, path, name)));
        MyApplication.getInstance().finishAllActivity();
    }
}
