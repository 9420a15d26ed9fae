/*
 * Binds guard-ranking rows: each row gets a round avatar, a rank frame and crown picked from its
 * adapter position, and a level badge picked from the entry's numeric level. The pk_active flag,
 * set through setPK_state, switches between two placement schemes. The constructor keeps the same
 * list reference as the adapter so that convert can read its size. The four view fields are
 * scratch slots overwritten on every convert call, so they only hold the views of the row bound
 * last.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class PK_GuardList extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {

    /**
     * Reassigned from the holder at the start of every convert, so they hold the views of
     * whichever row was bound last and mean nothing between calls.
     */
    ImageView ivAudienceHead;
    FrameLayout flHead;
    ImageView ivKing;
    ImageView ivAudienceFlag;
    /**
     * false selects the straight top-three order and true the mirrored order; changing it does not
     * rebind any row by itself.
     */
    private boolean pk_active = false;
    /**
     * Same reference as the adapter's data, read only for its size in the PK branch.
     */
    private List<GuardListBean> list;

    public PK_GuardList(int layoutResId, @Nullable List<GuardListBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * 设置pk的连麦状态
     *
     * @param state
     */
    public void setPK_state(boolean state) {
        // Only rows bound after this call see the new state; rows already on screen keep their
        // frames until the list is refreshed.
        this.pk_active = state;
    }

    @Override
    protected void convert(BaseViewHolder holder, GuardListBean guardListBean) {

        ivAudienceHead = holder.getView(R.id.iv_audienceHead);
        flHead = holder.getView(R.id.fl_head);
        ivKing = holder.getView(R.id.iv_king);
        ivAudienceFlag = holder.getView(R.id.iv_audienceFlag);

        // Normal mode: positions 0, 1 and 2 get the first, second and third frame and crown, and
        // every later row has its frame cleared and crown hidden, which also undoes styling left
        // on a recycled view.
        if (!pk_active) {
            GlideUtil.getInstance().loadRound(mContext, guardListBean.getAvatar(), ivAudienceHead);
            //设置主播以外的其他排行头像框
            if (holder.getAdapterPosition() == 0) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_first);
            } else if (holder.getAdapterPosition() == 1) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_second);
            } else if (holder.getAdapterPosition() == 2) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_third);
            } else {
                flHead.setBackground(null);
                ivKing.setVisibility(View.GONE);
            }

        } else {

            GlideUtil.getInstance().loadRound(mContext, guardListBean.getAvatar(), ivAudienceHead);

            // PK mode counts from the end: with three entries position 2 gets the first crown and
            // position 0 the third; with two, position 1 gets the second and position 0 the third;
            // a single entry gets the third. Other list sizes set no frame or crown here.
            if (list.size() == 3) {
                if (holder.getAdapterPosition() == 2) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_first);
                } else if (holder.getAdapterPosition() == 1) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_second);
                } else if (holder.getAdapterPosition() == 0) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_third);
                }

            } else if (list.size() == 2) {
                if (holder.getAdapterPosition() == 1) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_second);
                } else if (holder.getAdapterPosition() == 0) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_third);
                }
            } else if (list.size() == 1) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_third);
            }
        }

        // The level comes in as a string, so a non-numeric value makes parseInt throw
        // NumberFormatException while binding. Badges go by bands: 1–6 is badge 1, 7–10 badge 2,
        // up to 51–80 badge 9. For example, level 12 falls in 11–15 and shows ic_level_3, while 0,
        // negatives and 81 or more hide the badge.
        int level = Integer.parseInt(guardListBean.getLevel());

        if (1 <= level && level < 7) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_1);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (7 <= level && level < 11) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_2);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (11 <= level && level < 16) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_3);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (16 <= level && level < 21) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_4);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (21 <= level && level < 27) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_5);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (27 <= level && level < 34) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_6);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (34 <= level && level < 41) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_7);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (41 <= level && level < 51) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_8);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (51 <= level && level < 81) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_9);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else {
            ivAudienceFlag.setVisibility(View.GONE);
        }


    }


}
