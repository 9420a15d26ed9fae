/*
 * Lists saved search keywords in a RecyclerView, one row per SearchHistory, showing its name and a
 * clear button. The caller supplies data through setDataList and registers two optional callbacks.
 * Tapping the clear button reports the row's position to the close listener, and tapping elsewhere
 * on the row reports it to the item listener.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:搜索历史适配器
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    /**
     * Owned by this adapter and never reassigned; setDataList copies the caller's elements into
     * it.
     */
    private List<SearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    public interface onCloseClickListener {
        void onCloseListener(int position);
    }

    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchHistory searchHistory = searchHistoryList.get(position);
        holder.mHistoryKeyWordsTv.setText(searchHistory.getName());
        // The position is captured when the row is bound, and each bind replaces the previous
        // listener on the recycled views. If no listener is set, the tap does nothing.
        holder.mClearKeyWordsIb.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseListener(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener != null) {
                onClickHistoryItemListener.onHistoryItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_history_keywords)
        TextView mHistoryKeyWordsTv;
        @BindView(R.id.clear_keywords_ib)
        ImageButton mClearKeyWordsIb;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setDataList(List<SearchHistory> dataList) {
        // Empties the list before copying, so it ends up holding exactly dataList's items. Later
        // changes to the caller's list are not seen until the next call, and a null dataList
        // throws from addAll.
        if (searchHistoryList.size() > 0) {
            searchHistoryList.clear();
        }
        searchHistoryList.addAll(dataList);
        // Full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }
}
