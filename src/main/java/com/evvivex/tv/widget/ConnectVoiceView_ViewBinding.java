/*
 * Fills ConnectVoiceView's mVideoView from the view hierarchy and clears it again on unbind; the
 * binding holds the target only between those two calls.
 */
package com.evvivex.tv.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ConnectVoiceView_ViewBinding implements Unbinder {
  private ConnectVoiceView target;

  @UiThread
  public ConnectVoiceView_ViewBinding(ConnectVoiceView target) {
    this(target, target);
  }

  @UiThread
  public ConnectVoiceView_ViewBinding(ConnectVoiceView target, View source) {
    this.target = target;

    // Fails if video_view is missing or is not a TXCloudVideoView, naming the quoted field in the
    // error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectVoiceView target = this.target;
    // Calling unbind a second time ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
