/*
 * Shows a grouped list of countries with sticky section headers, a side letter index and text
 * search. setData flattens the sections into one row list and records each section's letter and
 * running row count. The filter swaps in a list of matching copies. updateShownSections then maps
 * every shown row back to the section of its matching row in the full list, so the headers stay
 * correct while filtering. setData must run before any binding, since the header and section
 * lookups read mCountryList.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CountryListResponse;
import com.evvivex.tv.widget.LetterView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家区号
 */
public class ChooseCountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, Filterable {

    /**
     * Holds one letter per section in input order, with "热" standing in for the hot section. The
     * list is passed to the LetterView.
     */
    private List<String> mLetters = new ArrayList<>();
    private List<CountryListResponse> mCountryList;
    private List<CountryListResponse.ListBean> listBeans;
    private LetterView mLetterView;
    private onCountryItemClick onCountryItemClick;
    /**
     * Maps each section letter to a row count. For a normal section this is the running total
     * after adding that section, and the hot section always maps to 1. For example, hot (5 rows),
     * A (3) and B (4) give 热→1, A→3 and B→7, because the hot rows are never added to baseCount.
     */
    private ArrayMap<String, Integer> arrayMap;
    private int baseCount;
    /**
     * Holds the full, unfiltered flattened list. getSectionIndex compares listBeans to it by
     * identity to tell whether a filter is active.
     */
    private List<CountryListResponse.ListBean> mBackData;
    /**
     * Holds the section index of each filtered row, by row position. It is rebuilt on every filter
     * result.
     */
    private List<Integer> mShownSections;

    public ChooseCountryListAdapter(LetterView letterView) {
        this.mLetterView = letterView;
        arrayMap = new ArrayMap<>();
    }

    public void setOnCountryItemClick(ChooseCountryListAdapter.onCountryItemClick onCountryItemClick) {
        this.onCountryItemClick = onCountryItemClick;
    }

    /**
     * Appends to mLetters, arrayMap and baseCount without clearing them. A second call therefore
     * carries on from the previous totals.
     */
    public void setData(List<CountryListResponse> mData) {
        this.mCountryList = mData;
        listBeans = new ArrayList<>();
        for (int i = 0; i < mCountryList.size(); i++) {
            if (listBeans != null) {
                CountryListResponse envelopeBean = mCountryList.get(i);
                String title = envelopeBean.getTitle();
                if (TextUtils.equals(title, "热门")) {
                    mLetters.add("热");
                    arrayMap.put("热", 1);
                } else {
                    baseCount += envelopeBean.getList().size();
                    mLetters.add(title);
                    arrayMap.put(title, baseCount);
                }
                listBeans.addAll(envelopeBean.getList());
            }
        }
        mLetterView.setLetters(mLetters);
        mBackData = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns null rather than an empty list when setData has added no sections.
     */
    public List<String> getTitleList() {
        if (mLetters.size() > 0) {
            return mLetters;
        }
        return null;
    }

    public ArrayMap<String, Integer> getArrayMap() {
        return arrayMap;
    }

    /**
     * Rows that share a section index return the same id, which is how the sticky-header library
     * groups them under one header.
     */
    @Override
    public long getHeaderId(int position) {
        return getSectionIndex(position);
    }

    /**
     * When unfiltered, the section comes from the row position itself. After filtering, positions
     * no longer line up with the sections, so the precomputed mapping is used instead.
     */
    private int getSectionIndex(int position) {
        if (listBeans == mBackData || mShownSections == null) {
            return getSortType(position);
        }
        return mShownSections.get(position);
    }

    /**
     * Walks mBackData forward only once, so it depends on filtered rows keeping their order from
     * the full list. Rows are matched on area, code and pinyin because the filter produces copies,
     * not the same objects. The bound size-1 stops j at the last row if nothing matches. The j++
     * after each match makes the next search start past the row just used.
     */
    private void updateShownSections() {
        mShownSections = new ArrayList<>();
        int j = 0;
        for (CountryListResponse.ListBean bean : listBeans) {
            while (j < mBackData.size() - 1 && !(TextUtils.equals(bean.getArea(), mBackData.get(j).getArea())
                    && TextUtils.equals(bean.getCode(), mBackData.get(j).getCode())
                    && TextUtils.equals(bean.getPinyin(), mBackData.get(j).getPinyin()))) {
                j++;
            }
            mShownSections.add(getSortType(j));
            j++;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.watch_history_item_header, parent, false);
        return new HeaderViewHolder(header);
    }

    /**
     * The section index is that of the shown row, whether or not a filter is active.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setBackgroundColor(((TextView) holder.itemView).getResources().getColor(R.color.background_other_color));
        ((TextView) holder.itemView).setTextColor(((TextView) holder.itemView).getResources().getColor(R.color.textColor1));
        ((TextView) holder.itemView).setText(mCountryList.get(getSectionIndex(position)).getTitle());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_country_item, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * The click listener reads the area and code from listBeans at this bound position when the
     * row is tapped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;

        viewHolder.country_name.setText(listBeans.get(position).getArea());
        viewHolder.country_code.setText("+" + listBeans.get(position).getCode());


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCountryItemClick != null) {
                    onCountryItemClick.onClickListener(listBeans.get(position).getArea(), listBeans.get(position).getCode());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Counts the sections whose first row is at or before the position. For sizes [5,3,4] and
     * position 6: section 0 starts at 0, section 1 starts at 5 and section 2 starts at 8, which is
     * greater than 6, so the loop stops and the result is 1.
     */
    public int getSortType(int position) {
        int overCount = 0;
        int finalCount = -1;
        for (int i = 0; i < mCountryList.size(); i++) {
            if (position < overCount) {
                break;
            }
            finalCount++;
            overCount = overCount + mCountryList.get(i).getList().size();
        }
        return finalCount;
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the main thread.
        // Only publishResults touches the adapter's state.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<CountryListResponse.ListBean> cacheData = new ArrayList<>();
                String keyWords = constraint.toString();
                // An empty query returns mBackData itself, not a copy. That restores the identity
                // check in getSectionIndex to the unfiltered path.
                if (TextUtils.isEmpty(keyWords)) {
                    cacheData = mBackData; //为空，查询原始数据
                } else {
                    for (CountryListResponse.ListBean appInfoBean : mBackData) {
                        // Matching is a case-sensitive substring test on the area, the code or the
                        // pinyin. Each hit is a new bean carrying only those three fields.
                        if (appInfoBean.getArea().contains(keyWords) || appInfoBean.getCode().contains(keyWords) || appInfoBean.getPinyin().contains(keyWords)) {
                            CountryListResponse.ListBean cacheAppInfoBean = new CountryListResponse.ListBean();
                            cacheAppInfoBean.setArea(appInfoBean.getArea());
                            cacheAppInfoBean.setCode(appInfoBean.getCode());
                            cacheAppInfoBean.setPinyin(appInfoBean.getPinyin());
                            cacheData.add(cacheAppInfoBean);
                        }
                    }
                }
                filterResults.values = cacheData;
                filterResults.count = cacheData.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                listBeans = (ArrayList<CountryListResponse.ListBean>) results.values;
                updateShownSections();
                // listBeans is replaced and the view is notified, even when nothing matched.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the area name and dialing code of the tapped row.
     */
    public interface onCountryItemClick {
        void onClickListener(String country, String code);
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.country_name)
        TextView country_name;
        @BindView(R.id.country_code)
        TextView country_code;


        /**
         * ButterKnife.bind fills country_name and country_code through the generated
         * ContentViewHolder binding class.
         */
        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
