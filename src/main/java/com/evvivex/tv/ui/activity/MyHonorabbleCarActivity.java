/*
 * Lists the items returned by getUserProps and lets each row's tv_state button switch whether that
 * item is in use. Pull to refresh and initData both call loadData, which replaces the adapter
 * contents or shows EmptyCallback. A tv_state tap sends the item id to useProps, sets the item's
 * is_use from the reply, redraws the row, shows a toast and reloads the whole list.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.entity.response.MyHonorableCarResponse;
import com.evvivex.tv.entity.response.MyHonorableResponse;
import com.evvivex.tv.ui.adapter.MyHonorableCarAdapter;
import com.evvivex.tv.widget.toast.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：我的座驾
 */
public class MyHonorabbleCarActivity extends BaseActivity {


    @BindView(R.id.recyclerView_my_car)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_my_car)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView; the child-click listener and loadData both use it, so initView has to
     * run before them.
     */
    private MyHonorableCarAdapter myHonorableCarAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的座驾");
        myHonorableCarAdapter = new MyHonorableCarAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mRecyclerView.setAdapter(myHonorableCarAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the full list; no offset or page is involved.
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Only the tv_state child is handled; clicks on other child ids fall through the switch.
        myHonorableCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_state:
                        // The callback below captures item, so the object updated on success is
                        // the one that was tapped.
                        MyHonorableCarResponse item = myHonorableCarAdapter.getData().get(position);
                        //status 0 未使用 1使用中
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", item.getId());

                        AppApiService.getInstance().useProps(map, new NetObserver<BaseResponse<MyHonorableResponse>>(MyHonorabbleCarActivity.this.mthis, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MyHonorableResponse> myHonorableResponseBaseResponse) {
                                MyHonorableResponse data = myHonorableResponseBaseResponse.getData();
                                String s = "";
                                // The reply's int is_use picks the new state: 0 stores "0" with
                                // the text 取消座驾, and anything else stores "1" with 使用座驾. Example:
                                // a reply of 1 stores "1" and toasts 使用座驾成功！.
                                if (data.getIs_use() == 0) {
                                    item.setIs_use("0");
                                    s = "取消座驾";
                                } else {
                                    item.setIs_use("1");
                                    s = "使用座驾";
                                }
                                // The row is redrawn at once from the edited item; loadData then
                                // fetches the full list, and setNewData replaces it with the
                                // server's copy.
                                myHonorableCarAdapter.notifyItemChanged(position);
                                T.showAnimSuccessToast(MyHonorabbleCarActivity.this.mthis, s + "成功！");
                                loadData();
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });


                        break;
                }
            }
        });
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends null instead of a parameter map; the disposable joins the activity's composite
        // disposable, like the useProps request above.
        AppApiService.getInstance().getUserProps(null, new NetObserver<BaseResponse<List<MyHonorableCarResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyHonorableCarResponse>> basicUserResponseBaseResponse) {
                // finishRefresh runs before the size check, so the header stops for empty and
                // non-empty results alike.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                List<MyHonorableCarResponse> data = basicUserResponseBaseResponse.getData();
                // Non-empty data replaces the adapter list through setNewData; empty data shows
                // EmptyCallback and leaves the old rows in the adapter.
                if (data.size() > 0) {
                    loadService.showSuccess();
                    myHonorableCarAdapter.setNewData(data);

                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failure only stops the header and footer; loadService keeps the state it showed
                // before.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_honorable_car;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
