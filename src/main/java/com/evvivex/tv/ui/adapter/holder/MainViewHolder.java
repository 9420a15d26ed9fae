/*
 * Base holder for the delegate adapters that counts its instances and can hold an item click
 * listener set after construction.
 */
package com.evvivex.tv.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvivex.tv.base.RecyclerBaseAdapter;

public class MainViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both counters are static, so they tally holders of every subclass together, and each
     * constructor call raises both by one.
     */
    protected static int createdTimes;
    protected static volatile int existing;


    protected RecyclerBaseAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(RecyclerBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MainViewHolder(View itemView) {
        super(itemView);
        createdTimes++;
        existing++;
    }
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
