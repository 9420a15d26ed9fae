/*
 * Shows one category of income records as a paged list under two totals passed in by the caller.
 * parseInt reads the category and the totals from the bundle. initView sets the header, and
 * initData makes the first request. The refresh layout's listeners set the shared offset field and
 * then call loadData, which sends that offset with a trade_type taken from the category. The
 * response callback reads offset again to decide whether to replace or append and which refresh
 * animation to end, so offset must be set before each loadData call.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.BeanCommentResponse;
import com.evvivex.tv.ui.adapter.BeanCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益明细
 */
public class BeanCommonActivity extends BaseActivity {
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.count_income)
    TextView count_income;
    @BindView(R.id.today_income)
    TextView today_income;
    private String countIncome;
    private String todayIncome;
    @BindView(R.id.cons)
    ConstraintLayout cons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BeanCommentAdapter beanCommentAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Count of records to skip on the server. Zero means the first page. The response handler
     * reads it again, so its value when the reply arrives decides between replacing the list and
     * appending to it.
     */
    private int offset=0;
    /**
     * Category key. Only "video", "live" and "other" set a toolbar title, a description query and
     * a trade_type. Any other value, including null, leaves all three unset.
     */
    private String type;



    @Override
    protected void parseInt(Bundle bundle)
    {
        super.parseInt(bundle);
        // All three keys are optional to getString. A missing key gives null, and that null is
        // later handed to setText and to the type checks.
        type=bundle.getString("type");
        todayIncome=bundle.getString("todayIncome");
        countIncome=bundle.getString("countIncome");
    }

    @Override
    protected View layoutLoadService()
    {
        // The refresh layout is the view handed to the base class for its load-state handling, so
        // empty and error states cover the list area.
        return mRefreshLayout;
    }
    @Override
    protected boolean isInitLoadService()
    {
        return true;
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
    protected int getInflaterLayout()
    {
        return R.layout.activity_headinvitefriend;
    }

    @Override
    protected void initView() {
        super.initView();
        cons.setVisibility(View.VISIBLE);
        // There is no branch for an unknown type, so no back toolbar title is set in that case.
        if("video".equals(type)){
            setUpBackToolbar("视频收益");
        }else if("live".equals(type)){
            setUpBackToolbar("直播收益");
        }else if("other".equals(type)){
            setUpBackToolbar("其他收益");
        }
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("说明");
        count_income.setText(countIncome);
        today_income.setText(todayIncome);
        beanCommentAdapter = new BeanCommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(beanCommentAdapter);
    }

    @Override
    protected void initData()
    {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with 20 records shown, offset becomes 20 and the next request asks
                // for the records after those 20.
                offset = beanCommentAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to zero makes onSuccess replace the list instead of appending, and end
                // the refresh animation rather than the load-more one.
                offset = 0;
                loadData();
            }
        });
        mTvBarRight.setOnClickListener(v -> {
            String desc_url = AppConfig.MILLET_DESC;
            if("video".equals(type)){
                // "video" maps to "film" here and in the trade_type parameter of loadData.
                desc_url = desc_url+"?type=film";
            }else if("live".equals(type)){
                desc_url = desc_url+"?type=live";
            }else if("other".equals(type)){
                desc_url = desc_url+"?type=other";
            }
            JsToJumpUtil.getInstance().JsTo(desc_url, mthis, "", false);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        if("video".equals(type)){
            // The same three-way mapping as the description URL. With an unknown type, only offset
            // is sent.
            params.put("trade_type", "film");
        }else if("live".equals(type)){
            params.put("trade_type", "live");
        }else if("other".equals(type)){
            params.put("trade_type", "other");
        }
        AppApiService.getInstance().milletLogs(params, new NetObserver<BaseResponse<List<BeanCommentResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription goes to the base class's composite so it can be disposed
                // together with the others.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BeanCommentResponse>> response) {
                List<BeanCommentResponse> data = response.getData();
                // A non-empty page with offset above zero came from load-more and is appended. At
                // offset zero it is the first page or a refresh, so it replaces the list and
                // leaves the success state showing.
                if (data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        beanCommentAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        beanCommentAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty page at offset zero means there is nothing to show, so the empty
                    // state appears. An empty later page means the end was reached, and load-more
                    // is closed for good.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Both animations are ended because the failed request may have come from either a
                // refresh or a load-more.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback. Every other failure code shows ErrorCallback.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }
}
