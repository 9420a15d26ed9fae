package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.entity.response.HotLiveAllList;
import com.evvivex.tv.entity.response.NavTreeResponse;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

/**
 * The navigation row at the top of each live tab. The live fragments wrap the getNavTree list
 * into one HotLiveAllList (itemNav), so there is at most one row; it shows every entry side by
 * side, and a tap opens the entry's jump link through JsToJumpUtil.
 */
public class LiveRankAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private FragmentActivity mActivity;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveAllList> mList;

    public LiveRankAdapter(FragmentActivity activity, LayoutHelper helper, List<HotLiveAllList> list) {
        mActivity = activity;
        mLayoutHelper = helper;
        mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_live_rank, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        LinearLayout llRank = holder.itemView.findViewById(R.id.ll_rank);
        // Holders are recycled, so the entries of an earlier bind are removed first.
        llRank.removeAllViews();
        List<NavTreeResponse> navList = mList.get(position).getItemNav();
        if (navList == null) {
            return;
        }
        for (NavTreeResponse nav : navList) {
            View item = LayoutInflater.from(mActivity).inflate(R.layout.item_live_rank, llRank, false);
            ImageView icon = item.findViewById(R.id.iv_icon);
            TextView title = item.findViewById(R.id.tv_title);
            GlideUtil.getInstance().loadRound(mActivity, nav.getIcon(), icon);
            title.setText(nav.getTitle());
            item.setOnClickListener(v -> JsToJumpUtil.getInstance().JsTo(nav.getJump(), mActivity, "", false));
            llRank.addView(item);
        }
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 520;
    }
}
