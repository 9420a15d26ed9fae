/*
 * Pager with a fixed page count whose fragments come from a TabPagerListener. Titles come from the
 * constructor list, with an optional tab-joined suffix taken from setData. setListener must be
 * called before the pager asks for pages, or getItem throws NullPointerException. Unless
 * distroyitem is true, pages are never destroyed, and saveState stores nothing.
 */
package com.evvivex.tv.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter{
    private final int PAGE_COUNT;
    private List<String>list;
    private List<String> mList=new ArrayList<>();
    public TabPagerListener listener;
    private boolean distroyitem = false;

    /**
     * A null or empty title list, or a count of zero or less, throws ExceptionInInitializerError
     * before any field is set.
     */
    public TabPagerAdapter(FragmentManager fm, int PAGE_COUNT, List<String>mlist) {
        super(fm);
        if (mlist == null || mlist.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (PAGE_COUNT<=0){
            throw new ExceptionInInitializerError("count value error");
        }
        this.PAGE_COUNT=PAGE_COUNT;
        this.list=mlist;
    }

    /**
     * Same checks as the other constructor; distroyitem decides whether pages leaving the pager
     * are really destroyed.
     */
    public TabPagerAdapter(FragmentManager fm, int PAGE_COUNT, List<String> mlist, boolean distroyitem) {
        super(fm);
        this.distroyitem = distroyitem;
        if (mlist == null || mlist.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (PAGE_COUNT <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.PAGE_COUNT = PAGE_COUNT;
        this.list = mlist;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);

    }

    public void setData(List<String > datas){
        mList=datas;
        // notifyDataSetChanged makes the pager re-read its titles with the new suffixes.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // When false, super.destroyItem is skipped, so fragments created once stay attached for
        // the adapter's lifetime.
        if (distroyitem) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must cover every position below PAGE_COUNT. When mList is non-empty it
        // must too; "Video" and "12" give "Video\t12".
        if (mList!=null&&mList.size()>0){
            return list.get(position)+"\t"+mList.get(position);
        }
        return list.get(position);
    }
    @Override
    public Parcelable saveState() {
        // Returning null leaves fragment states out of the pager's saved state.
        return null;
    }

    public interface TabPagerListener{
        Fragment getFragment(int position);
    }
}
