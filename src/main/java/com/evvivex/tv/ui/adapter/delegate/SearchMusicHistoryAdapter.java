/*
 * Shows music search history in a RecyclerView, one row per MusicSearchHistory with its name and a
 * clear button. setDataList replaces the whole list and redraws every row. onBindViewHolder then
 * fills each row and attaches two click handlers that report the row position to the close
 * listener or the item listener. The handlers read the listener fields when clicked, not when
 * bound, so listeners may be set or replaced after rows are already shown.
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
import com.evvivex.tv.entity.response.MusicSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicHistoryAdapter extends RecyclerView.Adapter<SearchMusicHistoryAdapter.MyViewHolder> {

    private onCloseClickListener onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public interface onCloseClickListener {
        void onCloseListener(int position);
    }

    public void setOnCloseClickListener(onCloseClickListener l) {
        this.onCloseClickListener = l;
    }

    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int position);
    }

    public void setOnClickHistoryItemListener(onClickHistoryItemListener l) {
        this.onClickHistoryItemListener = l;
    }

    /**
     * The adapter owns this list and never reassigns it, so setDataList copies the caller's
     * entries into it rather than keeping the caller's list.
     */
    private List<MusicSearchHistory> searchHistoryList = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final MusicSearchHistory historyItem = searchHistoryList.get(position);
        holder.mHistoryKeyWordsTv.setText(historyItem.getName());
        // The lambda captures the position given at bind time; if items are removed without a
        // rebind, a later click reports the old index.
        holder.mClearKeyWordsIb.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseListener(position);
            }
        });

        // A tap anywhere on the row goes to the item listener, while a tap on the clear button is
        // handled by the button's own listener above.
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

    public void setDataList(List<MusicSearchHistory> dataList) {
        // A null dataList makes addAll throw after the old entries have already been cleared.
        if (searchHistoryList.size() > 0) {
            searchHistoryList.clear();
        }
        searchHistoryList.addAll(dataList);
        // Every row is rebound, so the position captured by each click handler matches the new
        // list again.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills both fields in the constructor, so they are set before
     * onBindViewHolder reads them.
     */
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
}
