/*
 * Supplies a ViewPager with three full-screen guide images, one new ImageView per page.
 * instantiateItem builds the view, adds it to the container and stores it in mHolderArray under
 * its position. destroyItem removes the stored view for that position. Each page object is the
 * ImageView itself, which isViewFromObject relies on.
 */
package com.evvivex.tv.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvivex.tv.R;

public class GuidePageAdapter extends PagerAdapter {
    /**
     * Maps page position to the ImageView currently added for it; a later instantiateItem for the
     * same position replaces the entry.
     */
    private final SparseArray<ImageView> mHolderArray = new SparseArray<>();
    private int[] drawableId={
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,



    };

    /**
     * getCount returns this value, so it must not exceed drawableId's length of 3, or
     * instantiateItem indexes past the array.
     */
    private int mSize = 3;


    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view remembered for the position rather than casting object, which is the
        // same view.
        container.removeView(mHolderArray.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(container.getContext());
        // CENTER_CROP fills the whole page and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setImageResource(drawableId[position]);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mHolderArray.put(position, imageView);

        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and rebuild all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the view it added.
        return view == object;
    }
}
