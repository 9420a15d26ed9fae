/*
 * Search screen that switches between a results mode (back button, tabs and a pager of four search
 * fragments) and a history mode (cancel button and a list of past keywords), driven by whether the
 * search box has focus. Submitting a keyword, from the keyboard or a history row, stores it under
 * the "keywords" property and in the history table. It then returns to results mode and posts a
 * SearchEvent carrying the current type. The type field is shared state, set by page selection, by
 * history clicks and by SearchFocusPageEvent. Because losing focus clears the box, each submit
 * path writes the text back after dropping focus.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.db.DbUploadUtil;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.SearchHistory;
import com.evvivex.tv.event.SearchEvent;
import com.evvivex.tv.event.SearchFocusPageEvent;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchHistoryAdapter;
import com.evvivex.tv.ui.fragment.AllSearchFragment;
import com.evvivex.tv.ui.fragment.LiveSearchFragment;
import com.evvivex.tv.ui.fragment.UserSearchFragment;
import com.evvivex.tv.ui.fragment.VideoSearchFragment;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索页面
 */
public class SearchResultActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener, View.OnClickListener, SearchHistoryAdapter.onCloseClickListener, SearchHistoryAdapter.onClickHistoryItemListener, IEventBus {

    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.left_back)
    ImageButton mLeftBack;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.history_page)
    View mHistoryPage;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyHistory;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.underline)
    View mUnderLine;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;
    private TabPagerAdapter tabPagerAdapter;
    /**
     * Scratch reference to the history list's params, reused by onClick, onCloseListener and
     * clickItemSkipPage. initView and fillHistory use locals of the same name instead.
     */
    private LinearLayout.LayoutParams layoutParams;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * History in display order, reversed from the DB query order. Adapter callbacks pass positions
     * into this list, so it must stay in step with what the adapter shows.
     */
    private List<SearchHistory> searchHistories;
    /**
     * Category sent with SearchEvent: "all", "film", "user" or "live".
     */
    private String type = "all";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false, 0.3f).init();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void initView() {
        super.initView();
        // Restores the keyword last stored by saveDB, so reopening the screen shows the previous
        // search.
        String keywords = MyApplication.getInstance().getProperty("keywords");
        mEtSearch.setText(keywords);
        //设置沉浸式状态栏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        // Adds the status bar height to the header's top margin so the header sits below the
        // immersive status bar. It uses +=, so it must run only once per view.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);
        String[] mStringArray = getResources().getStringArray(R.array.search_item);
        // The tab count is the length of the search_item array. getFragment handles positions 0 to
        // 3, and any position past that also gets a LiveSearchFragment.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mStringArray.length, Arrays.asList(mStringArray));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //历史搜索记录RecyclerView
        mRecyHistory.setLayoutManager(new LinearLayoutManager(mthis));
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);

    }

    @SuppressLint("NewApi")
    @Override
    protected void initListener() {
        super.initListener();
        // finishAfterTransition needs API 21, which is why the method carries
        // @SuppressLint("NewApi").
        mLeftBack.setOnClickListener(v -> finishAfterTransition());
        // On focus gain the screen shows history and widens the box. On focus loss it clears the
        // text and returns to results mode. setEditTextFocus(false) triggers that loss branch.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setLayoutShow(false);
                //点击顶部搜索框，切换布局
                expandLayout();
                //填充历史搜索记录
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });

        /**
         * 添加EditText触摸事件
         */
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });

        /**
         * 输入法搜索
         */
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            //搜索键的 action 为 3，其他还有如回车 default 为 0 等。
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With an empty query the box keeps focus and the keyboard, so the user stays in
                // history mode after the toast.
                setEditTextFocus(true);
                String keywords = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    Toasty.info(mthis, "请输入内容再搜索！").show();
                }else{
                    //保存关键字 占位处理逻辑
                    saveDB(keywords);
                    mHistoryPage.setVisibility(View.GONE);
                    mLeftBack.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    reduceLayout();
                    setEditTextFocus(false);
                    mEtSearch.setText(keywords);
                    startSeachKeywords();
                }
                // Returning true consumes the search action. Any other action returns false so the
                // default handling still runs.
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stays empty for positions past 3, and type is then left unchanged.
                String hint = "";
                // For example, swiping to page 2 sets type to "user", so the next SearchEvent
                // targets user search.
                switch (position) {
                    case 0:
                        type = "all";
                        hint = "综合搜索";
                        break;
                    case 1:
                        type = "film";
                        hint = "搜索视频";
                        break;
                    case 2:
                        type = "user";
                        hint = "搜索用户";
                        break;
                    case 3:
                        type = "live";
                        hint = "搜索直播";
                        break;
                }
                mEtSearch.setHint(hint);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Positions line up with the onPageSelected mapping: 0 all, 1 video, 2 user, 3 live.
        switch (position) {
            case 0:
                return AllSearchFragment.newInstance();
            case 1:
                return VideoSearchFragment.newInstance();
            case 2:
                return UserSearchFragment.newInstance();
            case 3:
            default:
                return LiveSearchFragment.newInstance();
        }
    }


    /**
     * Posts only when the box is not empty. The event carries only type; the keyword itself was
     * stored under "keywords" by saveDB beforehand.
     */
    private void startSeachKeywords() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            EventBus.getDefault().post(new SearchEvent(type));
        }
    }


    /**
     * 关键字占位处理逻辑
     */
    void saveDB(String key) {
        //保存关键词
        MyApplication.getInstance().setProperty("keywords", key);
        List<SearchHistory> searchHistoryList = DbUploadUtil.getInstance().queryHistoryList();
        if (searchHistoryList.size() > 0 && !searchHistoryList.isEmpty()) {
            for (SearchHistory history : searchHistoryList) {
                if (TextUtils.equals(key, history.getName())) {
                    // Deletes by name, so one call removes every copy of key.
                    DbUploadUtil.getInstance().deleteKeyWords(key);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(key);

    }


    /**
     * Sizes the list to 44dp per row for one or two entries, showing the clear-all label. With
     * three or more it stays at 88dp (two rows) and shows the show-all label. For example, five
     * entries give 88dp, and tapping the label expands the list to MATCH_PARENT.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        // Reverses the query result. If the query returns rows in insertion order, the newest
        // keyword shows first.
        Collections.reverse(searchHistories);

        if (searchHistories.size() > 0 && !searchHistories.isEmpty()
        ) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            //如果只有一条搜索记录显示高度为44dp
            if (searchHistories.size() == 1) {
                layoutParams.height = DimensUtil.dp2px(mthis, 44f);
                mClearHistoryTv.setText("清除全部历史记录");
            } else if (searchHistories.size() == 2) {
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mClearHistoryTv.setText("清除全部历史记录");
            } else {
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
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
     * 左侧减宽度,右侧边距，增宽度
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15f), 0, DensityUtil.dip2px(mthis, 60f), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams  layoutParams1 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutParams1.width = DensityUtil.dip2px(mthis, 12f);
        layoutParams1.leftMargin = DensityUtil.dip2px(mthis, 23f);
        mSearch.setLayoutParams(layoutParams1);
        // Runs after setLayoutParams. The new params take effect only at the next layout pass,
        // which the AutoTransition animates.
        beginDelayedTransition(mLlLet);
    }

    /**
     * 右侧减宽度，左侧边距增宽度
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 45f), 0, DensityUtil.dip2px(mthis, 16f), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams  layoutParams1 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutParams1.width = DensityUtil.dip2px(mthis, 12f);
        layoutParams1.leftMargin = DensityUtil.dip2px(mthis, 55f);
        mSearch.setLayoutParams(layoutParams1);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Animates the next layout change under view over 300 ms.
     */
    void beginDelayedTransition(ViewGroup view) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }


    /**
     * 设置EditText焦点
     */
    void setEditTextFocus(boolean isFocus) {
        // Focus is requested before the keyboard is shown so the soft input targets the box.
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            //打开软键盘
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            // Making a focused view non-focusable clears its focus, which runs the focus-loss
            // branch and clears the text.
            mEtSearch.setFocusable(false);
            //关闭软键盘
            KeyboardUtils.hideSoftInput(mEtSearch
            );
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel returns to results mode and collapses the history list to 88dp with the show-all
        // label, the state fillHistory uses for three or more entries.
        switch (v.getId()) {
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
                break;
            case R.id.clear_history_tv:
                // The label text doubles as state. Show-all expands the list and switches to
                // clear-all; clear-all deletes every DB entry and hides the list.
                if (TextUtils.equals(mClearHistoryTv.getText().toString(), "全部搜索记录")) {
                    layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mRecyHistory.setLayoutParams(layoutParams);
                    mClearHistoryTv.setText("清除全部历史记录");
                    //关闭软键盘
                    KeyboardUtils.hideSoftInput(mEtSearch);
                } else {
                    DbUploadUtil.getInstance().deleteAll();
                    mRecyHistory.setVisibility(View.GONE);
                    mClearHistoryTv.setVisibility(View.GONE);
                    mUnderLine.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 搜索历史搜索关闭按钮
     * @param position
     */
    @Override
    public void onCloseListener(int position) {
        // Removes the entry from the DB and the local list, then re-queries and reverses again so
        // later positions match the adapter. For example, closing one of three entries leaves two,
        // giving 88dp and the clear-all label.
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(position);
            DbUploadUtil.getInstance().deleteKeyWords(searchHistory.getName());
            searchHistories.remove(position);
            searchHistoryAdapter.setDataList(searchHistories);

            searchHistories =DbUploadUtil.getInstance().queryHistoryList();
            //与列表显示顺序保持一致
            Collections.reverse(searchHistories);
            // At zero the views are hidden. The final else below still sets size and label, and
            // fillHistory resets both on the next focus.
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
            } else if (searchHistories.size() == 2){
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            }else{
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
            }
        }
    }
    //点击搜索历史Item跳转到搜索内容页
    @Override
    public void onHistoryItemListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(position);
            saveDB(searchHistory.getName());
            type = "all";
            mHistoryPage.setVisibility(View.GONE);
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            reduceLayout();
            setEditTextFocus(false);
            mEtSearch.setText(searchHistory.getName());
            // Text is set after focus is dropped because focus loss clears the box.
            mTabLayout.getTabAt(0).select();
            startSeachKeywords();
        }

    }

    /**
     * 延时1s后恢复搜索结果布局
     */
    private void clickItemSkipPage() {
        new Handler().postDelayed(() -> {
            setLayoutShow(true);
            setEditTextFocus(false);
            layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            layoutParams.height = DimensUtil.dp2px(mthis, 88f);
            mRecyHistory.setLayoutParams(layoutParams);
            mClearHistoryTv.setText("全部搜索记录");
        }, 1000);
    }

    /**
     * 布局切换Gone
     *
     * @param isVisibility
     */
    void setLayoutShow(boolean isVisibility) {
        // true shows results mode (back, tabs, pager); false shows history mode (cancel, history
        // page).
        if (isVisibility) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other components change the category used by the next SearchEvent. A null event is
     * ignored.
     */
    @Subscribe
    public void onEvent(SearchFocusPageEvent event) {
        if (event != null) {
            type = event.getType();
        }
    }
}
