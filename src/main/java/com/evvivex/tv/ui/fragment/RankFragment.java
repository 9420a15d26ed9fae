/*
 * Shows one ranking list, chosen by the interval string given at creation, as a podium header for
 * the first three entries followed by a scrolling list for the rest. loadData asks getCharmRank
 * for a page starting at an offset. On the first page, addHead moves entries one to three into an
 * animated header and copies the remainder into the adapter's list; later pages are appended
 * directly. Pull-to-refresh clears everything and restarts at offset 0, and scrolling near the end
 * starts a load-more. Follow taps go through setManager, and taps on a visible user open
 * HomePageActivity.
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
import com.evvivex.tv.ui.adapter.RankAdapter;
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

/**
 * des:榜单页面
 */
public class RankFragment extends BaseFragment {
    /**
     * Ranking period sent to the server as "interval" on every page request; read back from the
     * arguments in managerArguments, defaulting to "0".
     */
    private String interval;
    /**
     * Every entry received so far, including the three shown in the header, so its size is the
     * server offset for the next page.
     */
    private List<HeroesRankBean.ListBean> mList;
    /**
     * Backing list for the adapter rows below the header; the code adds to it and then calls
     * notifyDataSetChanged, so it never holds the header entries.
     */
    private List<HeroesRankBean.ListBean> data;
    private RankAdapter rankAdapter;
    /**
     * Offset for the next request: 0 for the first page or a refresh, otherwise the count of
     * entries already received.
     */
    private int index=0;
    /**
     * Kept as a field so the scroll listener can call findLastVisibleItemPosition on it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The interval travels in the argument bundle rather than a constructor parameter, so it is
     * read back when the fragment is recreated.
     */
    public static RankFragment newInstance(String interval) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval",interval);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Reads from getArguments() rather than the bundle parameter; a missing key yields "0".
        interval=getArguments().getString("interval","0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        // The callbacks in loadData call loadService to switch between the success, empty, data
        // and error screens.
        return true;
    }

    @Override
    protected void initView() {
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // data is created before the adapter and passed to it, so later additions to data appear
        // as rows once the adapter is notified.
        data=new ArrayList<>();
        rankAdapter=new RankAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before the first loadData call, because onSuccess adds every received page to
        // it.
        mList=new ArrayList<>();
        loadData();
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offset equals everything already received. For example, a first page of 20 puts
                // 3 in the header and 17 rows in data, yet mList holds 20, so the next request
                // asks for offset 20.
                index=mList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both lists are emptied and the adapter notified before the request, so stale
                // rows vanish at once; index 0 then makes onSuccess rebuild the header.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index=0;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on scroll-state changes only when the last visible position is exactly
                // four short of the item count. With 24 items that is position 20, which starts a
                // load-more early unless one is already running.
                if((layoutManager).findLastVisibleItemPosition()== recyclerView.getLayoutManager().getItemCount()-4){
                    if(refreshLayout.getState()!= RefreshState.Loading){
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list, so the clicked entry is one of the
                // rows below the podium.
                HeroesRankBean.ListBean listBean=rankAdapter.getData().get(position);
                // Repeated taps within FastClickUtil's window are ignored, so only one profile
                // screen opens.
                if(!FastClickUtil.isFastClick()){
                    // Only entries with is_show "1" open the profile with their user_id; any other
                    // value shows a hidden-user toast instead.
                    if(listBean.getIs_show().equals("1")){
                        Intent intent2=new Intent(getActivity(), HomePageActivity.class);
                        intent2.putExtra("user_id",listBean.getUser_id());
                        ActivityUtils.startActivity(intent2);
                    }else{Toasty.info(getActivity(),"该用户已隐身！").show();}
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Each request carries the period and the current offset; index must already be set by
        // initData, onRefresh or onLoadMore.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        AppApiService.getInstance().getCharmRank(map, new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(),false) {

            @Override
            public void disposable(Disposable d) {
                // The subscription goes to addCompositeDisposable, so it is tied to the fragment's
                // lifetime rather than left running.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<HeroesRankBean> value) {
                List<HeroesRankBean.ListBean> rankBeanList=value.getData().getList();
                // Added before the size check so that mList, and therefore the next offset, always
                // counts every entry the server returned.
                mList.addAll(rankBeanList);
                if(rankBeanList.size()>0){
                    if (index == 0) {
                        // First page: the top three become the header and any remainder is copied
                        // into data inside addHead, so nothing is added to data here.
                        addHead(rankBeanList);
                        loadService.showSuccess();
                        // Clears any earlier no-more-data flag, so load-more works again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    }else{
                        // Later pages go straight into the adapter's list, since the header
                        // already holds the top three.
                        data.addAll(rankBeanList);
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    if(index==0){
                        // An empty first page shows the empty screen. An empty later page only
                        // ends load-more, leaving the list in place.
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }
                // Runs on every success path, so rows added in addHead or above become visible.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // Both the refresh and load-more indicators are stopped, because the failing
                // request may have come from either; the null check skips this when the bound view
                // is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 shows the DataCallback screen; every other failure shows the generic
                // error screen.
                if (code ==600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
    private void addHead(List<HeroesRankBean.ListBean> value){
        // Without an attached activity there is no context to inflate or load images with, so the
        // header is not built.
        if(getActivity()==null)return;
        // Inflated with no parent, so a fresh header view is built on each first page or refresh.
        View view2=LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head,null);
        LinearLayout ll_first=view2.findViewById(R.id.ll_first);
        LinearLayout ll_second=view2.findViewById(R.id.ll_second);
        LinearLayout ll_three=view2.findViewById(R.id.ll_three);

        AvatarView av_first=view2.findViewById(R.id.av_first);
        TextView text_firstUserName=view2.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel=view2.findViewById(R.id.iv_firstLevel);
        ImageView iv_first=view2.findViewById(R.id.iv_first);
        TextView text_firstIncome=view2.findViewById(R.id.text_firstIncome);
        TextView text_firstFollow=view2.findViewById(R.id.text_firstFollow);
        View show_first=view2.findViewById(R.id.show_first);
        ImageView iv_masaike_first=view2.findViewById(R.id.iv_masaike_first);

        AvatarView av_second=view2.findViewById(R.id.av_second);
        TextView text_secondUserName=view2.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel=view2.findViewById(R.id.iv_secondLevel);
        ImageView iv_second=view2.findViewById(R.id.iv_second);
        TextView text_secondIncome=view2.findViewById(R.id.text_secondIncome);
        TextView text_secondFollow=view2.findViewById(R.id.text_secondFollow);
        View show_second=view2.findViewById(R.id.show_second);
        ImageView iv_masaike_second=view2.findViewById(R.id.iv_masaike_second);

        AvatarView av_three=view2.findViewById(R.id.av_three);
        TextView text_threeUserName=view2.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel=view2.findViewById(R.id.iv_threeLevel);
        ImageView iv_three=view2.findViewById(R.id.iv_three);
        TextView text_threeIncome=view2.findViewById(R.id.text_threeIncome);
        TextView text_threeFollow=view2.findViewById(R.id.text_threeFollow);
        View show_third=view2.findViewById(R.id.show_third);
        ImageView iv_masaike_third=view2.findViewById(R.id.iv_masaike_third);
        // The first switch wires listeners, follow labels and entry animations for as many podium
        // slots as there are entries, capped at three. The later if-chain fills in names, avatars
        // and income. With an empty list, nothing is wired.
        switch(value.size()){
            case 0:
                break;
            case 1:
                // Tapping an avatar opens the profile only when that entry's is_show is "1";
                // otherwise it shows the hidden-user toast, the same rule as the list rows.
                av_first.setOnClickListener((View view)->{
                    if(value.get(0).getIs_show().equals("1")){
                        Intent intent=new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",value.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else{Toasty.info(getActivity(),"该用户已隐身！").show();}
                });
                text_firstFollow.setOnClickListener((View view)->{
                    setManager(value.get(0).getUser_id(),text_firstFollow);
                });
                // Any is_follow other than "0", including null, shows the followed label; for
                // example, null fails TextUtils.equals and shows "已关注".
                if(TextUtils.equals(value.get(0).getIs_follow(),"0")){
                    text_firstFollow.setText("关注");
                }else{
                    text_firstFollow.setText("已关注");
                }

                // The first-place image moves first, and only when that animation ends do the slot
                // containers fade in and become visible.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the empty slots' space, so the single
                        // entry stays in its podium position.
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
            // Two entries: slots one and two are wired, and slot three stays invisible after the
            // first animation ends.
            case 2:
                text_firstFollow.setOnClickListener((View view)->{
                    setManager(value.get(0).getUser_id(),text_firstFollow);
                });
                text_secondFollow.setOnClickListener((View view)->{
                    setManager(value.get(1).getUser_id(),text_secondFollow);
                });
                if(TextUtils.equals(value.get(0).getIs_follow(),"0")){
                    text_firstFollow.setText("关注");
                }else{
                    text_firstFollow.setText("已关注");
                }
                if(TextUtils.equals(value.get(1).getIs_follow(),"0")){
                    text_secondFollow.setText("关注");
                }else{
                    text_secondFollow.setText("已关注");
                }
                av_first.setOnClickListener((View view)->{
                    if(value.get(0).getIs_show().equals("1")){
                        Intent intent=new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",value.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else{  Toasty.info(getActivity(),"该用户已隐身！").show();}
                });
                av_second.setOnClickListener((View view)->{
                    if(value.get(1).getIs_show().equals("1")){
                        Intent intent2=new Intent(getActivity(), HomePageActivity.class);
                        intent2.putExtra("user_id",value.get(1).getUser_id());
                        ActivityUtils.startActivity(intent2);
                    }else{Toasty.info(getActivity(),"该用户已隐身！").show();}
                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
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
                // Starts the second-place image 200 ms after the first, giving a staggered entry.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       PropertyAnimationUtils.onTranslationY(iv_second,null);
                    }
                },200);
                break;
             // Three or more entries: all three slots are wired from indices 0 to 2; entries
             // beyond the third are handled in the later if-chain.
             default:
                text_firstFollow.setOnClickListener((View view)->{
                    setManager(value.get(0).getUser_id(),text_firstFollow);
                });
                text_secondFollow.setOnClickListener((View view)->{
                    setManager(value.get(1).getUser_id(),text_secondFollow);
                });
                text_threeFollow.setOnClickListener((View view)->{
                    setManager(value.get(2).getUser_id(),text_threeFollow);
                });
                if(TextUtils.equals(value.get(0).getIs_follow(),"0")){
                    text_firstFollow.setText("关注");
                }else{
                    text_firstFollow.setText("已关注");
                }
                if(TextUtils.equals(value.get(1).getIs_follow(),"0")){
                    text_secondFollow.setText("关注");
                }else{
                    text_secondFollow.setText("已关注");
                }
                if(TextUtils.equals(value.get(2).getIs_follow(),"0")){
                    text_threeFollow.setText("关注");
                }else{
                    text_threeFollow.setText("已关注");
                }
                av_first.setOnClickListener((View view)->{
                    if(value.get(0).getIs_show().equals("1")){
                        Intent intent=new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",value.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else{ Toasty.info(getActivity(),"该用户已隐身！").show();}
                });
                av_second.setOnClickListener((View view)->{
                    if(value.get(1).getIs_show().equals("1")){
                        Intent intent2=new Intent(getActivity(), HomePageActivity.class);
                        intent2.putExtra("user_id",value.get(1).getUser_id());
                        ActivityUtils.startActivity(intent2);
                    }else{Toasty.info(getActivity(),"该用户已隐身！").show();}
                });
                av_three.setOnClickListener((View view)->{
                    if(value.get(2).getIs_show().equals("1")){
                        Intent intent3=new Intent(getActivity(), HomePageActivity.class);
                        intent3.putExtra("user_id",value.get(2).getUser_id());
                        ActivityUtils.startActivity(intent3);
                    }else{Toasty.info(getActivity(),"该用户已隐身！").show();}
                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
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
               // Nested delays stagger the images: second place starts at 200 ms, third place 200
               // ms after that, about 400 ms after first place.
               ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second,null);
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three,null);
                            }
                        },200);
                    }
                },200);
                break;
        }
        // The size decides how many slots are filled. One entry fills slot one. Size below three,
        // which from onSuccess means two, fills slots one and two. Anything larger fills all three
        // and passes the rest to data.
        if(value.size()==1){
            // A visible user gets their avatar, nickname and level icon. A hidden user gets the
            // mosaic overlay and a placeholder avatar, and their name and level views are left
            // unset.
            if(TextUtils.equals(value.get(0).getIs_show(),"1")){
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),value.get(0).getAvatar(),av_first);
                text_firstUserName.setText(value.get(0).getNickname());
                // The numeric level is turned into a string before LiveUtils.getLevelRes maps it
                // to an icon resource.
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(value.get(0).getLevel()+""));
            }else{
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,av_first);
            }
            // Income is shown for hidden and visible users alike, as the balance unit prefix
            // followed by the millet value.
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT+value.get(0).getMillet());
        }else if (value.size()<3){
            if(TextUtils.equals(value.get(0).getIs_show(),"1")){
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),value.get(0).getAvatar(),av_first);
                text_firstUserName.setText(value.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(value.get(0).getLevel()+""));
            }else{
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,av_first);
            }
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT+value.get(0).getMillet());
            if(TextUtils.equals(value.get(1).getIs_show(),"1")){
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
               GlideUtil.getInstance().loadRound(getActivity(),value.get(1).getAvatar(),av_second);
                text_secondUserName.setText(value.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(value.get(1).getLevel()+""));
            }else{
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,av_second);
            }
            text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT+value.get(1).getMillet());

        }else{
            if(TextUtils.equals(value.get(0).getIs_show(),"1")){
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),value.get(0).getAvatar(),av_first);
                text_firstUserName.setText(value.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(value.get(0).getLevel()+""));
            }else{
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,av_first);
            }
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT+value.get(0).getMillet());
            if(TextUtils.equals(value.get(1).getIs_show(),"1")){
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),value.get(1).getAvatar(),av_second);
                text_secondUserName.setText(value.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(value.get(1).getLevel()+""));
            }else{
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,av_second);
            }
            text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT+value.get(1).getMillet());
            if(TextUtils.equals(value.get(2).getIs_show(),"1")){
                show_third.setVisibility(View.VISIBLE);
                iv_masaike_third.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),value.get(2).getAvatar(),av_three);
                text_threeUserName.setText(value.get(2).getNickname());
                iv_threeLevel.setImageResource(LiveUtils.getLevelRes(value.get(2).getLevel()+""));
            }else{
                show_third.setVisibility(View.GONE);
                iv_masaike_third.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,av_three);
            }
            text_threeIncome.setText(AppConfig.APP_BALANCE_UNIT+value.get(2).getMillet());
            // Everything from index 3 on becomes ordinary rows. A 20-entry page leaves 17 rows in
            // data, indices 3 to 19, while onSuccess has already counted all 20 in mList.
            data.addAll(value.subList(3,value.size()));
        }

        // The header is attached only after every view in it is filled; onSuccess then notifies
        // the adapter.
        rankAdapter.setHeaderView(view2);
    }

    /**
     * Used for every podium slot's follow label, despite the parameter name; the label shows
     * whatever state the server returns, not a local toggle.
     */
    private void setManager(String id, TextView text_firstFollow){
        // A progress dialog covers the request; both onSuccess and onError dismiss it.
        showDialog("关注中...",false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> value) {
                dismissDialog();
                // Status 1 means followed now, and any other status shows the follow label, so the
                // same call both follows and unfollows.
                if(value.getData().getStatus() == 1){
                    text_firstFollow.setText("已关注");
                }else{
                    text_firstFollow.setText("关注");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the label is left as it was, so it still shows the state before the
                // tap.
                dismissDialog();
            }
        });
    }


    @Override
    public void onDestroy() {
        // The adapter releases its own subscriptions before the base class tears down; the null
        // check covers a destroy that comes before initView has created the adapter.
        if(rankAdapter!=null){
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
