/*
 * Row holder base that inflates its own row layout and leaves refreshData empty for subclasses.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int resId, ViewGroup parent,int pos) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the attaching to the RecyclerView.
        super(((LayoutInflater) parent.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(resId,parent,false));
    }

    public void refreshData(T data,int pos) {

    }

}
