/*
 * Looks up the grid, confirm text, title text and back image of PhotoWallActivity by id and stores
 * them in its fields. A missing id makes the lookup fail with a message naming the field. No click
 * listeners are attached here, since the activity wires its own. unbind nulls all four fields and
 * may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PhotoWallActivity_ViewBinding implements Unbinder {
    private PhotoWallActivity target;

    @UiThread
    public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'gridView'", GridView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoWallActivity target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.tv_ok = null;
        target.tv_title = null;
        target.tv_back = null;
    }
}
