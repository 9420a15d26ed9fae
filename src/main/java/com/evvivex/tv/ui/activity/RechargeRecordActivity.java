/*
 * Shows one of three paged record lists, chosen by the "type" extra: cash logs for "balance",
 * recharge orders for "recharge", and purchase records for any other value, including none.
 * initView creates only the adapter for that type, and initListener and loadData repeat the same
 * type tests to reach it, so the three must stay in step. Pull-to-refresh resets offset to zero,
 * and load-more sets it to the adapter's item count. loadData sends offset to the matching API
 * call, and each success callback uses offset > 0 to decide between appending a page and replacing
 * the list.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.entity.response.BuyRecordResponse;
import com.evvivex.tv.entity.response.CashRecodResponse;
import com.evvivex.tv.entity.response.RechargeResponse;
import com.evvivex.tv.ui.adapter.CashRecordAdapter;
import com.evvivex.tv.ui.adapter.RechargeAdapter;
import com.evvivex.tv.ui.adapter.RechargeRecordAdapter;
import com.evvivex.tv.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 充值记录
 * </pre>
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Only one of the three adapters is created, in initView, and the other two stay null, so any
     * code that touches them must sit behind the same type check.
     */
    private RechargeAdapter rechargeAdapter;

    private CashRecordAdapter cashRecordAdapter;

    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * Selects the list; null or any unrecognised value falls through to purchase records in every
     * type test.
     */
    private String type;
    /**
     * Row index the next request starts from; zero means a first load or refresh, and anything
     * larger means load-more.
     */
    private int offset = 0;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the region handed to the load service, whose empty and success
        // states loadData switches between.
        return mRefreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses light status-bar icons over the page
        // background colour.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Bundle.getString returns null for an absent key, which selects purchase records.
        type = bundle.getString("type");
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // The literal comes first so a null type compares false rather than throwing.
        if ("balance".equals(type)) {
            setUpBackToolbar(getString(R.string.balance_record));
            cashRecordAdapter = new CashRecordAdapter();
            mRecyclerView.setAdapter(cashRecordAdapter);
        } else if ("recharge".equals(type)) {
            setUpBackToolbar(getString(R.string.czjl));
            rechargeAdapter = new RechargeAdapter();
            mRecyclerView.setAdapter(rechargeAdapter);
        } else {
            setUpBackToolbar(getString(R.string.buy_record));
            rechargeRecordAdapter = new RechargeRecordAdapter();
            mRecyclerView.setAdapter(rechargeRecordAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener handles both gestures; they differ only in how offset is set before the
        // shared loadData call.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if ("balance".equals(type)) {
                    // Offset becomes the number of rows already shown: with 10 purchase records
                    // loaded, the next request asks from offset 10. If the list is empty, offset
                    // stays 0 and the result is handled like a refresh.
                    offset = cashRecordAdapter.getItemCount();
                } else if ("recharge".equals(type)) {
                    offset = rechargeAdapter.getItemCount();
                } else {
                    offset = rechargeRecordAdapter.getItemCount();
                }
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Zero makes the success callback replace the list instead of appending to it.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The balance request sends only offset and leaves page size to the server, while the two
        // other branches add length 10.
        map.put("offset", offset);
        if ("balance".equals(type)) {
            AppApiService.getInstance().getCashLogs(map, new NetObserver<BaseResponse<List<CashRecodResponse>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    // Registers the subscription with the activity's composite so it is tracked
                    // with the activity's other requests.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<CashRecodResponse>> response) {
                    List<CashRecodResponse> data = response.getData();
                    // A non-empty page with offset > 0 is appended and ends load-more; with offset
                    // 0 it replaces the list, shows the content state and re-enables load-more,
                    // which an earlier empty page may have turned off.
                    if (data.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            cashRecordAdapter.addData(data);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            cashRecordAdapter.setNewData(data);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // An empty result on a first load shows the empty placeholder; on
                        // load-more it marks the end, so further pulls stop requesting.
                        if (offset == 0) {
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Toasty.info(mthis, "提现记录：error").show();
                    // unbind nulls mRefreshLayout, so a response arriving after the views are
                    // released must not touch it; both finish calls stop whichever spinner is
                    // running.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else if (!"recharge".equals(type)) {
            map.put("length", 10);
            AppApiService.getInstance().buyRecord(map, new NetObserver<BaseResponse<List<BuyRecordResponse>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<BuyRecordResponse>> response) {
                    List<BuyRecordResponse> data = response.getData();
                    if (data.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            rechargeRecordAdapter.addData(data);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeRecordAdapter.setNewData(data);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        if (offset == 0) {
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Toasty.info(mthis, "购买记录：error").show();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else if ("recharge".equals(type)) {
            map.put("length", 10);
            AppApiService.getInstance().getOrders(map, new NetObserver<BaseResponse<List<RechargeResponse>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<RechargeResponse>> response) {
                    List<RechargeResponse> data = response.getData();
                    if (data.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            rechargeAdapter.addData(data);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeAdapter.setNewData(data);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        if (offset == 0) {
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Unlike the other two branches, no toast is shown on failure; only the
                    // spinners are stopped.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }

    }

    @Override
    protected int getInflaterLayout() {
        // Reuses the blacklist layout, whose recyclerView_blacklist and refreshLayout_blacklist
        // ids are the ones bound to the two fields.
        return R.layout.activity_blacklist;
    }
}
