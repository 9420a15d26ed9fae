/*
 * Shows a paged list of invited friends under a header with the invite count and reward total. The
 * header values come from the Bundle filled by InviteFriendActivity. Pull-to-refresh and load-more
 * both set offset and call loadData. loadData sends offset to getList and either replaces or
 * extends the shared data list, then updates the refresh footer and the load-service state view.
 * The title icon opens the invite apply URL when one was passed in.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.evvivex.tv.entity.response.InviteFriendListResponse;
import com.evvivex.tv.ui.adapter.InviteFriendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendListActivity extends BaseActivity {
	@BindView(R.id.invite_people_nums)
	TextView invite_people_nums;
	@BindView(R.id.invite_acounts_income)
	TextView invite_acounts_income;
	@BindView(R.id.cons_invite)
	ConstraintLayout cons_invite;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.iv_title_right)
	ImageView ivTitleRight;

	/**
	 * Filled only by loadData and handed to the adapter, which is notified after each change.
	 */
	private List<InviteFriendListResponse> data;
	private InviteFriendAdapter inviteFriendAdapter;
	/**
	 * Number of items already shown, sent with each request: 0 on refresh and data.size() on load
	 * more.
	 */
	private int offset = 0;
	/**
	 * 被邀请人数
	 */
	private int invitePeopleNum;
	/**
	 * 奖励米粒数
	 */
	private int reward_millet;
	/***
	 * 邀请链接-来自邀请界面的传参
	 */
	private String invitApplyUrl;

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
		return R.layout.activity_headinvitefriend;
	}

	@Override
	protected View layoutLoadService() {
		// The load service wraps the refresh layout, so empty, error and data callbacks replace
		// the list area.
		return mRefreshLayout;
	}

	@Override
	protected boolean isInitLoadService() {
		return true;
	}

	@Override
	protected void parseInt(Bundle intent) {
		super.parseInt(intent);
		// Missing extras fall back to 0, 0 and an empty URL.
		invitePeopleNum = intent.getInt("invite_people_num", 0);
		reward_millet = intent.getInt("reward_millet", 0);
		invitApplyUrl = intent.getString("invite_apply_url", "");

	}

	@Override
	protected void initView() {
		super.initView();
		cons_invite.setVisibility(View.VISIBLE);
		setUpBackToolbar("邀请列表");
		ivTitleRight.setImageResource(R.mipmap.ic_follow_add);
		data = new ArrayList<>();
		recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
		inviteFriendAdapter = new InviteFriendAdapter(data);
		recyclerView.setAdapter(inviteFriendAdapter);
		// Concatenating with "" turns the ints into text; for example, 5 becomes "5".
		invite_people_nums.setText("" + invitePeopleNum);
		invite_acounts_income.setText("" + reward_millet);
		// The icon is shown only when there is a URL to open.
		if (!TextUtils.isEmpty(invitApplyUrl)) {
			ivTitleRight.setVisibility(View.VISIBLE);
		} else {
			ivTitleRight.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		super.initListener();

		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Continues from the current item count; for example, with 20 items loaded the
				// next request sends offset 20.
				offset = data.size();
				loadData();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// A refresh restarts from the first page, and the non-empty success path clears
				// the old items.
				offset = 0;
				loadData();
			}
		});
		ivTitleRight.setOnClickListener(v -> {
					// Opens the URL passed from the invite screen through JsToJumpUtil.
					JsToJumpUtil.getInstance().JsTo(invitApplyUrl, this,"",false);
				}
		);
	}

	@Override
	protected void initData() {
		super.initData();
		// The first page is requested with offset 0.
		loadData();
	}

	@Override
	protected void loadData() {
		super.loadData();
		Map<String, Object> map = new HashMap<>();
		map.put("offset", offset);
		AppApiService.getInstance().getList(map, new NetObserver<BaseResponse<List<InviteFriendListResponse>>>(mthis, false) {
			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse<List<InviteFriendListResponse>> response) {
				List<InviteFriendListResponse> result = response.getData();
				// A non-empty page with offset above 0 is appended. A non-empty page at offset 0
				// replaces the list, shows the content and re-enables load more.
				if (result.size() > 0) {
					if (offset > 0) {
						mRefreshLayout.finishLoadMore();
					} else {
						data.clear();
						mRefreshLayout.finishRefresh();
						// Needed because an earlier empty or failed first page may have left a
						// callback view showing.
						loadService.showSuccess();
						mRefreshLayout.setNoMoreData(false);
					}
					data.addAll(result);
					inviteFriendAdapter.notifyDataSetChanged();
				} else {
					// An empty first page shows the empty state. An empty later page ends load
					// more, for example when offset 20 returns nothing.
					if (offset == 0) {
						mRefreshLayout.finishRefresh();
						loadService.showCallback(EmptyCallback.class);
					} else {
						mRefreshLayout.finishLoadMoreWithNoMoreData();
					}
				}
			}

			@Override
			public void onError(final int code, String error) {
				// Both animations are finished, because this handler does not know whether a
				// refresh or a load more failed.
				if (mRefreshLayout != null) {
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
				switch (code) {
					// Code 600 selects DataCallback; every other code selects ErrorCallback.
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
}
