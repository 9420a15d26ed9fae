/*
 * Wires a MusicCategoryAdapter.ViewHolder's title, look-all and nested list fields to the views
 * with matching ids under the row view, and clears those fields again on unbind.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MusicCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MusicCategoryAdapter.ViewHolder target;

    @UiThread
    public MusicCategoryAdapter$ViewHolder_ViewBinding(MusicCategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the given text, when a view is
        // missing or has the wrong type, so the row layout must contain all three ids.
        target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
        target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
        target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCategoryAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textClassifyTitle = null;
        target.textLookAll = null;
        target.rlvTwoCategories = null;
    }
}
