/*
 * Binds the two header containers of MessageActivity by view id, failing if either is missing or
 * is not a LinearLayout, and nulls them again on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MessageActivity_ViewBinding implements Unbinder{


    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target){
        // Without an explicit root, lookups search the window's decor view, so the content layout
        // must already be set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source){
        this.target = target;
        target.headViewHorizon =  Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
        target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // unbind may be called only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headViewHorizon= null;
        target.headViewVertical = null;
    }
}
