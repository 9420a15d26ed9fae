/*
 * Keeps a RecyclerView's rows in one list, sizes the view from that list, and passes row creation
 * and binding straight to the subclass hooks. Items go in through addList, which only appends, and
 * leave through clear or through edits to the list itself. The click listener is only stored here;
 * no method in this class ever calls it, so subclasses must invoke it from their own rows.
 */
package com.evvivex.tv.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list that subclasses fill with addList; they make and bind the
 * rows in loadOnCreateViewHolder and loadOnBindViewHolder, and report taps to onItemClickListener.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    protected Context mContext;
    protected LayoutInflater inflater;
    /**
     * Starts empty and is never reassigned, so it is never null. getList hands out this same
     * instance, so edits made through it change getItemCount without any notify call.
     */
    protected List<T> list = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public RecyclerBaseAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends the items; the caller refreshes the view.
     */
    public void addList(List<T> items) {
        if (items != null) {
            // A null argument is ignored. Duplicates are kept, so adding the same page twice shows
            // its rows twice.
            list.addAll(items);
        }
    }

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        // Positions outside 0 to size minus one throw IndexOutOfBoundsException from the list.
        return list.get(position);
    }

    /**
     * Empties the list and refreshes the view.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return loadOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        loadOnBindViewHolder(holder, position);
    }

    protected abstract RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
