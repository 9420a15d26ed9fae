/*
 * Butter Knife binding for VideoManagerActivity: the constructor looks up the two ToggleButtons by
 * id and assigns them to wifiAutoOpen and allowVide, and unbind clears both after rejecting a
 * second call.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class VideoManagerActivity_ViewBinding implements Unbinder {
  private VideoManagerActivity target;

  @UiThread
  public VideoManagerActivity_ViewBinding(VideoManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoManagerActivity_ViewBinding(VideoManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if wifi_auto_open_toggle or allow_video_toggle is missing or
    // is not a ToggleButton.
    target.wifiAutoOpen = Utils.findRequiredViewAsType(source, R.id.wifi_auto_open_toggle, "field 'wifiAutoOpen'", ToggleButton.class);
    target.allowVide = Utils.findRequiredViewAsType(source, R.id.allow_video_toggle, "field 'allowVide'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiAutoOpen = null;
    target.allowVide = null;
  }
}
