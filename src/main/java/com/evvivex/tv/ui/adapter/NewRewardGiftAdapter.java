/*
 * Serves one page of a paged gift grid from a shared gift list, where page mIndex covers global
 * indices from mIndex × mPagerSize up to one page further. Every position given to getView is
 * turned into a global index, and that global index is what clicks report to OnPositionClick. The
 * selected state and counts are read from the beans on each getView, so changes show after the
 * grid redraws.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.NewGiftDialogResponse;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.Collections;
import java.util.List;

public class NewRewardGiftAdapter extends BaseAdapter {

    /**
     * An empty default stands in until the constructor replaces it with the given list. That list
     * must be non-null, because getCount calls size() on it.
     */
    private List<NewGiftDialogResponse.GiftBean> posts = Collections.emptyList();
    private Context mContext;
    private LayoutInflater inflater;
    private int mIndex;
    private int mPagerSize;
    /**
     * This starts at -1 and is not read by the methods here.
     */
    private int mPosition = -1;
    private OnPositionClick mOnPositionClick;

    public void setOnPositionClick(OnPositionClick onPositionClick) {
        mOnPositionClick = onPositionClick;
    }

    /**
     * mIndex is the zero-based page number and mPagerSize is how many gifts fit on one page.
     */
    public NewRewardGiftAdapter(Context context, List<NewGiftDialogResponse.GiftBean> posts, int mIndex, int mPagerSize) {
        mContext = context;
        this.posts = posts;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A full page is returned while gifts remain past this page. Otherwise only the leftover
        // count is returned. For example, with 20 gifts and 8 per page, page 1 gives 8 because 20
        // > 16, and page 2 gives 20 − 16 = 4. An exact fit of 16 on page 1 also returns 16 − 8 =
        // 8.
        if (posts.size() > (mIndex + 1) * mPagerSize) {
            return mPagerSize;
        } else {
            return posts.size() - mIndex * mPagerSize;
        }
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the global index of the gift across all pages, not its position on this page.
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated only when there is nothing to recycle. Its child lookups are
        // cached in a ViewHolder tag so that reused views skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_gift_item, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.icon_name = (TextView) convertView.findViewById(R.id.icon_name);
            holder.nums_tv = (TextView) convertView.findViewById(R.id.nums_tv);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.cons = (ConstraintLayout) convertView.findViewById(R.id.cons);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The page-local position is converted to the global index. For example, position 3 on
        // page 2 with 8 per page gives 19.
        int finalPosition = position + mIndex * mPagerSize;

        final NewGiftDialogResponse.GiftBean giftBean = posts.get(finalPosition);

        holder.icon_name.setText(giftBean.getName());
        // The price is shown with the currency name from AppConfig appended to it.
        holder.tv_price.setText(giftBean.getPrice() + AppConfig.CURRENCY_NAME);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, giftBean.getIcon(), holder.iv_icon);

        // A count of 0 hides the count label completely. Any other value is shown as text.
        if (giftBean.getNum() == 0) {
            holder.nums_tv.setVisibility(View.GONE);
        } else {
            holder.nums_tv.setVisibility(View.VISIBLE);
            holder.nums_tv.setText(giftBean.getNum() + "");
        }
        // Selection comes from the bean itself, so the owner toggles isSelected and the grid picks
        // it up on redraw.
        if (posts.get(finalPosition).isSelected()) {
            holder.cons.setBackgroundResource(R.drawable.effect_bg);
        } else {
            holder.cons.setBackgroundColor(mContext.getResources().getColor(R.color.background_pager_color));
        }
        // The listener reads mOnPositionClick when the tap happens, so a listener set after the
        // views were created still receives clicks. Taps report the global index.
        convertView.setOnClickListener(v -> {
            if (mOnPositionClick != null) mOnPositionClick.click(finalPosition);
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_price;
        private TextView icon_name;
        private TextView nums_tv;
        private ConstraintLayout cons;
    }

    /**
     * This receives the global index of the tapped gift within the full list.
     */
    public interface OnPositionClick {
        void click(int position);
    }
}
