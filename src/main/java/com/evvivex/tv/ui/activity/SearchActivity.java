/*
 * Runs a search screen: a pull-to-refresh list of videos fetched by searchIndex, under a search
 * bar that swaps that list for a search-history panel while it has focus. loadData refills
 * recommendsBeanList, which the grid section of delegateAdapter shows, and attaches the sections
 * only after a successful response. Focus on mEtSearch drives the mode switch: gaining it shows
 * history read from DbUploadUtil and reshapes the bar, while losing it clears the text and
 * restores the list. Submitting a term or tapping a history row stores the term through saveDB,
 * then opens SearchResultActivity.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.db.DbUploadUtil;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.SearchHistory;
import com.evvivex.tv.entity.response.SearchHomeResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.adapter.delegate.FollowCategoryAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchHistoryAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchWonderfulAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles its own clicks on the cancel and clear-history views, and the history adapter's row-tap
 * and row-delete callbacks, which both index into searchHistories.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onCloseClickListener, SearchHistoryAdapter.onClickHistoryItemListener {
    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;
    @BindView(R.id.left_back)
    ImageButton mLeftBack;
    @BindView(R.id.iv_search)
    ImageView mSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mCustomRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.history_page)
    View mHistoryPage;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyHistory;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.underline)
    View mUnderLine;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * History as last read from DbUploadUtil and reversed; the positions passed to onCloseListener
     * and onHistoryItemListener index into this list, so it must stay in the order the adapter
     * shows.
     */
    private List<SearchHistory> searchHistories;

    /**
     * Reused holder for mRecyHistory's layout params in the click and callback handlers; initView
     * and fillHistory use local variables of the same name instead.
     */
    private LinearLayout.LayoutParams layoutParams;

    private FollowCategoryAdapter followCategoryAdapter;

    private SearchWonderfulAdapter searchWonderfulAdapter;

    /**
     * Section adapters in display order, handed to delegateAdapter again on every successful load.
     */
    private List<DelegateAdapter.Adapter> adapters;

    private DelegateAdapter delegateAdapter;

    private VirtualLayoutManager layoutManager;

    /**
     * Backing list for searchWonderfulAdapter; loadData refills it in place rather than replacing
     * it.
     */
    private ArrayList<VideoInfo> recommendsBeanList;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }

    /**
     * Enables the load-state service whose view is the one layoutLoadService returns; both
     * loadData callbacks call loadService.showSuccess() to leave that state.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return mCustomRefresh;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        // Pushes the header down by the status-bar height so it clears the immersive status bar
        // set up in initImmersionBar.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to 50 views of view type 0 are kept for reuse while the grid scrolls.
        viewPool.setMaxRecycledViews(0, 50);
        // The true flag tells vlayout that item view types are shared across the sub-adapters. The
        // sub-adapters are attached only in loadData's success callback, so the list stays empty
        // until a response arrives.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);

        mRecyHistory.setLayoutManager(new LinearLayoutManager(mthis));
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        recommendsBeanList = new ArrayList<>();
        // Sections render in the order they are added: this linear section first, then the grid.
        followCategoryAdapter = new FollowCategoryAdapter(mthis, new LinearLayoutHelper(), "4");
        adapters.add(followCategoryAdapter);

        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(3);
        // Left and right padding are 13dp converted to pixels; the bottom value 20 is passed as
        // raw pixels. Both item gaps are 4dp.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 13), 0, DensityUtil.dip2px(mthis, 13), 20);
        gridLayoutHelper.setVGap(SizeUtils.dp2px(4));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));
        // Receives recommendsBeanList, which loadData clears and refills before calling
        // notifyDataSetChanged on this adapter.
        searchWonderfulAdapter = new SearchWonderfulAdapter(mthis,
                gridLayoutHelper, recommendsBeanList);
        adapters.add(searchWonderfulAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    @SuppressLint("NewApi")
    protected void initListener() {
        super.initListener();
        mCustomRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the full request, which replaces the grid's contents.
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        mLeftBack.setOnClickListener(view -> {
            // The NewApi suppression on initListener covers this call.
            finishAfterTransition();
        });

        // Drives the two screen modes. Gaining focus shows the history panel, reshapes the bar and
        // reloads history. Losing focus, including the clearFocus inside setEditTextFocus(false),
        // clears the typed text, brings back the refresh list and restores the bar.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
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
        // setEditTextFocus(false) leaves the field unfocusable, so each touch makes it focusable
        // again before requesting focus; returning false lets the EditText still handle the touch
        // itself.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; every other action returns false and
            // gets default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Keeps focus and the keyboard up, so a blank submission leaves the user in the
                // history panel still typing.
                setEditTextFocus(true);
                // The trimmed text is what gets checked and stored: "  ab " is saved as "ab", and
                // input of only spaces counts as empty and just shows the toast.
                String record = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(record)) {
                    Toasty.info(mthis, "请输入内容再搜索！").show();
                } else {
                    // saveDB runs before the launch so the term, including the "keywords"
                    // property, is stored before SearchResultActivity starts.
                    saveDB(record);
                    skipActivity();
                }
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
    }

    /**
     * Reloads history each time the field gains focus and reverses the query order. Sizing: one
     * entry gets 44dp and two get 88dp, at 44dp per row. With three or more, the height is left as
     * it was (88dp after a cancel or a history tap) and the label becomes "全部搜索记录", which onClick
     * reads as the expand state. With none, the list, label and underline are hidden.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        Collections.reverse(searchHistories);
        if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            if (searchHistories.size() == 1) {
                layoutParams.height = DimensUtil.dp2px(mthis, 44f);
                mClearHistoryTv.setText("清除全部历史记录");
            } else if (searchHistories.size() == 2) {
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mClearHistoryTv.setText("清除全部历史记录");
            } else {
                mClearHistoryTv.setText("全部搜索记录");
            }
            mRecyHistory.setLayoutParams(layoutParams);
            mRecyHistory.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            mUnderLine.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setDataList(searchHistories);
        } else {
            mRecyHistory.setVisibility(View.GONE);
            mClearHistoryTv.setVisibility(View.GONE);
            mUnderLine.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the search home data with a null argument and, on success, replaces the grid's
     * contents with the returned list. Both success and error stop the refresh spinner and dismiss
     * the load-state view, so neither path leaves the screen in its loading state.
     */
    @Override
    protected void loadData() {
        super.loadData();
        AppApiService.getInstance().searchIndex(null, new NetObserver<BaseResponse<SearchHomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Tracked with the activity's other subscriptions through addCompositeDisposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SearchHomeResponse> baseResponse) {
                SearchHomeResponse response = baseResponse.getData();
                mCustomRefresh.finishRefresh();
                // Cleared before the null check, so a response with no recommendations leaves the
                // backing list empty.
                recommendsBeanList.clear();
                loadService.showSuccess();
                List<VideoInfo> recommends = response.getRecommends();
                if (recommends != null && recommends.size() > 0) {
                    recommendsBeanList.addAll(recommends);
                    searchWonderfulAdapter.notifyDataSetChanged();
                }
                // Attaching here rather than in initView keeps the recycler empty until the first
                // success; each later refresh reattaches the same adapters list.
                delegateAdapter.setAdapters(adapters);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mCustomRefresh.finishRefresh();
                // The load-state view is dismissed on failure too, so whatever the grid last held
                // stays visible under the toast.
                loadService.showSuccess();
                Toasty.info(mthis, errorMsg).show();
            }
        });
    }

    /**
     * Records the term as the "keywords" property on every save, including history taps, then
     * keeps one copy of it in history: each stored entry equal to the term is deleted before the
     * term is inserted again. Searching "a" with a and b stored deletes a and inserts it anew,
     * leaving one a.
     */
    void saveDB(String trim) {
        MyApplication.getInstance().setProperty("keywords", trim);
        List<SearchHistory> histories = DbUploadUtil.getInstance().queryHistoryList();
        if (histories.size() > 0 && !histories.isEmpty()) {
            for (SearchHistory h : histories) {
                // TextUtils.equals is null-safe and case-sensitive, so "Cat" and "cat" stay
                // separate entries.
                if (TextUtils.equals(trim, h.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(trim);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(trim);
    }

    /**
     * true restores browse mode (back button and refresh list); false shows history mode (cancel
     * text and history page). Each of the four views is visible in exactly one mode.
     */
    void setLayoutShow(boolean result) {
        if (result) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mCustomRefresh.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mCustomRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * History-mode geometry: 15dp left and 60dp right margins for the bar, with the icon at a 23dp
     * left margin. Against reduceLayout's values the bar's left edge moves 30dp (45 to 15) and the
     * icon 32dp (55 to 23).
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        params.width = DensityUtil.dip2px(mthis, 12);
        params.leftMargin = DensityUtil.dip2px(mthis, 23);
        mSearch.setLayoutParams(params);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Browse-mode geometry, the inverse of expandLayout: 45dp left and 16dp right margins for the
     * bar, and the icon back at a 55dp left margin.
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 45), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        params.width = DensityUtil.dip2px(mthis, 12);
        params.leftMargin = DensityUtil.dip2px(mthis, 55);
        mSearch.setLayoutParams(params);
        beginDelayedTransition(mLlLet);
    }

    /**
     * The new layout params are set before this call but apply only at the next layout pass, so
     * the transition records the old bounds as its start and animates to the new ones over 300 ms
     * within viewGroup's subtree.
     */
    void beginDelayedTransition(ViewGroup viewGroup) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, autoTransition);
    }

    //输入框获取焦点时弹出软键盘，失去焦点时收起
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            // clearFocus fires the focus listener's losing branch; setFocusable(false) then blocks
            // focus until the touch listener restores it.
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /**
     * Passes only the target class; the term itself was already stored by saveDB.
     */
    void skipActivity() {
        gotoActivity(SearchResultActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_history_tv:
                // The label text is the state: "全部搜索记录" means the list is collapsed, so a tap
                // expands it to MATCH_PARENT and relabels it; a tap on any other label deletes
                // every history entry and hides the section.
                if (TextUtils.equals(mClearHistoryTv.getText().toString(), "全部搜索记录")) {
                    layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mRecyHistory.setLayoutParams(layoutParams);
                    mClearHistoryTv.setText("清除全部历史记录");
                    KeyboardUtils.hideSoftInput(mEtSearch);
                } else {
                    DbUploadUtil.getInstance().deleteAll();
                    mRecyHistory.setVisibility(View.GONE);
                    mClearHistoryTv.setVisibility(View.GONE);
                    mUnderLine.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel:
                // Leaving history mode: setEditTextFocus(false) also runs the focus listener,
                // which clears the text and restores the bar. The list is then reset to 88dp with
                // the collapsed label, because fillHistory keeps the existing height when there
                // are three or more entries.
                setLayoutShow(true);
                setEditTextFocus(false);
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloseListener(int pos) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(pos);
            DbUploadUtil.getInstance().deleteKeyWords(searchHistory.getName());
            searchHistories.remove(pos);
            // The adapter receives the shortened list before searchHistories is reassigned to a
            // fresh query on the next line.
            searchHistoryAdapter.setDataList(searchHistories);
            searchHistories = DbUploadUtil.getInstance().queryHistoryList();
            // keep the same newest-first order as the displayed list
            Collections.reverse(searchHistories);
            if (searchHistories.size() == 0) {
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                mUnderLine.setVisibility(View.GONE);
            }
            if (searchHistories.size() == 1) {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 44f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            } else if (searchHistories.size() == 2) {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            } else {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
            }
        }
    }

    @Override
    public void onHistoryItemListener(int pos) {
        if (searchHistories != null && searchHistories.size() > 0) {
            // Saving again reinserts the tapped term as a fresh entry before the result screen
            // opens.
            saveDB(searchHistories.get(pos).getName());
            clickItemSkipPage();
        }
    }

    /**
     * Launches the result screen first; 1000 ms later, on this thread's looper, it restores browse
     * mode and the 88dp collapsed history. The focus loss in that step also clears the text and
     * restores the bar through the focus listener.
     */
    private void clickItemSkipPage() {
        skipActivity();
        new Handler().postDelayed(() -> {
            setLayoutShow(true);
            setEditTextFocus(false);
            layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            layoutParams.height = DimensUtil.dp2px(mthis, 88f);
            mRecyHistory.setLayoutParams(layoutParams);
            mClearHistoryTv.setText("全部搜索记录");
        }, 1000);
    }
}
