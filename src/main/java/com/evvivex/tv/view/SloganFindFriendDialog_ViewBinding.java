/*
 * Connects SloganFindFriendDialog's annotated fields and click methods to the views of a layout,
 * and can undo that link later. The constructor looks up each required view in the source and
 * assigns it to the dialog's field. It also wraps the follow and close clicks in debouncing
 * listeners that call onFollow and onClose; unbind reverses these steps.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SloganFindFriendDialog_ViewBinding implements Unbinder {
  private SloganFindFriendDialog target;

  private View view2131299008;

  private View view2131297175;

  @UiThread
  public SloganFindFriendDialog_ViewBinding(SloganFindFriendDialog target) {
    // When no source is given, views are searched in the dialog window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SloganFindFriendDialog_ViewBinding(final SloganFindFriendDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, so the layout must contain
    // tv_name, tv_follow, avatar and iv_close.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view2131299008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SloganFindFriendDialog target = this.target;
    // unbind may run only once; a second call fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_follow = null;
    target.avatar = null;

    view2131299008.setOnClickListener(null);
    view2131299008 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
  }
}
