/*
 * Wires the four share buttons of a ShareLiveRoomDialog to its single onClick method and undoes
 * that on unbind. Each button is looked up by id in the source view, stored in its own field so
 * unbind can reach it, and given a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick. unbind may run once; it drops the target and clears each listener and field.
 */
package com.evvivex.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ShareLiveRoomDialog_ViewBinding implements Unbinder {
  private ShareLiveRoomDialog target;

  /**
   * These fields hold the bound button views only so unbind can remove their listeners.
   */
  private View view2131297061;

  private View view2131297062;

  private View view2131297066;

  private View view2131297053;

  @UiThread
  public ShareLiveRoomDialog_ViewBinding(final ShareLiveRoomDialog target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the source view; the quoted string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ibtn_qq, "method 'onClick'");
    view2131297061 = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous click's
    // reset is still pending on the main thread, so a rapid double tap shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_qqspace, "method 'onClick'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_wxfriend, "method 'onClick'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_circle, "method 'onClick'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null; each listener is then set to null so
    // the views no longer point back at the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
