/*
 * Pages through a list of prebuilt views in a ViewPager, and each view serves as its own page key.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPageGridViewAdapter extends PagerAdapter {
    /**
     * Replaced by the constructor's list, which must be non-null because getCount reads its size
     * directly.
     */
    private List<View> mGiftListView = new ArrayList<>();

    public ViewPageGridViewAdapter(List<View> mGiftListView) {
        this.mGiftListView = mGiftListView;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGiftListView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it is removed from any earlier container before
        // being added; otherwise addView would throw.
        if (mGiftListView.get(position).getParent() != null)
            ((ViewGroup) mGiftListView.get(position).getParent()).removeView(mGiftListView.get(position));
        container.addView(mGiftListView.get(position));
        return mGiftListView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the list, so the list must still hold the same view at that
        // index.
        container.removeView(mGiftListView.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //notifyDataSetChanged()后会走这里
        if (mGiftListView != null && mGiftListView.size() == 0) {
            // POSITION_NONE drops all pages only when the list is empty. Otherwise the default
            // keeps every page in place, so changing views in a non-empty list does not refresh
            // pages already shown.
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
