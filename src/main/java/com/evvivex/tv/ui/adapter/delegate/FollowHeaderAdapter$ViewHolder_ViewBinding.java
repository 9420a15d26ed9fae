/*
 * Wires the five child views of one followed-user item layout into a
 * FollowHeaderAdapter.ViewHolder by resource id, and clears them again on unbind. The constructor
 * fills the holder's fields from the inflated source view. unbind nulls those fields and drops the
 * held target, so each binding can be released only once.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.tv.R;

public class FollowHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private FollowHeaderAdapter.ViewHolder target;

    @UiThread
    public FollowHeaderAdapter$ViewHolder_ViewBinding(FollowHeaderAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of a different type, fails here instead
        // of leaving a null field on the holder.
        target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.lottviewCircle = Utils.findRequiredViewAsType(source, R.id.lottview_circle, "field 'lottviewCircle'", LottieAnimationView.class);
        target.lottviewLiving = Utils.findRequiredViewAsType(source, R.id.lottview_living, "field 'lottviewLiving'", LottieAnimationView.class);
        target.mFollowName = Utils.findRequiredViewAsType(source, R.id.follow_name, "field 'mFollowName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowHeaderAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws, because the first call already cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCons = null;
        target.mAvatar = null;
        target.lottviewCircle = null;
        target.lottviewLiving = null;
        target.mFollowName = null;
    }
}
