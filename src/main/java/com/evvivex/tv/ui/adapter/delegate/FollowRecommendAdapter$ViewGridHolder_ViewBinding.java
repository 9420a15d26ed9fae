/*
 * Wires the five views of one recommended-user grid cell into
 * FollowRecommendAdapter.ViewGridHolder by resource id, and nulls them again in unbind. The
 * constructor populates the holder, and unbind releases it once; a second call throws.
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

import com.evvivex.tv.R;

public class FollowRecommendAdapter$ViewGridHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in. unbind nulls it so that a repeated unbind can be detected.
     */
    private FollowRecommendAdapter.ViewGridHolder target;

    @UiThread
    public FollowRecommendAdapter$ViewGridHolder_ViewBinding(FollowRecommendAdapter.ViewGridHolder target, View source) {
        this.target = target;

        target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
        // Bound as a TextView. The adapter sets both its text and its background.
        target.mIvFollowStatus = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'mIvFollowStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowRecommendAdapter.ViewGridHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once target is cleared, any later unbind fails at the null check above.
        this.target = null;

        target.mCons = null;
        target.mAvatar = null;
        target.mTvNickName = null;
        target.mIvLevel = null;
        target.mIvFollowStatus = null;
    }
}
