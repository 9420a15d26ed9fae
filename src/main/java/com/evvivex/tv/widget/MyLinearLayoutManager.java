package com.evvivex.tv.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Linear layout manager for lists whose data changes very often (the live room chat). When the
 * adapter changed under the RecyclerView without a matching notify, the layout pass throws an
 * IndexOutOfBoundsException ("Inconsistency detected"); this manager logs it and skips that pass
 * instead of crashing, and the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "MyLinearLayoutManager";

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
