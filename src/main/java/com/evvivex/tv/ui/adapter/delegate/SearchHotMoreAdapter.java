/*
 * A single-row "see more" link on the search screen. The constructor fixes the link text, a flag
 * that picks the text color, the view type and the layout helper, and a tab listener can be set
 * afterwards. When the row is tapped, its text decides which tab code is sent to the listener, so
 * the title string both labels the row and routes the click.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
 * 搜索热搜更多
 */

public class SearchHotMoreAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private String title;
    private String flag;
    private int type;
    /**
     * Optional: while it is unset, taps on the row do nothing.
     */
    private onTabClickListener onTabClickListener;

    public void setOnTabClickListener(SearchHotMoreAdapter.onTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public SearchHotMoreAdapter(Context context, LayoutHelper layoutHelper, String title, String flag, int type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        this.flag = flag;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's layout_ attributes from the XML are not
        // turned into LayoutParams.
        return new ViewItemHeadHolder(LayoutInflater.from(mContext).inflate(R.layout.binder_more_view, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof SearchHotMoreAdapter.ViewItemHeadHolder) {
            ViewItemHeadHolder viewHolder = (ViewItemHeadHolder) holder;
            viewHolder.mTvMore.setText(title);
            // TextUtils.equals handles null: flag "hotsearch" selects textColor3, and any other
            // value, including null, selects text_select.
            if (TextUtils.equals(flag, "hotsearch")) {
                viewHolder.mTvMore.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            } else {
                viewHolder.mTvMore.setTextColor(mContext.getResources().getColor(R.color.text_select));
            }
            holder.itemView.setOnClickListener(v -> {
                // Only these four exact titles send a code, and only when a listener is set; any
                // other title makes the tap do nothing.
                if (TextUtils.equals(title, "查看全部用户")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(2);
                    }
                } else if (TextUtils.equals(title, "查看全部视频")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(1);
                    }
                } else if (TextUtils.equals(title, "查看全部直播")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(3);
                    }
                } else if (TextUtils.equals(title, "查看更多热搜榜单")) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(-1);
                    }
                }


            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The single row reports the view type given to the constructor.
        return type;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    class ViewItemHeadHolder extends MainViewHolder {
        @BindView(R.id.tv_more)
        TextView mTvMore;

        public ViewItemHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onTabClickListener {
        void onTabClick(int position);//2为用户 1为视频 3为直播 -1是热搜榜单
    }
}
