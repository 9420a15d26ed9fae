/*
 * Holds two lists: mItems, the rows on screen, and mSelected, the picked items in tap order. Each
 * tap toggles the item in mSelected, rebinds every row so each badge shows its current place, then
 * calls the listener, which is expected to read getSelected. Item does not override equals, so
 * indexOf, remove and retainAll all match items by identity.
 */
package com.tencent.liteav.demo.videorecord;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The grid of local pictures or videos of PhotoFragment and VideoFragment. A tap selects or
 * deselects an item; selected items show their place in the selection order, which is the order
 * getSelected returns.
 */
class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {

    static class Item {
        final String path;
        final String name;
        /**
         * A value of 0 or more shows the mm:ss label in onBindViewHolder; -1 hides it.
         */
        final long duration;   // ms; -1 for a picture

        Item(String path, String name, long duration) {
            this.path = path;
            this.name = name;
            this.duration = duration;
        }
    }

    interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private final List<Item> mItems = new ArrayList<>();
    private final List<Item> mSelected = new ArrayList<>();
    private final OnSelectionChangedListener mListener;

    MediaGridAdapter(OnSelectionChangedListener listener) {
        mListener = listener;
    }

    void setItems(List<Item> items) {
        mItems.clear();
        mItems.addAll(items);
        // A selection survives only if the same object is in the new list. Matching is by
        // identity, so an Item built anew for the same file is not kept selected.
        mSelected.retainAll(items);
        notifyDataSetChanged();
    }

    List<Item> getSelected() {
        // This is the live list, not a copy, so it keeps changing with later taps.
        return mSelected;
    }

    void clearSelection() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Item item = mItems.get(position);
        Glide.with(holder.itemView.getContext()).load(new File(item.path))
                .apply(new RequestOptions().centerCrop()).into(holder.ivThumb);
        if (item.duration >= 0) {
            // Minutes are not capped at 59: 75400 ms gives 75 s, shown as "01:15", and 3725000 ms
            // gives "62:05".
            long seconds = item.duration / 1000;
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        // The index is -1 when the item is not selected, which clears the badge; index 0 shows
        // "1".
        int index = mSelected.indexOf(item);
        holder.tvCheck.setSelected(index >= 0);
        holder.tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the item was not selected, so the tap then adds it at the
            // end. A removal shifts later picks down by one (picks A, B, C, then untap A: B shows
            // 1, C shows 2), so every row is rebound, not just this one.
            if (!mSelected.remove(item)) {
                mSelected.add(item);
            }
            notifyDataSetChanged();
            mListener.onSelectionChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvDuration;
        final TextView tvCheck;

        Holder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_media_thumb);
            tvDuration = itemView.findViewById(R.id.tv_media_duration);
            tvCheck = itemView.findViewById(R.id.tv_media_check);
        }
    }
}
