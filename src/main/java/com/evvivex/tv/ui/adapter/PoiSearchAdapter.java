/*
 * Lists the titles of AMap POI search results as tappable rows, at most six, and highlights the
 * row whose index matches setSelectIndex. Taps go to the listener installed with
 * setOnChildViewClick, which receives the row position and the clicked view. setSelectIndex
 * redraws every row so the old highlight clears.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.evvivex.tv.R;

import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {

    private Context mContext;
    private List<PoiItem> firstItems;

    private OnChildViewClick childViewClick;

    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int selectIndex = -1;

    public PoiSearchAdapter(Context context, List<PoiItem> list) {
        mContext = context;
        firstItems = list;
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }


    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's layout params are set in onBindViewHolder
        // instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch, null);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            if (childViewClick != null) {
                // The position is read at click time, so it reflects moves since binding; it is
                // RecyclerView.NO_POSITION (-1) if the row is being removed.
                childViewClick.itemOnclick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_address.setText(firstItems.get(position).getTitle());

        // Set in both directions because recycled rows may still carry an earlier selection.
        if (selectIndex == position) {
            holder.tv_address.setSelected(true);
        } else {
            holder.tv_address.setSelected(false);
        }
        // Width wraps the content and height fills the parent, replacing whatever the parentless
        // inflation produced.
        ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        if (firstItems == null) {
            return 0;
        }
        if (firstItems.size() == 0) {
            return 0;
        } else {
            // Results past the sixth stay in the list but are never shown.
            if (firstItems.size() > 6) {
                return 6;
            } else {
                return firstItems.size();
            }

        }
    }

    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        this.childViewClick = onChildViewClick;
    }

    public interface OnChildViewClick {
        void itemOnclick(int childViewPosition, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_address;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);

        }
    }

}
