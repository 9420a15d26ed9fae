/*
 * A single-row header section for a vlayout DelegateAdapter that shows a fixed title string. The
 * layout helper, view type and title all come from the constructor, and binding only sets the
 * title and hides a secondary view.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;

/**
 * 搜索全部
 */

public class SearchCategoryDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int viewType;
    private String title;

    public SearchCategoryDelegateAdapter(Context context, LayoutHelper layoutHelper
            , String title
            , int viewType) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.title = title;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, as RecyclerView expects for item views.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_top_delegate,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(title);
            // The extra view in search_top_delegate is hidden on every bind, leaving just the
            // title.
            viewHolder.view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The single row reports the viewType given to the constructor.
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Exactly one row, whatever the title value.
        return 1;
    }

    class ViewHolder extends MainViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
