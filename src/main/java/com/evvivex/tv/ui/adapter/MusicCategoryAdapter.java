/*
 * Supplies one section of a vlayout DelegateAdapter. Each CategoryListBean becomes a row with its
 * title, a look-all label and a two-column grid of the category's items drawn by
 * TwoCategoriesMusicAdapter. The LayoutHelper passed in decides how the section is laid out.
 * Tapping look-all opens SongSheetListActivity with the category title.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CategoryListBean;
import com.evvivex.tv.ui.activity.SongSheetListActivity;

import java.util.List;

public class MusicCategoryAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<CategoryListBean> data;

    public MusicCategoryAdapter(Context context, LayoutHelper layoutHelper, List<CategoryListBean> data) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides how this section is
        // laid out.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CategoryListBean categoryListBean = data.get(position);
            viewHolder.textLookAll.setText("查看全部");
            viewHolder.textClassifyTitle.setText(categoryListBean.getTitle());
            // A new grid manager and TwoCategoriesMusicAdapter are built on every bind, so a
            // recycled row always shows the items of the category now at this position.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
            viewHolder.rlvTwoCategories.setLayoutManager(gridLayoutManager);
            TwoCategoriesMusicAdapter twoCategoriesAdapter = new TwoCategoriesMusicAdapter(categoryListBean.getItem());
            viewHolder.rlvTwoCategories.setAdapter(twoCategoriesAdapter);
            viewHolder.textLookAll.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, SongSheetListActivity.class);
                // SongSheetListActivity receives only the title, under the key title, and not the
                // category's items.
                intent.putExtra("title",categoryListBean.getTitle());
                mContext.startActivity(intent);
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 2, so all rows share one kind of holder.
        return 2;
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * MusicCategoryAdapter$ViewHolder_ViewBinding, which also clears them on unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
