/*
 * Shows a list of GuardListBean entries in a RecyclerView, with the first entry drawn in a
 * separate header layout. getItemViewType marks position 0 as type 1 and every other position as
 * type 2. loadOnCreateViewHolder picks the layout and holder for that type, and
 * loadOnBindViewHolder fills whichever holder it receives from the bean at the same index. The
 * list, inflater, mContext and onItemClickListener it uses are inherited from RecyclerBaseAdapter.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.base.RecyclerBaseAdapter;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

public class GuardListAdapter extends RecyclerBaseAdapter<GuardListBean> {
    public GuardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        // Only position 0 yields type 1 through getItemViewType, so exactly one header is created
        // for a non-empty list.
        if (viewType==1){
             // Inflating with a null parent drops the root's layout params, which is why every
             // bind sets LayoutParams on the item view.
             itemView = inflater.inflate(R.layout.layout_guard_head, null);
             viewHolder = new HeadHolder(itemView);
        }else {
             itemView = inflater.inflate(R.layout.layout_guard_item, null);
             viewHolder =new ViewHolder(itemView);
        }
        // The position is read when the click happens, so it reflects where the row sits now, not
        // where it was when the holder was created.
        itemView.setOnClickListener(v -> {
            if (onItemClickListener!=null){
                onItemClickListener.onItemClickListener(v,viewHolder.getLayoutPosition());
            }
        });
        return viewHolder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 gets the header holder, so list.get(0) is the bean shown in the header.
        GuardListBean bean = list.get(position);
        if (holder instanceof HeadHolder){
            HeadHolder headHolder = (HeadHolder) holder;
            GlideUtil.getInstance().loadRound(mContext,bean.getAvatar(),headHolder.riHeadFirst);
            headHolder.tvGuardNoOne.setText(bean.getNickname());
            headHolder.ivSex.setImageResource(LiveUtils.getSexRes(bean.getGender()));
            headHolder.ivLevel.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
            headHolder.tvSign.setText(bean.getSign());
            // The VIP badge is hidden only when vip_status is exactly "0". A null status compares
            // unequal to "0" through TextUtils.equals, so "1" and null both show the badge.
            if (TextUtils.equals("0",bean.getVip_status())){
                headHolder.ivVip.setVisibility(View.GONE);
            }else {
                headHolder.ivVip.setVisibility(View.VISIBLE);
            }

        }else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.riHead);
            viewHolder.tvNickName.setText(bean.getNickname());
            viewHolder.tvSign.setText(bean.getSign());
            viewHolder.tvLevel.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
            viewHolder.ivSex.setImageResource(LiveUtils.getSexRes(bean.getGender()));
            viewHolder.tvSign.setText(bean.getSign());
            if (TextUtils.equals("0", bean.getVip_status())) {
                viewHolder.ivVip.setVisibility(View.GONE);
            } else {
                viewHolder.ivVip.setVisibility(View.VISIBLE);
            }
        }
        // Full width, wrap height, set on each bind because the row was inflated without a parent
        // and has no params of its own.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);

    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 returns 1 (header) and position 3 returns 2 (plain row).
        return position==0?1:2;
    }

    /**
     * Holder for every row after the first; ButterKnife.bind fills the annotated fields from the
     * row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ri_head)
        ImageView riHead;
        @BindView(R.id.fl_head)
        RelativeLayout flHead;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_level)
        ImageView tvLevel;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holder for the single header row at position 0. It carries an iv_level image where plain
     * rows carry tv_level.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ri_head_first)
        ImageView riHeadFirst;
        @BindView(R.id.fl_head_first)
        RelativeLayout flHeadFirst;
        @BindView(R.id.tv_guardNoOne)
        TextView tvGuardNoOne;
        @BindView(R.id.iv_nick_masaike)
        ImageView ivNickMasaike;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        public HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
