/*
 * Finds the four annotated views of FeedBackActivity in its layout, casts each one to its field
 * type, and clears them on unbind, which may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws, and the error message names the field.
        target.mRtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mRtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mGetContacttype = Utils.findRequiredViewAsType(source, R.id.ce_get_contact_type, "field 'mGetContacttype'", EditText.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the guard above.
        this.target = null;

        target.mRtContent = null;
        target.mRecyclerView = null;
        target.mGetContacttype = null;
        target.mTvSubmit = null;
    }
}
