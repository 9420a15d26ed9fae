/*
 * Shows a paged contribution ranking for one user, with the top three entries drawn as an animated
 * podium header and the rest as list rows. The arguments set the ranking interval and the user
 * whose ranking is shown. loadData sends these with an offset; its success callback passes the
 * first page to addHead and appends later pages to data. Pull-to-refresh clears both lists and
 * restarts at offset zero. Load-more, started by the refresh layout or by the scroll listener,
 * uses the count of entries received so far as the next offset. Tapping a row or podium avatar
 * opens that user's home page unless the user is hidden, and each podium follow button calls
 * setManager, which relabels the button from the server's reply.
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
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.BeanRankResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.MilletContributionAdapter;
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

public class MilletContributionNewFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Ranking interval sent with every request; it defaults to "0" when the argument is missing.
     */
    private String interval;
    private String flag;
    /**
     * User whose ranking is requested; when it is null or empty, loadData falls back to the
     * logged-in user's id.
     */
    private String anchorUid;
    /**
     * Offset for the next request. It is 0 for the first page and otherwise the number of entries
     * already received, so onSuccess also uses it to tell a first page from a later one.
     */
    private int index = 0;
    /**
     * Every entry received since the last refresh, including the three shown in the header; its
     * size becomes the load-more offset.
     */
    private List<BeanRankResponse.ListBean> mList;
    private MilletContributionAdapter rankAdapter;
    /**
     * Rows shown below the header; unlike mList, it leaves out the top three of the first page.
     */
    private List<BeanRankResponse.ListBean> data;
    private LinearLayoutManager layoutManager;

    /**
     * Stores the three values in the arguments bundle under the same keys that managerArguments
     * reads back.
     */
    public static MilletContributionNewFragment newInstance(String interval, String flag, String anchorUid) {
        MilletContributionNewFragment fragment = new MilletContributionNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        bundle.putString("flag", flag);
        bundle.putString("anchorUid", anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 接收参数
     */
    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Only interval gets a default; anchorUid stays null when absent, and the
        // TextUtils.isEmpty check in loadData treats null like an empty id.
        interval = bundle.getString("interval", "0");
        flag = bundle.getString("flag");
        anchorUid = bundle.getString("anchorUid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        // Returns true; loadData and its error callback rely on loadService to switch between the
        // success, empty and error states.
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // data is handed to the adapter here, and later code only clears and appends to this same
        // list before calling notifyDataSetChanged.
        data = new ArrayList<>();
        rankAdapter = new MilletContributionAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the first loadData because onSuccess appends every page to it.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next offset is the count of entries received so far; e.g. after a first page
                // of 20 and a second of 20, the third request uses offset 40.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//下拉刷新
                // Both lists are emptied and the adapter is notified at once, so stale rows
                // disappear before the first page is requested again from offset 0.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starts load-more only when, at a scroll state change, the last visible position
                // is exactly the fourth-from-last item and no load is already running; with 20
                // items that is position 16.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4 && refreshLayout.getState() != RefreshState.Loading) {
                    refreshLayout.autoLoadMore();
                }

            }
        });
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row in the adapter's own data; the fast-click check then
                // drops repeated taps.
                BeanRankResponse.ListBean listBean = rankAdapter.getData().get(position);
                if (!FastClickUtil.isFastClick()) {
                    // Calls equals on the field itself, so the entry needs a non-null is_show; any
                    // value other than "1" shows the hidden-user toast instead of opening the
                    // page.
                    if (listBean.getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", listBean.getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                }
            }
        });
    }

    /**
     * 分页获取
     */
    @Override
    protected void loadData() {
        // Builds the request from interval, the current index as offset and the target user id;
        // first and later pages use the same map shape.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        // A null or empty anchorUid means the ranking of the logged-in user, whose id comes from
        // MyApplication.
        map.put("user_id", TextUtils.isEmpty(anchorUid) ? MyApplication.getInstance().getUserId_2() : anchorUid);
        AppApiService.getInstance()
                .getContrRank(map, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // Hands the subscription to the fragment's composite disposable, so it is
                        // tracked with the fragment's other requests.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BeanRankResponse> response) {
                        List<BeanRankResponse.ListBean> list = response.getData().getList();
                        // Every page is recorded in mList before the branching, so the next
                        // load-more offset also counts the header entries.
                        mList.addAll(list);
                        if (list.size() > 0) {
                            // index 0 marks a first page or a refresh. addHead takes the top three
                            // for the header and moves any further entries into data, then the
                            // page is shown and the no-more-data flag is cleared so paging can
                            // resume.
                            if (index == 0) {
                                addHead(list);
                                loadService.showSuccess();
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                //不是第一页获取更多才刷新
                                data.addAll(list);
                                // Ends the load-more spinner while still allowing more pages.
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // An empty first page switches to the empty state. An empty later page
                            // means the end was reached, so load-more is finished with no more
                            // data and stops asking.
                            if (index == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Refreshes the list in every branch, including an empty first page after
                        // a refresh that already cleared data.
                        rankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Both finish calls run whichever request failed, since this callback
                        // cannot tell a refresh from a load-more; the null checks cover the views
                        // or loadService not being set.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Code 600 selects DataCallback; every other code selects ErrorCallback.
                        // Either state is shown even when only a later page failed.
                        if (600 != code) {
                            if (null != loadService)
                                loadService.showCallback(ErrorCallback.class);
                        } else {
                            if (null != loadService)
                                loadService.showCallback(DataCallback.class);
                        }
                    }
                });
    }

    /**
     * Fills the podium header from the first page and attaches it to the adapter. It builds a new
     * header view on each call, wires avatar and follow clicks for as many slots as there are
     * entries (up to three), starts the podium animations and moves any entries after the third
     * into data. When the fragment has no activity it returns early and leaves the header and data
     * unchanged.
     */
    private void addHead(List<BeanRankResponse.ListBean> list) {
        if (getActivity() == null) {
            return;
        }
        // Views for all three slots are looked up even when fewer entries exist; slots without an
        // entry are set invisible by the animation end handler.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = headView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headView.findViewById(R.id.ll_three);

        AvatarView av_first = headView.findViewById(R.id.av_first);
        TextView text_firstUserName = headView.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = headView.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = headView.findViewById(R.id.iv_first);
        TextView text_firstIncome = headView.findViewById(R.id.text_firstIncome);
        TextView text_firstFollow = headView.findViewById(R.id.text_firstFollow);
        View show_first = headView.findViewById(R.id.show_first);
        ImageView iv_masaike_first = headView.findViewById(R.id.iv_masaike_first);

        AvatarView av_second = headView.findViewById(R.id.av_second);
        TextView text_secondUserName = headView.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = headView.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = headView.findViewById(R.id.iv_second);
        TextView text_secondIncome = headView.findViewById(R.id.text_secondIncome);
        TextView text_secondFollow = headView.findViewById(R.id.text_secondFollow);
        View show_second = headView.findViewById(R.id.show_second);
        ImageView iv_masaike_second = headView.findViewById(R.id.iv_masaike_second);

        AvatarView av_three = headView.findViewById(R.id.av_three);
        TextView text_threeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = headView.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = headView.findViewById(R.id.iv_three);
        TextView text_threeIncome = headView.findViewById(R.id.text_threeIncome);
        TextView text_threeFollow = headView.findViewById(R.id.text_threeFollow);
        View show_third = headView.findViewById(R.id.show_third);
        ImageView iv_masaike_third = headView.findViewById(R.id.iv_masaike_third);

        // The switch wires clicks, follow labels and animations, and the if-chain after it fills
        // avatars, names, levels and income. Case 0 does nothing; loadData only calls this with a
        // non-empty list.
        switch (list.size()) {
            case 0:
                break;
            case 1:
                // Tapping the first avatar opens the home page only for visible users, the same
                // rule the list rows follow.
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {

                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                text_firstFollow.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                // An is_follow of "0" shows the follow label; any other value, null included,
                // shows the followed label.
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    text_firstFollow.setText("关注");
                } else {
                    text_firstFollow.setText("已关注");
                }


                //第一名动画
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // When the first-place drop animation ends, only the first slot fades in and
                    // is shown; the other two stay invisible because there are no entries for
                    // them.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //第一名动画
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            case 2:
                text_firstFollow.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                text_secondFollow.setOnClickListener(v -> {
                    setManager(list.get(1).getUser_id(), text_secondFollow);
                });

                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    text_firstFollow.setText("关注");
                } else {
                    text_firstFollow.setText("已关注");
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "0")) {
                    text_secondFollow.setText("关注");
                } else {
                    text_secondFollow.setText("已关注");
                }

                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {

                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                av_second.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {

                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                //第一名动画
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // With two entries, the first two slots fade in together after the first-place
                    // animation ends, and the third stays invisible.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //第一名第二名动画
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                //第二名
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Second place starts dropping 200 ms after first place, so the podium
                        // animates in order; no listener is passed because the slot visibility is
                        // set when the first animation ends.
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                    }
                }, 200);
                break;

            default:
                text_firstFollow.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                text_secondFollow.setOnClickListener(v -> {
                    setManager(list.get(1).getUser_id(), text_secondFollow);
                });
                text_threeFollow.setOnClickListener(v -> {
                    setManager(list.get(2).getUser_id(), text_threeFollow);
                });

                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    text_firstFollow.setText("关注");
                } else {
                    text_firstFollow.setText("已关注");
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "0")) {
                    text_secondFollow.setText("关注");
                } else {
                    text_secondFollow.setText("已关注");
                }
                if (TextUtils.equals(list.get(2).getIs_follow(), "0")) {
                    text_threeFollow.setText("关注");
                } else {
                    text_threeFollow.setText("已关注");
                }

                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                av_second.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                av_three.setOnClickListener(v -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        //不是隐身用户才可以进入个人主页
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                //第一名动画
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // With three or more entries, all three slots become visible after the
                    // first-place animation ends.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //第一名第二名第三名动画
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                //第二名
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Second place starts 200 ms after first place and third 200 ms after
                        // second, so about 400 ms after first; both runnables are posted on
                        // ll_first.
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                        //第三名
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
        // Size 1 fills only the first slot and size 2 fills the first two; from loadData, size 0
        // never gets here. Three or more fill all three slots.
        if (list.size() == 1) {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                // For a hidden user, the name block is removed and the mosaic overlay and private
                // avatar are shown instead, but the income line below is still set.
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            // Income text is the app balance unit followed by the millet value; e.g. a unit of "X"
            // and millet 120 give "X120".
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
        } else if (list.size() < 3) {
            //处理前2个的显示逻辑
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
            }
            text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
        } else {
            //正常情况前三名
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());

            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
            }
            text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());

            if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                show_third.setVisibility(View.VISIBLE);
                iv_masaike_third.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), av_three);
                text_threeUserName.setText(list.get(2).getNickname());
                iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            } else {
                show_third.setVisibility(View.GONE);
                iv_masaike_third.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_three);
            }
            text_threeIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(2).getMillet());
            // Entries after the top three become the first rows of the list; e.g. a first page of
            // 20 puts 3 on the podium and 17 in data. With fewer than three entries nothing is
            // added, since all of them fit on the podium.
            data.addAll(list.subList(3, list.size()));
        }
        // Set after all slots are filled, so the header appears complete; each refresh builds and
        // sets a new header view.
        rankAdapter.setHeaderView(headView);
    }

    /**
     * Sends a follow request for the given user and relabels tv from the reply. Every podium slot
     * uses this method, with tv being that slot's follow button.
     */
    private void setManager(String id, TextView tv) {

        // The progress dialog is shown before the request and dismissed in both the success and
        // error callbacks.
        showDialog("关注中...", false);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        AppApiService.getInstance()
                .masterFollow(map,
                        new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                                dismissDialog();
                                // A status of 1 means the user is now followed, and any other
                                // status shows the follow label, so the button reflects the
                                // server's state instead of toggling locally.
                                if (response.getData().getStatus() == 1) {
                                    tv.setText("已关注");
                                } else {
                                    tv.setText("关注");
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                // On error only the dialog closes; the button keeps its previous
                                // label.
                                dismissDialog();
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // Lets the adapter release its own subscriptions before the base fragment is destroyed;
        // the null check covers a fragment destroyed before initView ran.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
