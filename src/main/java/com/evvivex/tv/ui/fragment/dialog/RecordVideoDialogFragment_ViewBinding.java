/*
 * Connects RecordVideoDialogFragment to its layout. It looks up four views by id, assigns them to
 * the fragment's fields and routes clicks on the save, publish and cancel views to onViewClicked.
 * unbind reverses this and works only once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.gsyvideoplayer.video.LandLayoutVideo;

public class RecordVideoDialogFragment_ViewBinding implements Unbinder {
  private RecordVideoDialogFragment target;

  private View tvSavelocationView;
  private View tvPulishView;
  private View ivCancleView;

  /**
   * Each lookup throws if the id is missing or of the wrong type, so the layout must contain all
   * four views. The clickable views are kept in fields so unbind can detach their listeners.
   */
  @UiThread
  public RecordVideoDialogFragment_ViewBinding(final RecordVideoDialogFragment target,
                                               View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_savelocation, "field 'tvSavelocation' and method 'onViewClicked'");
    target.tvSavelocation = Utils.castView(view, R.id.tv_savelocation, "field 'tvSavelocation'", TextView.class);
    tvSavelocationView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pulish, "field 'tvPulish' and method 'onViewClicked'");
    target.tvPulish = Utils.castView(view, R.id.tv_pulish, "field 'tvPulish'", TextView.class);
    tvPulishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player view only gets a field; no click handler is set on it.
    target.landRecordVideo = Utils.findRequiredViewAsType(source, R.id.land_record_video, "field 'landRecordVideo'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'onViewClicked'");
    target.iv_cancle = Utils.castView(view, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a second call throws. It then nulls the fragment's fields and removes
   * the three click listeners, so the views no longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordVideoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSavelocation = null;
    target.tvPulish = null;
    target.landRecordVideo = null;
    target.iv_cancle = null;

    tvSavelocationView.setOnClickListener(null);
    tvSavelocationView = null;
    tvPulishView.setOnClickListener(null);
    tvPulishView = null;
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
  }
}
