/*
 * Splits one flat list into pages of eight and shows them in an inner ViewPager whose pages are
 * GridViews, with a row of dot views under it. setData copies the list, then either rebuilds one
 * GridAdapter per page, when the page count changed, or tells the existing ones to redraw. Each
 * GridAdapter reads its slice of the shared mData by page index, so no per-page lists exist. Both
 * the pager's page-change listener and setData drive updateDots, and grid clicks are turned back
 * into indexes of the full list before they reach the OnItemClickListener.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvivex.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged grid: the items are shown {@link #COLUMNS} × {@link #ROWS} per page in a horizontal pager,
 * with a dot per page below it. Each item draws itself through its {@link ItemModel} methods
 * (icon, badge, name, second line) and shows the selected background while getItemSeleted() is
 * true. Calling setData again redraws the items and keeps the current page.
 */
public class PageGridView<T extends PageGridView.ItemModel> extends LinearLayout {

    public static final int COLUMNS = 4;
    public static final int ROWS = 2;
    /**
     * Items per page; with 4 columns and 2 rows, item 13 lands on page 1 at cell 5.
     */
    private static final int PAGE_SIZE = COLUMNS * ROWS;
    /**
     * Height of one grid row when the layout does not fix the view's height.
     */
    private static final int ROW_HEIGHT_DP = 96;

    private final ViewPager mViewPager;
    private final LinearLayout mDotLayout;
    /**
     * Owned copy of the caller's list that every GridAdapter indexes into; it changes only in
     * setData, which notifies the adapters right after.
     */
    private final List<T> mData = new ArrayList<>();
    /**
     * One adapter per page, where the list index is the page number; its size is the pager's page
     * count.
     */
    private final List<GridAdapter> mGridAdapters = new ArrayList<>();
    private final GridPagerAdapter mPagerAdapter = new GridPagerAdapter();
    private int mType;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An item of the grid. Subclasses fill the item views and tell the selection state.
     */
    public abstract static class ItemModel {
        protected abstract String getItemName();

        /**
         * The second line, e.g. the price (type 0) or the count held (other types).
         */
        protected abstract String getItemInfo(int type);

        protected abstract boolean getItemSeleted();

        protected abstract String getPictureName();

        protected abstract String getBadgeName();

        protected abstract void setIcon(ImageView iconImg, Context context);

        protected abstract void setBadge(ImageView badgeImg, Context context);

        protected abstract void setItemName(GradientTextView nameText, Context context);

        protected abstract void setSecName(TextView priceText, int type);
    }

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mPagerAdapter);
        // Starting height of two 96 dp rows; onMeasure may replace it with a weight.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP * ROWS)));
        mDotLayout = new LinearLayout(context);
        mDotLayout.setGravity(Gravity.CENTER);
        int dotPadding = dp(6);
        mDotLayout.setPadding(0, dotPadding, 0, dotPadding);
        addView(mDotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height is shared out by weight; otherwise the pager takes ROWS rows.
        LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        // The params are changed in place just before super.onMeasure, so this same pass uses
        // them; with an exact height the pager gets 0 px plus weight 1, which is whatever the dot
        // row leaves over.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            params.height = 0;
            params.weight = 1f;
        } else {
            params.height = dp(ROW_HEIGHT_DP * ROWS);
            params.weight = 0f;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(List<T> data, int type) {
        // Read before the data changes so the visible page can be restored below.
        int current = mViewPager.getCurrentItem();
        // A copy, so the caller may clear and refill its own list before calling again.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mType = type;
        int pageCount = getPageCount();
        // A changed count means the pager must rebuild its pages: getItemPosition answers
        // POSITION_NONE, so notifyDataSetChanged drops every GridView and instantiates new ones
        // bound to the fresh adapters.
        if (pageCount != mGridAdapters.size()) {
            mGridAdapters.clear();
            for (int i = 0; i < pageCount; i++) {
                mGridAdapters.add(new GridAdapter(i));
            }
            mPagerAdapter.notifyDataSetChanged();
        } else {
            // Same page count: the existing GridViews keep their adapters and redraw their cells
            // from the new mData.
            for (GridAdapter adapter : mGridAdapters) {
                adapter.notifyDataSetChanged();
            }
        }
        // Otherwise setCurrentItem is skipped, and the dots are drawn for whatever page the pager
        // now reports.
        if (current < pageCount) {
            mViewPager.setCurrentItem(current, false);
        }
        buildDots(pageCount);
        updateDots(mViewPager.getCurrentItem());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private int getPageCount() {
        // Ceiling division: 0 items give 0 pages, 8 give (8+7)/8 = 1, 9 give (9+7)/8 = 2.
        return (mData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private void buildDots(int pageCount) {
        mDotLayout.removeAllViews();
        // A single page needs no indicator.
        if (pageCount < 2) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.widget_page_dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot on each side puts neighbouring dots one dot width apart.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mDotLayout.addView(dot, params);
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            // At most one dot is marked selected; with fewer than two pages there are no dots and
            // the loop does nothing.
            mDotLayout.getChildAt(i).setSelected(i == selected);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5 = 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mGridAdapters.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(COLUMNS);
            gridView.setSelector(android.R.color.transparent);
            // The GridView uses the adapter held in mGridAdapters, so notifying that adapter in
            // setData redraws this page.
            gridView.setAdapter(mGridAdapters.get(position));
            final int page = position;
            gridView.setOnItemClickListener((parent, view, itemPosition, id) -> {
                if (mOnItemClickListener != null) {
                    // Turns a cell index back into an index of the full list: cell 2 on page 1 is
                    // item 10.
                    mOnItemClickListener.onItemClick(page * PAGE_SIZE + itemPosition);
                }
            });
            container.addView(gridView);
            // The GridView itself is the page key, which is why isViewFromObject compares by
            // identity.
            return gridView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the page count changes.
            return POSITION_NONE;
        }
    }

    private class GridAdapter extends BaseAdapter {
        private final int mPage;

        GridAdapter(int page) {
            mPage = page;
        }

        @Override
        public int getCount() {
            // Size of this page's slice, clamped to 0..8: with 9 items page 0 has 8 cells and page
            // 1 has min(8, 9 - 8) = 1.
            return Math.max(0, Math.min(PAGE_SIZE, mData.size() - mPage * PAGE_SIZE));
        }

        @Override
        public T getItem(int position) {
            return mData.get(mPage * PAGE_SIZE + position);
        }

        @Override
        public long getItemId(int position) {
            return mPage * PAGE_SIZE + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so every view below is rebound for the current item.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.widget_page_grid_item, parent, false);
            }
            T item = getItem(position);
            ImageView icon = convertView.findViewById(R.id.widget_grid_icon);
            ImageView badge = convertView.findViewById(R.id.widget_grid_badge);
            GradientTextView name = convertView.findViewById(R.id.widget_grid_name);
            TextView info = convertView.findViewById(R.id.widget_grid_info);
            item.setIcon(icon, getContext());
            // Cleared first so a recycled cell does not keep the previous item's badge when
            // setBadge leaves the image untouched.
            badge.setImageDrawable(null);
            item.setBadge(badge, getContext());
            item.setItemName(name, getContext());
            item.setSecName(info, mType);
            convertView.setSelected(item.getItemSeleted());
            return convertView;
        }
    }
}
