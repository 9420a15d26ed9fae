/*
 * Looks up the container layout and the WebView by id and assigns them to the niudanji dialog's
 * fields. unbind clears both fields and throws IllegalStateException if it is called a second
 * time.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class LiveNiuDanJiDialogFragment_ViewBinding implements Unbinder {
  private LiveNiuDanJiDialogFragment target;

  @UiThread
  public LiveNiuDanJiDialogFragment_ViewBinding(LiveNiuDanJiDialogFragment target, View source) {
    this.target = target;

    target.mContainser = Utils.findRequiredViewAsType(source, R.id.container_framelayout01, "field 'mContainser'", LinearLayout.class);
    // A missing id or a view of the wrong type makes this lookup throw at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNiuDanJiDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind call fails at the check above.
    this.target = null;

    target.mContainser = null;
    target.mWebView = null;
  }
}
