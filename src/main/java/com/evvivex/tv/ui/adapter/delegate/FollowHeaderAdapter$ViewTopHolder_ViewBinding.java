/*
 * Binds the four views of a follow header row into FollowHeaderAdapter.ViewTopHolder by resource
 * id, and nulls them again in unbind. The binding keeps the holder only until unbind runs, so it
 * can be released once.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class FollowHeaderAdapter$ViewTopHolder_ViewBinding implements Unbinder {
    private FollowHeaderAdapter.ViewTopHolder target;

    @UiThread
    public FollowHeaderAdapter$ViewTopHolder_ViewBinding(FollowHeaderAdapter.ViewTopHolder target, View source) {
        this.target = target;

        // ll_follw is fetched as a plain View, so no type check is made for it, unlike the three
        // typed lookups below.
        target.ll_follw = Utils.findRequiredView(source, R.id.ll_follw, "field 'll_follw'");
        target.defaultAvatar = Utils.findRequiredViewAsType(source, R.id.default_avatar, "field 'defaultAvatar'", ImageView.class);
        target.mFollowNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'mFollowNums'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowHeaderAdapter.ViewTopHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields are nulled makes any later unbind call hit the
        // exception above.
        this.target = null;

        target.ll_follw = null;
        target.defaultAvatar = null;
        target.mFollowNums = null;
        target.mRecyclerView = null;
    }
}
