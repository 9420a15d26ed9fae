package com.evvivex.tv.listener;

import android.view.View;

/**
 * A list item was tapped; the item's data comes along.
 */
public interface OnItemClickListener<T> {
    void onItemClickListener(View view, T t);
}
