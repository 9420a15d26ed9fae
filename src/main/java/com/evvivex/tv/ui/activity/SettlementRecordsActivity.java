/*
 * Shows a paged list of settlement records with sticky headers. getData sends offset and year to
 * getFlowLogs. The server returns groups that each carry a month, month totals and their records.
 * Every record is flattened into data with its group's month and totals copied onto it. An offset
 * of 0 replaces data, while a non-zero offset appends to it. Tapping a header or the choose-time
 * bar opens a year-month picker, which resets offset and reloads for that month. Tapping a row
 * opens CashDetailActivity with that record.
 */
package com.evvivex.tv.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.FlowLogInfo;
import com.evvivex.tv.entity.response.MilletFlowLogInfo;
import com.evvivex.tv.listener.RecyclerItemClickListener;
import com.evvivex.tv.ui.adapter.SettlementRecordsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 结算记录
 */
public class SettlementRecordsActivity extends BaseActivity {

    @BindView(R.id.recyclerView_settlement)
    RecyclerView recyclerViewSettlement;
    @BindView(R.id.refreshLayout_settlement)
    SmartRefreshLayout refreshLayoutSettlement;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.ll_choiceTime)
    LinearLayout llChoiceTime;
    @BindView(R.id.cons_choiceTime)
    ConstraintLayout consChoiceTime;
    /**
     * Number of flattened records already loaded; 0 marks a first page, whose response replaces
     * data.
     */
    private int offset = 0;
    private SettlementRecordsAdapter recordsAdapter;
    private List<FlowLogInfo> data;
    /**
     * Month filter sent with each request; it stays empty until a month is picked, and while empty
     * the empty-state label reads 本月.
     */
    private String year = "";
    private StickyRecyclerHeadersDecoration headersDecor;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * @return 返回一个用于显示空页面或者网络错误页面的目标View
     */
    @Override
    protected View layoutLoadService() {
        // The empty and error screens from loadService cover the refresh layout, not the whole
        // activity.
        return refreshLayoutSettlement;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.balance_record));
        data = new ArrayList<>();
        recordsAdapter = new SettlementRecordsAdapter(this, data);
        recyclerViewSettlement.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSettlement.setAdapter(recordsAdapter);
        // The touch listener in initListener needs this decoration, so it must exist before
        // initListener runs.
        headersDecor = new StickyRecyclerHeadersDecoration(recordsAdapter);
        recyclerViewSettlement.addItemDecoration(headersDecor);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutSettlement.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offset counts flattened records, not month groups: after 20 records are shown,
                // the next request asks for offset 20.
                offset = data.size();
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recyclerViewSettlement, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
                initDatePicker();
            }
        });
        recyclerViewSettlement.addOnItemTouchListener(touchListener);
        recyclerViewSettlement.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            // Headers are drawn by the decoration and are not adapter items, so the touch position
            // indexes data directly.
            FlowLogInfo logInfo = data.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("info", logInfo);
            gotoActivity(CashDetailActivity.class, false, bundle);
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void initDatePicker() {
        TimePickerView pvTime = new TimePickerBuilder(mthis, (date, v) -> {//选中事件回调
            // The picked date keeps only year and month as a "yyyy-MM" string, matching the picker
            // showing just those two columns.
            year = new SimpleDateFormat("yyyy-MM").format(date);
            // Resetting offset makes the response take the first-page branch, which clears the old
            // month's records.
            offset = 0;
            getData();
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.textColor7))
                .setContentTextSize(15)
                .setTitleSize(18)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The callbacks read offset again when the response arrives, so their branch follows its
        // value at that moment.
        map.put("offset", offset);
        map.put("year", year);
        AppApiService.getInstance().getFlowLogs(map, new NetObserver<MilletFlowLogInfo>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(MilletFlowLogInfo milletFlowLogInfo) {
                // Each element is one month group, not a single record.
                List<MilletFlowLogInfo.DataBean.ListBeanX> list = milletFlowLogInfo.getData().getList();
                if (list.size() > 0) {
                    // A first page shows content, re-arms load-more that an earlier empty page may
                    // have ended, and drops old records before adding.
                    if (offset == 0) {
                        loadService.showSuccess();
                        refreshLayoutSettlement.setNoMoreData(false);
                        refreshLayoutSettlement.finishRefresh();
                        data.clear();
                    } else {
                        refreshLayoutSettlement.finishLoadMore();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        MilletFlowLogInfo.DataBean.ListBeanX dataBean = list.get(i);
                        List<FlowLogInfo> logInfos = dataBean.getList();
                        for (FlowLogInfo info : logInfos) {
                            // Each record carries its group's month and totals, so the adapter can
                            // build headers from the record alone.
                            info.setMonth(dataBean.getMonth());
                            info.setTotal_millet(dataBean.getTotal_millet());
                            info.setTotal_rmb(dataBean.getTotal_rmb());
                            data.add(info);
                        }
                    }
                    // The choose-time bar is hidden whenever records come back, since headers then
                    // offer the picker.
                    consChoiceTime.setVisibility(View.GONE);
                } else {
                    // An empty first page shows the empty screen plus the choose-time bar labelled
                    // with the chosen month. An empty later page only ends load-more.
                    if (offset == 0) {
                        consChoiceTime.setVisibility(View.VISIBLE);
                        textTime.setText(TextUtils.isEmpty(year) ? "本月" : year);
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutSettlement.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs on both the filled and the empty path, so a cleared list is redrawn too.
                recordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed first page shows the error screen. A failed later page only marks
                // load-more as failed and keeps what is shown.
                if (offset == 0) {
                    refreshLayoutSettlement.finishRefresh(false);
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    refreshLayoutSettlement.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_settlement_records;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @OnClick(R.id.ll_choiceTime)
    public void onViewClicked() {
        initDatePicker();
    }
}
