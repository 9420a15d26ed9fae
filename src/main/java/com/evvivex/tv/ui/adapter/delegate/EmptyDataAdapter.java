/*
 * A vlayout delegate that always supplies exactly one row, an empty-state placeholder. The isemty
 * flag chooses at bind time between a full-width visible row that calls the refresh listener when
 * tapped and a gone, zero-height row. setIsEmty only stores the flag, so the change appears at the
 * next bind of this row.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;

public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private onRefreshListener onRefreshListener;
    private int type;
    /**
     * Holds the most recently created holder and is overwritten on each onCreateViewHolder call.
     */
    ViewHolder holder;
    /**
     * Starts false, so the placeholder stays hidden until setIsEmty(true) is followed by a rebind.
     */
    boolean isemty = false;

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    public EmptyDataAdapter(Context mContext, LayoutHelper mLayoutHelper, int type) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the adapter's own context and attached to parent only for
        // its layout params.
        holder=new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_view, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isemty) {
            // Layout params are replaced on every bind because the other branch shrinks the row to
            // zero height. Without this reset a reused row would stay collapsed.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.itemView.setVisibility(View.VISIBLE);
            // The listener is read when the tap happens, so a listener set after binding still
            // gets the call; with none set, the tap does nothing.
            holder.itemView.setOnClickListener(view -> {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            });
        }else {
            // GONE alone may still leave space reserved through the row's params, so the height is
            // also set to 0. Any click listener from an earlier empty bind stays attached but
            // cannot be reached.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The single row reports the view type passed to the constructor.
        return type;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
             empty_ll=itemView.findViewById(R.id.empty_ll);

        }

        public  LinearLayout empty_ll;
    }
    public interface onRefreshListener {
        void onRefresh();
    }
}
