/*
 * Lets the user pick topics from a paged list fetched from the server and returns the picks to the
 * caller. initView creates the list and the adapter that shares it, initData triggers the first
 * loadData, and the refresh and load-more callbacks reset or advance offset before calling
 * loadData again. Item clicks keep topicMap in step with the adapter's selection, keyed by list
 * position. Confirming turns the selected entries into TopicModel objects and hands them back
 * through setResult; cancelling or choosing no topic just finishes.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.TopicBean;
import com.evvivex.tv.ui.adapter.TopicAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 话题选择
 **/
public class TopicActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView rlvTopicList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TopicAdapter topicAdapter;
    /**
     * Shared with the adapter, so changes here show up only after notifyDataSetChanged.
     */
    private List<TopicBean> data;
    /**
     * Selected topics keyed by adapter position.
     */
    private SimpleArrayMap<Integer, TopicBean> topicMap;

    /**
     * Number of items already loaded, sent to the server as the paging offset; 0 means the first
     * page.
     */
    private int offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        topicMap = new SimpleArrayMap<>();
        topicAdapter = new TopicAdapter(data);
        rlvTopicList.setLayoutManager(new LinearLayoutManager(this));
        rlvTopicList.setAdapter(topicAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The boolean from setSelection decides the case: true adds the tapped item, false
            // removes it, and the containsKey check skips positions that were never added.
            if(topicAdapter.setSelection(position)){
                topicMap.put(position, topicAdapter.getItem(position));
            }else{
                if(topicMap.containsKey(position)){
                    topicMap.remove(position);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the items already shown; with 20 rows loaded the
                // request sends offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the shown list at once and resets to the first page, so onSuccess treats
                // the answer as a refresh.
                data.clear();
                topicAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });
    }

    @OnClick({R.id.text_cancel, R.id.text_notTopic, R.id.text_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clears the selection, then falls through to the cancel case and finishes without
            // setting a result.
            case R.id.text_notTopic:  //不选择
                topicMap.clear();
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:   //确认
                List<TopicModel> topics = new ArrayList<>();
                // Entries with an empty topic id are skipped, so the returned list can be shorter
                // than the selection.
                for (int i = 0; i < topicMap.size(); i++) {
                    TopicBean topic = topicMap.valueAt(i);
                    if(!TextUtils.isEmpty(topic.getTopic_id())){
                        topics.add(new TopicModel(topic.getTitle(), topic.getTopic_id()));
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) topics);
                // The caller receives the list under the extra "info" with result code 2035.
                setResult(2035, intent);
                finish();
                break;
        }
    }

    @Override
    protected View layoutLoadService() {
        // The load-state views (empty, error, data) are shown in place of the refresh layout.
        return refreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String ,Object> params = new HashMap<>();
        // offset is copied into the request here; the callbacks below read the field again when
        // the answer arrives.
        params.put("offset",offset);
        AppApiService.getInstance().getTopic(params, new NetObserver<BaseResponse<List<TopicBean>>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicBean>> response) {
                // This local list shadows the field, which is why the field is reached through
                // TopicActivity.this.data below.
                List<TopicBean> data = response.getData();
                // A non-empty page at offset 0 replaces the list, shows the content, ends the
                // refresh and re-enables load-more; at a later offset it only ends load-more; both
                // then append the page.
                if(data.size() > 0){
                    if(offset > 0){
                        refreshLayout.finishLoadMore();
                    }else{
                        TopicActivity.this.data.clear();
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                    TopicActivity.this.data.addAll(data);
                    topicAdapter.notifyDataSetChanged();
                }else{
                    // An empty page at offset 0 shows the empty view; at a later offset it ends
                    // load-more with the no-more-data state, which stops further load-more calls.
                    if(offset == 0){
                        TopicActivity.this.data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both refresh and load-more are ended, since the failed request may have come
                // from either path.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                switch (code) {
                    // Code 600 shows DataCallback; every other code shows ErrorCallback.
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic;
    }
}
