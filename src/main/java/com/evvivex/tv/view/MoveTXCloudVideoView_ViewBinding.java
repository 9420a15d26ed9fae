/*
 * ButterKnife binding for MoveTXCloudVideoView. The constructors look up four child views by id in
 * a source view and assign them to the target's package-private fields, and unbind clears them.
 * The required lookups throw if an id is missing or has the wrong type, so the layout must contain
 * all four.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoveTXCloudVideoView_ViewBinding implements Unbinder {
  private MoveTXCloudVideoView target;

  @UiThread
  public MoveTXCloudVideoView_ViewBinding(MoveTXCloudVideoView target) {
    // The view is its own source, since its children are inflated into it.
    this(target, target);
  }

  @UiThread
  public MoveTXCloudVideoView_ViewBinding(MoveTXCloudVideoView target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mIvCollectSelf = Utils.findRequiredViewAsType(source, R.id.iv_collect_self, "field 'mIvCollectSelf'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_userHeader, "field 'mIvUserHeader'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveTXCloudVideoView target = this.target;
    // unbind may be called only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvCollectSelf = null;
    target.mViewBg = null;
    target.mIvUserHeader = null;
  }
}
