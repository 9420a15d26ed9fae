/*
 * Shows online audience members as round avatars with two level-driven decorations. The first
 * decoration is a crown and coloured ring for the first three rows when the member's level is at
 * least 30. The second is a badge image chosen from nine level bands. The holder's views are bound
 * by ButterKnife in its constructor, binding reads each bean from the base adapter's list by
 * position, and taps are forwarded to the base adapter's item click listener.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.base.RecyclerBaseAdapter;
import com.evvivex.tv.entity.response.bean.OnlineAudienceBean;
import com.evvivex.tv.utils.GlideUtil;

public class AudienceAdapter extends RecyclerBaseAdapter<OnlineAudienceBean> {

    public AudienceAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_menber_img, null);
        ViewHolder holder = new ViewHolder(view);
        // The position is read when the tap happens rather than when the holder is created, so it
        // follows the row after items move.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        OnlineAudienceBean audienceBean = list.get(position);
        // A null avatar clears the image, so a recycled row does not keep showing the previous
        // member's picture.
        if (audienceBean.getAvatar() != null) {
            GlideUtil.getInstance().loadRound(mContext, audienceBean.getAvatar(), viewHolder.ivAudienceHead);
        } else {
            viewHolder.ivAudienceHead.setImageDrawable(null);
        }
        // Integer.parseInt throws NumberFormatException for a null or non-numeric level string,
        // which stops the binding of this row.
        int level_r = Integer.parseInt(audienceBean.getLevel());
        // The crown needs both a level of 30 or more and one of the top three positions. For
        // example, level 35 at position 1 gets the second ring and crown, while level 29 at
        // position 0 or level 50 at position 3 gets neither. INVISIBLE keeps the crown's layout
        // space reserved.
        if (level_r >= 30){
            if (position == 0){
                viewHolder.flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                viewHolder.ivKing.setVisibility(View.VISIBLE);
                viewHolder.ivKing.setImageResource(R.mipmap.ic_king_first);
            }else if (position == 1){
                viewHolder.flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                viewHolder.ivKing.setVisibility(View.VISIBLE);
                viewHolder.ivKing.setImageResource(R.mipmap.ic_king_second);
            }else if (position == 2){
                viewHolder.flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                viewHolder.ivKing.setVisibility(View.VISIBLE);
                viewHolder.ivKing.setImageResource(R.mipmap.ic_king_third);
            }else {
                viewHolder.flHead.setBackground(null);
                viewHolder.ivKing.setVisibility(View.INVISIBLE);
            }
        }else {
            viewHolder.flHead.setBackground(null);
            viewHolder.ivKing.setVisibility(View.INVISIBLE);
        }
        // The bands 1–6, 7–10, 11–15, 16–20, 21–26, 27–33, 34–40, 41–50 and 51–80 map to
        // ic_level_1 through ic_level_9. For example, level 35 falls in 34–40 and shows
        // ic_level_7. A level below 1, or 81 and above, hides the badge with GONE.
        int level = Integer.parseInt(audienceBean.getLevel());
        if (1 <= level && level < 7){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_1);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (7 <= level && level < 11){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_2);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (11 <= level && level < 16){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_3);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (16 <= level && level < 21){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_4);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (21 <= level && level < 27){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_5);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (27 <= level && level < 34){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_6);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (34 <= level && level < 41){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_7);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (41 <= level && level < 51){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_8);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else if (51 <= level && level < 81){
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_9);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivAudienceFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Row holder whose four annotated fields are filled by ButterKnife.bind in the constructor.
     * The fields must stay non-private so that binding can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_audienceHead)
        ImageView ivAudienceHead;
        @BindView(R.id.fl_head)
        FrameLayout flHead;
        @BindView(R.id.iv_king)
        ImageView ivKing;
        @BindView(R.id.iv_audienceFlag)
        ImageView ivAudienceFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
