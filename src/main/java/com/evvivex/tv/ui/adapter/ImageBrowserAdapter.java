/*
 * Builds ViewPager pages from a list of album entries, one PhotoView per entry, with Glide loading
 * the entry's image into it. Pages are made and added to the container on demand and removed again
 * when the pager drops them, and each view serves as its own page key.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evvivex.tv.entity.response.UserAlbumBean;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * One zoomable page per album image for PhotoBrowserActivityActivity. A tap on an image closes
 * the browser.
 */
public class ImageBrowserAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<UserAlbumBean> mList;

    public ImageBrowserAdapter(Activity activity, List<UserAlbumBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks for no items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the added view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        Glide.with(mActivity).load(mList.get(position).getImage()).into(photoView);
        photoView.setOnClickListener(v -> mActivity.finish());
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
