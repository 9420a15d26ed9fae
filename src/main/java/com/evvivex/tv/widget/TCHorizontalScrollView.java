package com.evvivex.tv.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of tiles made by an adapter. Its only child is a horizontal LinearLayout with
 * one view per adapter item, in order; the strip is rebuilt when the adapter's data changes.
 */
public class TCHorizontalScrollView extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private Adapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public TCHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TCHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillViews();
    }

    /**
     * Clicks the tile at position, as a tap would, and scrolls it into view. Positions outside
     * the adapter are ignored.
     */
    public void setClicked(int position) {
        if (mAdapter == null || position < 0 || position >= mContainer.getChildCount()) {
            return;
        }
        final View child = mContainer.getChildAt(position);
        child.performClick();
        post(() -> smoothScrollTo(Math.max(0, child.getLeft() - (getWidth() - child.getWidth()) / 2), 0));
    }

    private void fillViews() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mContainer.addView(mAdapter.getView(i, null, mContainer));
        }
    }
}
