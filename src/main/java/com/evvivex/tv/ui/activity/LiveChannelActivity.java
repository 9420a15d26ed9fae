/*
 * Lists live channels from the liveChannel endpoint and returns the tapped channel to the caller.
 * initView builds the adapter over mList, and initData fetches the list with parent_id set to
 * type. onSuccess hands the result to the adapter and copies it into mList. Tapping a row sets
 * RESULT_OK with the channel's name and id and finishes, so the caller reads both in its activity
 * result.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.LiveChannelBean;
import com.evvivex.tv.ui.adapter.ChannelListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChannelActivity extends BaseActivity {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView rlvLiveChannel;

  private ChannelListAdapter listAdapter;

  private List<LiveChannelBean> mList;

  /**
   * Sent as parent_id; nothing in this class reassigns it.
   */
  private String type = "";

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
  protected boolean isInitLoadService() {
    return true;
  }

  @Override
  protected View layoutLoadService() {
    return mRefreshLayout;
  }

  @Override
  protected int getInflaterLayout() {
    return R.layout.activity_live_channel;
  }

  @Override
  protected void initView() {
    super.initView();
    // The launching intent must carry extras; their liveType value becomes the toolbar title.
    setUpBackToolbar(getIntent().getExtras().getString("liveType"));
    mList = new ArrayList<>();
    listAdapter = new ChannelListAdapter(mList);
    rlvLiveChannel.setLayoutManager(new LinearLayoutManager(this));
    rlvLiveChannel.setAdapter(listAdapter);
    // Both the list and the refresh layout get the page background colour, the same colour the
    // status bar gets in initImmersionBar.
    rlvLiveChannel.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
    mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
  }

  @Override
  protected void initData() {
    super.initData();
    loadData();
  }

  @Override
  protected void initListener() {
    super.initListener();
    // The result keys must match what the caller reads, including the trailing space in the id
    // key.
    listAdapter.setOnItemClickListener((adapter, view, position) -> {
      LiveChannelBean item = listAdapter.getItem(position);
      Intent intent = new Intent();
      intent.putExtra("liveType_extra", item.getName());
      intent.putExtra("LIVE_CHANNEL_ID ", item.getId());
      setResult(RESULT_OK, intent);
      finish();
    });
  }

  @Override
  protected void loadData() {
    super.loadData();
    Map<String, Object> map = new HashMap<>();
    map.put("parent_id", type);
    AppApiService.getInstance().liveChannel(map, new NetObserver<BaseResponse<List<LiveChannelBean>>>(mthis, false) {
      @Override
      public void disposable(Disposable d) {
        addCompositeDisposable(d);
      }

      @Override
      public void onSuccess(BaseResponse<List<LiveChannelBean>> result) {
        List<LiveChannelBean> data = result.getData();
        // A non-empty list replaces the adapter data; mList is cleared first and then refilled
        // with the same items.
        if (data.size() > 0) {
          mList.clear();
          listAdapter.setNewData(data);
          loadService.showSuccess();
          mRefreshLayout.finishRefresh();
          mList.addAll(data);
          mRefreshLayout.setNoMoreData(false);
        } else {
          // An empty list shows the empty page.
          loadService.showCallback(EmptyCallback.class);
        }
      }

      @Override
      public void onError(int code, String msg) {
        // Stops any refresh or load-more indicator, then picks the page: code 600 shows
        // DataCallback, any other code shows ErrorCallback.
        if (mRefreshLayout != null) {
          mRefreshLayout.finishRefresh();
          mRefreshLayout.finishLoadMore();
        }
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
