/*
 * Connects MusicCommonAdapter.ViewHolder to its row views. The constructor finds the category
 * title text, the look-all text and the nested RecyclerView by id in the row root and stores them
 * on the holder. unbind sets those three fields to null; it succeeds once, and calling it again
 * throws IllegalStateException.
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

public class MusicCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MusicCommonAdapter.ViewHolder target;

    @UiThread
    public MusicCommonAdapter$ViewHolder_ViewBinding(MusicCommonAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
        target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
        target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCommonAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above catches a repeated unbind.
        this.target = null;

        target.textClassifyTitle = null;
        target.textLookAll = null;
        target.rlvTwoCategories = null;
    }
}
