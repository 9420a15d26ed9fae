/*
 * Connects LiveManagerActivity's three view fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class LiveManagerActivity_ViewBinding implements Unbinder {
    private LiveManagerActivity target;

    @UiThread
    public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveManagerActivity_ViewBinding(LiveManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, rather than leaving a null field.
        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
        target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
        target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveManagerActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLiveList = null;
        target.textLiveType = null;
        target.tbListInvisible = null;
    }
}
