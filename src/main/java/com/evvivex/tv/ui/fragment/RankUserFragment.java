/*
 * Shows a paged ranking of users for one interval in a RecyclerView inside a SmartRefreshLayout,
 * using getHeroesRank with an offset. The first page fills a header view with the top three
 * entries and animates them into place. Rows from the fourth on go to the adapter's list, and
 * later pages are appended to that list. mList keeps every row received so far, and its size
 * becomes the offset of the next page, while data is the list the adapter draws from. So a refresh
 * must clear both lists and reset index to zero before loading. Taps on rows or header avatars
 * open HomePageActivity for shown users, and header follow labels call masterFollow and show the
 * returned status.
 */
package com.evvivex.tv.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.entity.response.bean.HeroesRankBean;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.RankUserAdapter;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.AvatarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankUserFragment extends BaseFragment {

    /**
     * Every row received since the last refresh, including the three shown in the header; its size
     * is the offset requested by the next load-more.
     */
    private List<HeroesRankBean.ListBean> mList;
    /**
     * Offset sent with the next request; zero marks a first page, which loadData treats as a
     * reload that rebuilds the header.
     */
    private int index = 0;
    /**
     * Ranking interval passed in through newInstance and sent unchanged as the interval request
     * parameter.
     */
    private String interval;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private RankUserAdapter rankAdapter;
    /**
     * Backing list handed to rankAdapter, so it is only changed in place and never reassigned; it
     * holds ranked rows from the fourth onward.
     */
    private List<HeroesRankBean.ListBean> data;

    /**
     * Stores the interval in the arguments bundle so it survives fragment re-creation;
     * managerArguments reads it back under the same key.
     */
    public static RankUserFragment newInstance(String interval) {
        RankUserFragment fragment = new RankUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Reads from getArguments() rather than the passed bundle; when the key is missing the
        // interval becomes "0".
        this.interval = getArguments().getString("interval", "0");
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this same list instance, so later addAll and clear calls on data
        // show up after notifyDataSetChanged.
        data = new ArrayList<>();
        rankAdapter = new RankUserAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // mList must exist before loadData runs, because its success callback appends to it.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next offset is the number of rows received so far; for example, after a
                // first page of 20 rows the next request asks for offset 20.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both lists are emptied and index is reset, so the next success takes the index
                // == 0 path and rebuilds the header instead of appending.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Starts a load-more when the scroll state changes while the last visible position
                // is exactly four before the end. For example, position 16 triggers it when the
                // layout manager reports 20 items. The Loading check keeps a second load from
                // starting while one is still running.
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (findLastVisibleItemPosition == view.getLayoutManager().getItemCount() - 4) {
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's own data list, which is the same list as the
                // data field.
                final HeroesRankBean.ListBean bean = rankAdapter.getData().get(position);
                // Clicks for which FastClickUtil.isFastClick returns true are dropped, so rapid
                // repeat taps do nothing.
                if (!FastClickUtil.isFastClick()) {
                    // Only users whose is_show equals "1" open HomePageActivity with their
                    // user_id; anyone else gets an info toast saying the user is hidden.
                    if (bean.getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", bean.getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }

                }

            }
        });
    }

    @Override
    protected void loadData() {
        // Request parameters are the interval and the current index as offset; callers set index
        // before calling, because the response is appended rather than replacing anything.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        AppApiService.getInstance().getHeroesRank(map,
                new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Hands the subscription to the fragment's composite disposable so it is
                        // collected with the fragment's other requests.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HeroesRankBean> response) {
                        // Rows of this page only; the branches below use its size, and index tells
                        // them whether it is a first page.
                        List<HeroesRankBean.ListBean> list = response.getData().getList();

                        // Rows go into mList before branching, so the offset grows by the full
                        // page size even for a first page whose top three go to the header.
                        mList.addAll(list);
                        if (list.size() > 0) {
                            // A non-empty first page builds the header and shows content. It then
                            // clears any earlier no-more-data state and ends the refresh
                            // animation. Later pages only append to data and end the load-more
                            // animation.
                            if (index == 0) {
                                addHead(list);
                                loadService.showSuccess();
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                data.addAll(list);
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // An empty first page shows the empty state. An empty later page ends
                            // load-more with no more data, and that lasts until a first page with
                            // rows calls setNoMoreData(false).
                            if (index == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Runs after every success branch, so additions to data made here or
                        // inside addHead are drawn.
                        rankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The null checks cover callbacks that arrive after the views are gone.
                        // Both finish calls are made because either a refresh or a load-more may
                        // be pending.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Code 600 shows DataCallback and any other code shows ErrorCallback. This
                        // happens on a failed load-more as well as on a failed first page.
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

    /**
     * Builds a fresh header from layout_rank_head for the first rows of a first page and wires
     * clicks and animations according to how many rows exist. It fills the top spots and moves
     * rows from the fourth on into data. It returns early, leaving data untouched, when the
     * fragment has no activity.
     */
    private void addHead(List<HeroesRankBean.ListBean> list) {
        if (getActivity() == null) {
            return;
        }
        // Inflated with no parent; the adapter attaches it when it is set as the header at the
        // end.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = headView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headView.findViewById(R.id.ll_three);
        //第一名
        AvatarView avatarFirst = headView.findViewById(R.id.av_first);
        TextView nameFirst = headView.findViewById(R.id.text_firstUserName);
        ImageView levelFirst = headView.findViewById(R.id.iv_firstLevel);
        ImageView ivFirst = headView.findViewById(R.id.iv_first);
        TextView incomeFirst = headView.findViewById(R.id.text_firstIncome);
        TextView followFirst = headView.findViewById(R.id.text_firstFollow);
        View showFirst = headView.findViewById(R.id.show_first);
        ImageView masaikeFirst = headView.findViewById(R.id.iv_masaike_first);
        //第二名
        AvatarView avatarSecond = headView.findViewById(R.id.av_second);
        TextView nameSecond = headView.findViewById(R.id.text_secondUserName);
        ImageView levelSecond = headView.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = headView.findViewById(R.id.iv_second);
        TextView incomeSecond = headView.findViewById(R.id.text_secondIncome);
        TextView followSecond = headView.findViewById(R.id.text_secondFollow);
        View showSecond = headView.findViewById(R.id.show_second);
        ImageView masaikeSecond = headView.findViewById(R.id.iv_masaike_second);
        //第三名
        AvatarView avatarThree = headView.findViewById(R.id.av_three);
        TextView nameThird = headView.findViewById(R.id.text_threeUserName);
        ImageView levelThird = headView.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = headView.findViewById(R.id.iv_three);
        TextView incomeThird = headView.findViewById(R.id.text_threeIncome);
        TextView followThird = headView.findViewById(R.id.text_threeFollow);
        View showThird = headView.findViewById(R.id.show_third);
        ImageView masaikeThird = headView.findViewById(R.id.iv_masaike_third);

        int size = list.size();
        // This switch only wires listeners and animations. A size of 1 wires the first spot, 2
        // wires the first two, and any larger count wires all three; case 0 does nothing.
        switch (size) {
            case 0:

                break;
            case 1:
                // Same rule as row clicks: a shown user opens HomePageActivity, and a hidden one
                // gets the hidden-user toast.
                avatarFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                followFirst.setOnClickListener(v -> {
                    // The label view is passed along so setManager can rewrite its text from the
                    // follow response.
                    setManager(list.get(0).getUser_id(), followFirst);
                });
                // The first-place image slides first. When that animation ends, the occupied spots
                // fade in and are made visible, while unoccupied spots are set INVISIBLE so they
                // keep their space.
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                break;
            case 2:
                followFirst.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), followFirst);
                });
                followSecond.setOnClickListener(v -> {
                    setManager(list.get(1).getUser_id(), followSecond);
                });
                avatarFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avatarSecond.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The second-place image starts its own slide 200 ms after the first-place slide
                // was started.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing null means no listener; the fade-in of the spots depends only on
                        // the first-place animation ending.
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                    }
                }, 200);
                break;
            default:
                followFirst.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), followFirst);
                });
                followSecond.setOnClickListener(v -> {
                    setManager(list.get(1).getUser_id(), followSecond);
                });
                followThird.setOnClickListener(v -> {
                    setManager(list.get(2).getUser_id(), followThird);
                });
                avatarFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avatarSecond.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avatarThree.setOnClickListener(v -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // Staggered starts: the second image slides after 200 ms and the third 200 ms
                // after that, about 400 ms after the first.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, null);
                            }
                        }, 200);
                    }
                }, 200);
                break;
        }

        //填充前三名数据，其余放入列表
        if (list.size() == 1) {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                showFirst.setVisibility(View.VISIBLE);
                masaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avatarFirst);
                nameFirst.setText(list.get(0).getNickname());
                // The level number is turned into a string by concatenation because getLevelRes
                // takes a string.
                levelFirst.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                showFirst.setVisibility(View.GONE);
                masaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avatarFirst);
            }
            incomeFirst.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
        } else if (list.size() < 3) {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                showFirst.setVisibility(View.VISIBLE);
                masaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avatarFirst);
                nameFirst.setText(list.get(0).getNickname());
                levelFirst.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                showFirst.setVisibility(View.GONE);
                masaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avatarFirst);
            }
            incomeFirst.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());

            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                showSecond.setVisibility(View.VISIBLE);
                masaikeSecond.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avatarSecond);
                nameSecond.setText(list.get(1).getNickname());
                levelSecond.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                showSecond.setVisibility(View.GONE);
                masaikeSecond.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avatarSecond);
            }
            incomeSecond.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
        } else {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                showFirst.setVisibility(View.VISIBLE);
                masaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avatarFirst);
                nameFirst.setText(list.get(0).getNickname());
                levelFirst.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                showFirst.setVisibility(View.GONE);
                masaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avatarFirst);
            }
            incomeFirst.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());

            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                showSecond.setVisibility(View.VISIBLE);
                masaikeSecond.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avatarSecond);
                nameSecond.setText(list.get(1).getNickname());
                levelSecond.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                showSecond.setVisibility(View.GONE);
                masaikeSecond.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avatarSecond);
            }
            incomeSecond.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());

            if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                showThird.setVisibility(View.VISIBLE);
                masaikeThird.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), avatarThree);
                nameThird.setText(list.get(2).getNickname());
                levelThird.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            } else {
                showThird.setVisibility(View.GONE);
                masaikeThird.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avatarThree);
            }
            incomeThird.setText(AppConfig.APP_BALANCE_UNIT + list.get(2).getMillet());
            // Only with three or more rows do the remaining rows reach the adapter. For example,
            // 20 rows put 3 in the header and 17 in data, while pages of one or two rows add
            // nothing to data.
            data.addAll(list.subList(3, list.size()));
        }
        // Each first page builds a new header and sets it on the adapter here.
        rankAdapter.setHeaderView(headView);
    }

    /**
     * Sends a follow request for userId and updates the given label from the returned status: 1
     * shows the followed text, and any other value shows the follow text.
     */
    private void setManager(String userId, TextView text_firstFollow) {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showDialog("关注中...", false);

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> t) {
                dismissDialog();
                // The label reflects the server's reported status rather than flipping locally, so
                // repeated taps follow whatever the server returns.
                if (t.getData().getStatus() == 1) {
                    text_firstFollow.setText("已关注");
                } else {
                    text_firstFollow.setText("关注");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error only the dialog closes; the label keeps its current text.
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's own disposables before the base class teardown; the null check
        // covers destruction before initView has created the adapter.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
