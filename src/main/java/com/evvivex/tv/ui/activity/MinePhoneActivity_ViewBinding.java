/*
 * Binds MinePhoneActivity's phone-number TextView by id, throwing if it is missing or of another
 * type, and nulls it on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MinePhoneActivity_ViewBinding implements Unbinder{
    private MinePhoneActivity target;

    @UiThread
    public MinePhoneActivity_ViewBinding(MinePhoneActivity target){
        // Uses the window's decor view as the root for the lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MinePhoneActivity_ViewBinding(MinePhoneActivity target, View source){
        this.target = target;
        target.tvPhoneNum = Utils.findRequiredViewAsType(source,R.id.tv_phone_num,"field 'tvPhoneNum'", TextView.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        MinePhoneActivity target = this.target;
        // A second unbind on the same binding throws, since its target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNum = null;
    }
}
