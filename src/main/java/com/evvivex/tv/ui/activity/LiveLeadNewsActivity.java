/*
 * Shows a paged list of live-news articles from getArticleList and opens an article's H5 page when
 * it is tapped. loadData sends the current offset and wraps each returned article in a
 * LiveNewLeadSection. The section's type depends on how many images the article has. A refresh
 * sets offset to 0 and replaces the list; load-more sets it to the row count and appends, and an
 * empty later page ends paging.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.entity.response.LiveNewLeadResponse;
import com.evvivex.tv.entity.response.LiveNewLeadSection;
import com.evvivex.tv.ui.adapter.LiveLeadNewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLeadNewsActivity extends BaseActivity {

  @BindView(R.id.refreshLayout_blacklist)
  SmartRefreshLayout mRefreshLayout;//刷新控件
  @BindView(R.id.recyclerView_blacklist)
  RecyclerView mRecyclerView;
  /**
   * Vertical separator drawn between rows with the custom_divider drawable.
   */
  private DividerItemDecoration divider;
  /**
   * Rows already shown, sent as the request offset; 0 means the result replaces the list instead
   * of being appended.
   */
  private int offset = 0;
  private LiveLeadNewAdapter liveLeadNewAdapter;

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
  protected void initView() {
    super.initView();
    setUpBackToolbar("直播头条");
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
    // Built with no data; rows arrive through setNewData or addData in loadData.
    liveLeadNewAdapter = new LiveLeadNewAdapter(0, null);
    divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
    mRecyclerView.addItemDecoration(divider);
    mRecyclerView.setAdapter(liveLeadNewAdapter);
  }

  @Override
  protected View layoutLoadService() {
    return mRefreshLayout;
  }

  @Override
  protected boolean isInitLoadService() {
    return true;
  }

  @Override
  protected int getInflaterLayout() {
    // Uses the blacklist layout, whose refresh layout and list ids are the ones bound above.
    return R.layout.activity_blacklist;
  }

  @Override
  protected void initData() {
    super.initData();
    loadData();
  }

  @Override
  protected void loadData() {
    super.loadData();
    Map<String, Object> map = new HashMap<>();
    map.put("offset", offset);
    AppApiService.getInstance().getArticleList(map, new NetObserver<BaseResponse<List<LiveNewLeadResponse>>>(mthis, false) {
      @Override
      public void disposable(Disposable d) {
        addCompositeDisposable(d);
      }

      @Override
      public void onSuccess(BaseResponse<List<LiveNewLeadResponse>> result) {
        List<LiveNewLeadResponse> data = result.getData();
        List<LiveNewLeadSection> data1 = new ArrayList<>();
        if (data.size() > 0) {
          for (LiveNewLeadResponse liveNewLeadResponse : data) {
            int sizes = liveNewLeadResponse.getImageList().size();
            // One or two images give section type 1; any other count, including 0 or 3 or more,
            // gives type 2. An article with 3 images becomes type 2.
            switch (sizes) {
              case 1:
              case 2:
                data1.add(new LiveNewLeadSection(1, liveNewLeadResponse));
                break;
              default:
                data1.add(new LiveNewLeadSection(2, liveNewLeadResponse));
                break;
            }
          }
          // Pages after the first are appended. The first page replaces the list, turns load-more
          // back on and shows the content.
          if (offset > 0) {
            mRefreshLayout.finishLoadMore();
            liveLeadNewAdapter.addData(data1);
          } else {
            mRefreshLayout.finishRefresh();
            liveLeadNewAdapter.setNewData(data1);
            mRefreshLayout.setNoMoreData(false);
            loadService.showSuccess();
          }
        } else {
          // An empty first page shows the empty page; an empty later page ends paging.
          if (offset == 0) {
            mRefreshLayout.finishRefresh();
            loadService.showCallback(EmptyCallback.class);
          } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
      }

      @Override
      public void onError(int code, String msg) {
        // A failure only stops the indicators and leaves the page state unchanged.
        if (mRefreshLayout != null) {
          mRefreshLayout.finishRefresh();
          mRefreshLayout.finishLoadMore();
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
        // With 15 rows shown, the next request uses offset 15.
        offset = liveLeadNewAdapter.getItemCount();
        loadData();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Offset 0 makes the result replace the current rows.
        offset = 0;
        loadData();
      }
    });
    liveLeadNewAdapter.setOnItemClickListener((adapter, view, position) -> {
      LiveNewLeadSection item = liveLeadNewAdapter.getItem(position);
      // Opens the article's H5 url through JsToJumpUtil.
      JsToJumpUtil.getInstance().JsTo(item.getLiveNewLeadResponse().getH5_url(), mthis, "",false);
    });
  }
}
