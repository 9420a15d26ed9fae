/*
 * Finds each view named by MyDownloadVideoActivity's @BindView fields by its id inside a root
 * view, checks its type and assigns it to the field. unbind sets those fields back to null and can
 * succeed only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MyDownloadVideoActivity_ViewBinding implements Unbinder {
    private MyDownloadVideoActivity target;

    @UiThread
    public MyDownloadVideoActivity_ViewBinding(MyDownloadVideoActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDownloadVideoActivity_ViewBinding(MyDownloadVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not the expected
        // class, and the quoted field name goes into its message.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.allChoose = Utils.findRequiredViewAsType(source, R.id.all_choose, "field 'allChoose'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownloadVideoActivity target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.tvBarRight = null;
        target.ivTitleRight = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.allChoose = null;
        target.delete = null;
        target.llBottom = null;
        target.rlContent = null;
        target.emptyLl = null;
    }
}
