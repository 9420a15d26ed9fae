/*
 * Builds its children from a ListAdapter and wraps them into rows, keeping the per-position
 * selection in a SparseBooleanArray that is mirrored by each child's selected state. setAdapter
 * registers an observer, so every data change rebuilds all tag views and clears the selection
 * through reloadData. onMeasure totals row widths and heights, and onLayout places children row by
 * row with a similar wrap test. The LayoutParams overrides give every child MarginLayoutParams,
 * which both passes cast to. setTagCheckedMode should be set before setAdapter, because reloadData
 * reads it when applying the initial selection.
 */
package com.evvivex.tv.widget.floating;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag cloud: lays out one view per adapter item in rows, wrapping to the next row when a tag does
 * not fit. In single or multi check mode a tap selects a tag (view.setSelected) and the listener
 * gets all selected positions; in multi mode a second tap deselects, in single mode selecting a
 * tag deselects the others. An adapter implementing OnInitSelectedPosition sets the initial
 * selection, without telling the listener.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mObserver;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The previous adapter's observer is unregistered first, so changes in an old adapter no
        // longer rebuild this layout.
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTagArray.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so each reload inflates fresh views. Their order matches
            // adapter positions, which onTagClick relies on to index children.
            View childView = mAdapter.getView(i, null, this);
            boolean selected = mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i);
            // In single mode only the first position the adapter reports as selected is kept;
            // later ones start unselected.
            if (selected && mTagCheckMode == FLOW_TAG_CHECKED_SINGLE && getSelectedPositions().size() > 0) {
                selected = false;
            }
            mCheckedTagArray.put(i, selected);
            childView.setSelected(selected);
            // Adapters inflate without a parent, so each tag gets wrap-content params and a gap.
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int gap = (int) (5 * getResources().getDisplayMetrics().density);
            params.setMargins(gap, gap, gap, gap);
            addView(childView, params);
            // Any click listener the adapter set on the view is replaced here.
            childView.setOnClickListener(v -> onTagClick(position));
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // Tapping the tag that is already selected keeps it selected, and the listener is still
        // told.
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                boolean selected = i == position;
                mCheckedTagArray.put(i, selected);
                getChildAt(i).setSelected(selected);
            }
        } else {
            // SparseBooleanArray.get returns false for a missing key, so the first tap on a tag
            // selects it and the next tap clears it.
            boolean selected = !mCheckedTagArray.get(position);
            mCheckedTagArray.put(position, selected);
            getChildAt(position).setSelected(selected);
        }
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, getSelectedPositions());
        }
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so the returned positions are sorted.
     */
    private List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mCheckedTagArray.size(); i++) {
            if (mCheckedTagArray.valueAt(i)) {
                selected.add(mCheckedTagArray.keyAt(i));
            }
        }
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // This is the width left for tags inside the padding; each tag's width includes its
        // margins.
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A tag wraps only when its row already holds a tag, so a tag wider than the row still
            // gets a row of its own. With an UNSPECIFIED width, everything stays on one row.
            // Example: 300 px available and tags of 120, 120 and 100 px give rows of 240 and 100
            // px.
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth > 0 && lineWidth + childWidth > available) {
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY keeps the given width. Otherwise the widest row plus padding is used, and
        // resolveSize caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxLineWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right limit for content in local coordinates: the view width minus the right
        // padding. It is compared against left positions that already start after the left
        // padding.
        int available = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left > getPaddingLeft() && left + childWidth > available) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Child bounds are offset by the margins, so the margins form the gaps between tags
            // and between rows.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * These four overrides give MarginLayoutParams to children inflated from XML and to children
     * added with other params. Because checkLayoutParams returns false for other types, addView
     * converts them through generateLayoutParams(LayoutParams).
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
