// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: a horizontal strip of the
// adapter's titles with its indicator drawn over them. Page scrolls fade the titles between their normal and
// selected looks and move the indicator; the strip scrolls to keep the current title at the pivot (or, in adjust
// mode, the titles share the width and nothing scrolls). A tap on a title is the title's own click listener.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;
    private int mLastPosition;
    private float mLastOffset;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // The library builds its views once it is attached to a MagicIndicator, while this stub
        // rebuilds them at once on every adapter or mode change.
        init();
    }

    /** true: the titles share the width equally and the strip does not scroll. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        init();
    }

    /** Where (0..1 of the width) the current title is scrolled to. */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        mLastPosition = mCurrentIndex;
        mLastOffset = 0;
        dispatchScroll(mCurrentIndex, 0);
        dispatchSelected(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View view = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            // The library takes text bounds from titles that report them
            // (IMeasurablePagerTitleView), while this stub measures the text of a TextView title,
            // capped at its width.
            int contentWidth = view.getWidth();
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Paint paint = textView.getPaint();
                contentWidth = Math.min(view.getWidth(), (int) paint.measureText(textView.getText().toString()));
            }
            data.mContentLeft = data.horizontalCenter() - contentWidth / 2;
            data.mContentRight = data.mContentLeft + contentWidth;
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mLastPosition, mLastOffset, 0);
        }
        dispatchScroll(mLastPosition, mLastOffset);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mLastPosition = position;
        mLastOffset = positionOffset;
        dispatchScroll(position, positionOffset);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        dispatchSelected(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /** The title at position is left as offset grows, the next one entered; every other one is fully left. */
    private void dispatchScroll(int position, float offset) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mTitleContainer.getChildAt(i);
            if (!(view instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) view;
            // The library reports the current title through onLeave with the offset and passes the
            // real scroll direction, while here it gets onEnter with 1 - offset and leftToRight is
            // always true.
            if (i == position) {
                title.onEnter(i, count, 1 - offset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, offset, true);
            } else {
                title.onLeave(i, count, 1, true);
            }
        }
        if (mScrollView != null && position >= 0 && position < mPositionDataList.size()) {
            int next = Math.min(position + 1, mPositionDataList.size() - 1);
            float center = mPositionDataList.get(position).horizontalCenter()
                    + (mPositionDataList.get(next).horizontalCenter() - mPositionDataList.get(position).horizontalCenter())
                    * offset;
            mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
        }
    }

    private void dispatchSelected(int position) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mTitleContainer.getChildAt(i);
            if (view instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) view).onSelected(i, count);
                } else {
                    ((IPagerTitleView) view).onDeselected(i, count);
                }
            }
        }
    }
}
