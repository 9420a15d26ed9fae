/*
 * Screen that lists song-sheet categories fetched from the server and opens a recommendation
 * screen for the tapped one. parseInt reads title and flag from the launch bundle, initView builds
 * the toolbar and list, initData triggers loadData, and initListener wires item taps. The adapter
 * is created in initView, so initListener relies on initView having run first. The activity
 * registers itself with MyApplication in initView and removes itself in onDestroy.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.CategoryListBean;
import com.evvivex.tv.ui.adapter.SongSheetListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongSheetListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Decides in onSuccess whether a response appends to the list or replaces it; nothing shown
     * here changes it from 0.
     */
    private int offset = 0;
    private String title;
    /**
     * Holds the item list from the latest successful response.
     */
    private List<CategoryListBean.ItemBean> data;
    private SongSheetListAdapter songSheetListAdapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Compared with "ksong" to choose the screen opened on item tap.
     */
    private String flag;
    private Intent intent;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // getString returns null for a missing key, so title and flag may be null; a null flag
        // makes TextUtils.equals false and tapped items open MusicRecommendActivity.
        title = bundle.getString("title");
        flag = bundle.getString("flag");
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with finishActivity in onDestroy.
        MyApplication.getInstance().addActivity(mthis);
        // Uses title from parseInt, so parseInt must run before initView.
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        songSheetListAdapter = new SongSheetListAdapter();
        mRecyclerView.setAdapter(songSheetListAdapter);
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
    protected void initListener() {
        super.initListener();
        // Reads the tapped item from the adapter by position. flag "ksong" opens
        // KMusicRecommendActivity, any other value, including null, opens MusicRecommendActivity.
        songSheetListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryListBean.ItemBean itemBean = songSheetListAdapter.getItem(position);
            if(TextUtils.equals(flag,"ksong")){
                intent = new Intent(mthis, KMusicRecommendActivity.class);
            }else {
                intent = new Intent(mthis, MusicRecommendActivity.class);
            }
            // The next screen receives the category id and title under these extra keys.
            intent.putExtra("category_id",itemBean.getCategory_id());
            intent.putExtra("title",itemBean.getTitle());
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // The only request parameter is the API version; offset is not sent.
        params.put("api_v", "v2");
        AppApiService.getInstance().categoryList(params,new NetObserver<BaseResponse<CategoryListBean>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // Gives the subscription to the activity's composite disposable rather than
                // leaving it untracked.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> data) {
                // getItem on the response's data drives the rest of onSuccess. With offset 0, a
                // non-empty list replaces the adapter's data and shows the success view, and an
                // empty list shows EmptyCallback.
                CategoryListBean temp = data.getData();
                SongSheetListActivity.this.data = temp.getItem();
                if(SongSheetListActivity.this.data.size()>0){
                    if(offset>0){
                        songSheetListAdapter.addData(SongSheetListActivity.this.data);
                        mRefreshLayout.finishLoadMore();
                    }else{
                        songSheetListAdapter.setNewData(SongSheetListActivity.this.data);
                        loadService.showSuccess();
                    }
                    // After a non-empty page the refresh layout is told more data may follow,
                    // re-enabling load-more.
                    mRefreshLayout.setNoMoreData(false);
                }else{
                    // Tells the adapter no further pages follow before the empty or no-more state
                    // is shown.
                    songSheetListAdapter.loadMoreEnd();
                    if(offset==0){
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The binding's unbind nulls mRefreshLayout, so a late error callback checks it
                // before stopping the refresh and load-more spinners.
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // code 600 shows the no-data view, anything else the error view
                if(code == 600){
                    // loadService is checked the same way before switching to the no-data view.
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }else{
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the list MyApplication keeps, matching addActivity in
        // initView.
        MyApplication.getInstance().finishActivity(mthis);
    }
}
