/*
 * Pages through prebuilt views supplied by setData. setData can be called again to replace the
 * whole set and refresh the pager, and each view is its own page key.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPage_PackageGridViewAdapter extends PagerAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData runs.
     */
    private List<View> mPackageListView = new ArrayList<>();

    /**
     * Expects a non-null list, since getCount calls size() on it.
     */
    public void setData(List<View> mPackageListView) {
        this.mPackageListView = mPackageListView;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPackageListView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it is taken out of any earlier container before
        // addView.
        if (mPackageListView.get(position).getParent() != null)
            ((ViewGroup) mPackageListView.get(position).getParent()).removeView(mPackageListView.get(position));
        container.addView(mPackageListView.get(position));
        return mPackageListView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object itself, so removal works even if the list changed after the page
        // was made.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //notifyDataSetChanged()后会走这里
        if (mPackageListView != null && mPackageListView.size() == 0) {
            // Only an empty list forces all pages out; otherwise pages keep their positions.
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
