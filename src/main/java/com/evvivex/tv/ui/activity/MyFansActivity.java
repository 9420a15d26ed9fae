/*
 * Shows a paged list of fans for the user id passed in the intent, requested from fansList with
 * the page number as "p". The page field is shared state: onResume and pull-to-refresh set it to
 * 1, load-more adds 1, and a failed load subtracts 1 again so the next load-more asks for the same
 * page. A non-empty page 1 replaces the adapter data and clears the no-more-data state, while
 * later pages are appended. An empty page 1 shows the empty callback, and an empty later page ends
 * load-more for good. An UpdateFollowEvent tagged "MyFansActivity" changes one row's follow state
 * in place.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.FansResponse;
import com.evvivex.tv.event.UpdateFollowEvent;
import com.evvivex.tv.ui.adapter.MyFansAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 粉丝列表
 */
public class MyFansActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;
    private MyFansAdapter myFansAdapter;
    private int page = 1;
    /**
     * Read from the "user_id" intent extra in parseInt and sent unchanged with every request.
     */
    private String user_id;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("粉丝");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        myFansAdapter = new MyFansAdapter();
        mRecyclerView.setAdapter(myFansAdapter);
    }

    /**
     * The refresh layout is the view that the load service covers with its loading, empty and
     * error callbacks.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * The list is reloaded from page 1 every time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id",user_id);
        paramsMap.put("p", page);
        AppApiService.getInstance().fansList(paramsMap, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The request is registered with the activity's composite so it can be disposed
                // together with the others.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> baseResponse) {
                List<FansResponse> listData = baseResponse.getData();
                // Page 1 takes the else branch in both cases below, so only that page resets the
                // adapter and the load state.
                if (listData.size() > 0) {
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                        myFansAdapter.addData(listData);
                    } else {
                        mRefreshLayout.finishRefresh();
                        myFansAdapter.setNewData(listData);
                        mRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }
                } else {
                    if (page == 1) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Undoes the increment from onLoadMore. For example, if loading page 3 fails, page
                // goes back to 2 and the next load-more asks for page 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback; every other code shows ErrorCallback.
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        myFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = myFansAdapter.getItem(position);
            // Rows with an empty user_id do not open a home page.
            if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", fansResponse.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateFollowEvent event) {
        if (event != null && TextUtils.equals(event.getType(), "MyFansActivity")) {
            int position = event.getPosition();
            int isFollow = event.getIsFollow();
            // The event's position indexes the adapter data directly. The row is refreshed through
            // notifyItemChanged with the updated item passed as the payload.
            FansResponse fansResponse = myFansAdapter.getData().get(position);
            fansResponse.setIs_follow(isFollow);
            myFansAdapter.notifyItemChanged(position, fansResponse);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's disposables are released before the base class tears down the activity.
        if (myFansAdapter != null) {
            myFansAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }

}
