package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter for the photo grids. It keeps the list it is given (not a copy), so items
 * added to that list later show after the next notifyDataSetChanged. frameParams sizes a square
 * cell for a grid of COLUMNS columns across the screen width.
 */
public abstract class BasicAdapter extends BaseAdapter {

    private static final int COLUMNS = 4;

    protected Context mContext;
    protected FrameLayout.LayoutParams frameParams;
    private List<?> mList = new ArrayList<>();

    public BasicAdapter(Context context) {
        mContext = context;
        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        frameParams = new FrameLayout.LayoutParams(size, size);
    }

    /**
     * Returns this adapter so the call can be chained after the constructor.
     */
    public BasicAdapter setList(List<?> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
