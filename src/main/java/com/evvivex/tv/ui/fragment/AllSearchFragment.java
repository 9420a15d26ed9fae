/*
 * Runs one combined search and lays its result out in a vlayout DelegateAdapter. initData, a pull
 * to refresh and a SearchEvent of type "all" all end in loadData, which reads the current keyword
 * and on success passes the data to showResult; showResult refills the three lists and replaces
 * the whole adapter list. The "more" rows and the live rows call back into this fragment through
 * onTabClick and onLiveClickListener, which move to another tab or follow a jump link. Loading
 * further pages is always refused here.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.AllSearchResponse;
import com.evvivex.tv.entity.response.UserSearchResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.event.SearchEvent;
import com.evvivex.tv.event.SearchFocusPageEvent;
import com.evvivex.tv.ui.activity.SearchResultActivity;
import com.evvivex.tv.ui.adapter.delegate.LiveHotListAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchCategoryDelegateAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchHotMoreAdapter;
import com.evvivex.tv.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.evvivex.tv.ui.adapter.delegate.VideoSearchDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "all" tab of the search results: one Search.complex request for the stored keyword, shown
 * as a users, a videos and a lives section. Each section has a title row and a "查看全部" row
 * that switches the pager to that section's own tab and starts its search there.
 */
public class AllSearchFragment extends BaseFragment implements IEventBus,
        SearchHotMoreAdapter.onTabClickListener, LiveHotListAdapter.onLiveClickListener {

    /**
     * Pager positions and search types of the tabs, as SearchResultActivity orders them.
     */
    private static final int TAB_FILM = 1;
    private static final int TAB_USER = 2;
    private static final int TAB_LIVE = 3;

    private SmartRefreshLayout mRefreshLayout;
    private DelegateAdapter delegateAdapter;
    /**
     * The three lists are cleared and refilled by showResult on each result, never replaced.
     */
    private List<UserSearchResponse> mUsers = new ArrayList<>();
    private ArrayList<VideoInfo> mVideos = new ArrayList<>();
    private List<HotLiveListBean> mLives = new ArrayList<>();

    public static AllSearchFragment newInstance() {
        return new AllSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        // true tells vlayout the sub-adapters report consistent item view types, so their own
        // types are used as given.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This tab shows one page only; the other tabs page through the full results.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads from offset 0; the sections already shown stay until the response
                // arrives.
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        // One request with type "all" returns the users, films and lives together; offset stays 0
        // since this tab never pages.
        map.put("type", "all");
        // The keyword is read at each request, so a refresh picks up whatever was stored last.
        map.put("keyword", MyApplication.getInstance().getProperty("keywords"));
        map.put("offset", 0);
        AppApiService.getInstance().complex(map, new NetObserver<BaseResponse<AllSearchResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the fragment's composite so it is disposed
                // together with the others.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AllSearchResponse> response) {
                // mRefreshLayout is set only once initView has run, hence the check.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    // Clears the no-more-data state that onLoadMore set, so the footer can be
                    // pulled again after a refresh.
                    mRefreshLayout.setNoMoreData(false);
                }
                // getData may be null; showResult treats that as a result with no items.
                showResult(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // 600: the server found nothing
                if (loadService != null) {
                    // Either page covers any sections shown from an earlier load.
                    loadService.showCallback(code == 600 ? DataCallback.class : ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Rebuilds the sections from a result. A section without items is left out whole; a result
     * with no items at all shows the empty page.
     */
    private void showResult(AllSearchResponse result) {
        // Clearing before filling keeps a section from mixing items of two different results.
        mUsers.clear();
        mVideos.clear();
        mLives.clear();
        if (result != null) {
            if (result.getUser() != null) mUsers.addAll(result.getUser());
            if (result.getFilm() != null) mVideos.addAll(result.getFilm());
            if (result.getLive() != null) mLives.addAll(result.getLive());
        }
        // A new list of section adapters is built each time, and setAdapters swaps it in for every
        // earlier one.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        if (!mUsers.isEmpty()) {
            // Sections come in a fixed order, users, videos, lives, each as a title row, the items
            // and a "more" row; the trailing numbers 11 to 16 are distinct so no two rows share
            // one.
            adapters.add(new SearchCategoryDelegateAdapter(mthis, new LinearLayoutHelper(), "用户", 11));
            adapters.add(new SearchUserDelegateAdapter(mthis, new LinearLayoutHelper(), mUsers));
            adapters.add(moreAdapter("查看全部用户", 12));
        }
        if (!mVideos.isEmpty()) {
            adapters.add(new SearchCategoryDelegateAdapter(mthis, new LinearLayoutHelper(), "视频", 13));
            // Two columns, with 16 of padding left and right, 20 below, 8 between rows and 6
            // between columns.
            GridLayoutHelper gridHelper = new GridLayoutHelper(2);
            gridHelper.setPadding(16, 0, 16, 20);
            gridHelper.setVGap(8);
            gridHelper.setHGap(6);
            adapters.add(new VideoSearchDelegateAdapter(mthis, gridHelper, mVideos));
            adapters.add(moreAdapter("查看全部视频", 14));
        }
        if (!mLives.isEmpty()) {
            adapters.add(new SearchCategoryDelegateAdapter(mthis, new LinearLayoutHelper(), "直播", 15));
            // One column, so each live takes a full row.
            LiveHotListAdapter liveAdapter = new LiveHotListAdapter(mthis, new GridLayoutHelper(1), mLives);
            // Taps on a live reach onLiveClickListener below.
            liveAdapter.setMonLiveClickListener(this);
            adapters.add(liveAdapter);
            adapters.add(moreAdapter("查看全部直播", 16));
        }
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        if (loadService != null) {
            // adapters is empty exactly when all three lists are, for example when the result was
            // null.
            if (adapters.isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        }
    }

    private SearchHotMoreAdapter moreAdapter(String title, int viewType) {
        // The listener is set here so every "more" row reports its taps to onTabClick.
        SearchHotMoreAdapter adapter = new SearchHotMoreAdapter(mthis, new LinearLayoutHelper(), title, "", viewType);
        adapter.setOnTabClickListener(this);
        return adapter;
    }

    /**
     * Opens the tab at position and searches the stored keyword there.
     */
    @Override
    public void onTabClick(int position) {
        String type;
        // The tab position selects the search type: 1 film, 2 user, 3 live.
        switch (position) {
            case TAB_FILM:
                type = "film";
                break;
            case TAB_USER:
                type = "user";
                break;
            case TAB_LIVE:
                type = "live";
                break;
            default:
                // Any other position does nothing, neither switching the page nor posting events.
                return;
        }
        // The page switch needs the SearchResultActivity host; the events below are posted with
        // any host.
        if (getActivity() instanceof SearchResultActivity) {
            ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position);
        }
        // The focus event goes out before the search event, both with the chosen type; this
        // fragment's own onEvent ignores the search event since its type is not "all".
        EventBus.getDefault().post(new SearchFocusPageEvent(type));
        EventBus.getDefault().post(new SearchEvent(type));
    }

    @Override
    public void onLiveClickListener(int position, HotLiveListBean bean) {
        // A null or empty jump link is ignored.
        if (!TextUtils.isEmpty(bean.getJump())) {
            JsToJumpUtil.getInstance().JsTo(bean.getJump(), getActivity(), "", false);
        }
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        if (event != null && TextUtils.equals("all", event.getType()) && mRefreshLayout != null) {
            // autoRefresh shows the header and fires onRefresh, so a new search reruns loadData
            // with the stored keyword.
            mRefreshLayout.autoRefresh();
        }
    }
}
