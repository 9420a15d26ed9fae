/*
 * Binds the name, sign, follow button and avatar views of a FellowInfoDialogFragment, and routes
 * follow-button taps to its no-argument onViewClicked through a debouncing listener. unbind nulls
 * those fields, detaches the click listener from the kept button view, and throws on a second
 * call.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FellowInfoDialogFragment_ViewBinding implements Unbinder {
  private FellowInfoDialogFragment target;

  private View textFollowView;

  @UiThread
  public FellowInfoDialogFragment_ViewBinding(final FellowInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The follow button is fetched once as a View, so that the same view both fills textFollow and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.text_follow, "field 'textFollow' and method 'onViewClicked'");
    target.textFollow = Utils.castView(view, R.id.text_follow, "field 'textFollow'", TextView.class);
    textFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target method takes no parameters.
        target.onViewClicked();
      }
    });
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FellowInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSign = null;
    target.textFollow = null;
    target.ivUserHead = null;

    // Removing the listener keeps a late tap from calling onViewClicked after the fields are
    // cleared.
    textFollowView.setOnClickListener(null);
    textFollowView = null;
  }
}
