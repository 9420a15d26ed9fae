/*
 * Connects the video player screen's views to its activity, on top of whatever the parent binding
 * sets up. The constructor runs the parent binding first, then casts two required views into the
 * activity's fields. It then attaches debouncing click listeners to nine views, and every one of
 * them forwards to the activity's single onViewClicked handler, which receives the clicked view to
 * tell them apart. Each clicked view is kept in a field so unbind can detach its listener; unbind
 * clears this class's references before delegating to the parent's unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.LoadUrlImageView;

public class VideoPlayerActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  /**
   * The activity whose fields are filled; set to null by unbind and checked there to reject a
   * second call.
   */
  private VideoPlayerActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View view7f0909cb;

  private View view7f0903d2;

  private View view7f0903d6;

  private View view7f0903d0;

  private View view7f0900cd;

  private View view7f090a5c;

  private View view7f0907a6;

  private View view7f0906b2;

  private View view7f09061b;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The parent binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    view7f0909cb = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onViewClicked'");
    view7f0903d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    view7f090a5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    view7f0906b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    view7f09061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgLoading = null;
    target.mLConnectVideo = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view7f0909cb.setOnClickListener(null);
    view7f0909cb = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f090a5c.setOnClickListener(null);
    view7f090a5c = null;
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
    view7f09061b.setOnClickListener(null);
    view7f09061b = null;

    // The parent unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
