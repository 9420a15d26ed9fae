/*
 * Wires the live-broadcast start screen's views into fields of a StartLiveActivity and routes
 * clicks on ten views to its single onViewClicked method, on top of the bindings made by the
 * base-class binding. The constructor looks up each view in the given root and casts it where a
 * typed field needs it. It keeps a reference to every clickable view in a private field and
 * installs a debouncing click listener on it. unbind later uses those kept references to detach
 * the listeners and null the activity's fields, so it must run after the constructor and only
 * once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.BeautyControlView;
import com.star.baselibrary.widget.EffectControlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StartLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private StartLiveActivity target;

  /**
   * Each of these private View fields holds a clickable view only so unbind can remove its
   * listener.
   */
  private View liveBeautifyView;

  private View liveMoreView;

  private View pkenterView;

  private View shareView;

  private View rlBeautycontrolView;

  private View connectUserInfoView;

  private View icCloseView;

  private View btSendChatView;

  private View liveCloseView;

  private View musicView;

  @UiThread
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    // The base binding binds its own fields first; every lookup here searches the same source
    // root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with this description string naming the field
    // and method in the message; the view is then cast to ImageView, so a layout using another
    // type fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_live_beautify, "field 'ivLiveMeiYan' and method 'onViewClicked'");
    target.ivLiveMeiYan = Utils.castView(view, R.id.iv_live_beautify, "field 'ivLiveMeiYan'", ImageView.class);
    liveBeautifyView = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by id;
    // the debouncing base drops a repeat click that arrives before it re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveSet' and method 'onViewClicked'");
    target.ivLiveSet = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveSet'", ImageView.class);
    liveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pkenter, "field 'ivPkenter' and method 'onViewClicked'");
    target.ivPkenter = Utils.castView(view, R.id.iv_pkenter, "field 'ivPkenter'", ImageView.class);
    pkenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read, not clicked, are fetched and cast in one step and get no stored
    // reference.
    target.mViewStubLrc = Utils.findRequiredViewAsType(source, R.id.view_stub_lrc, "field 'mViewStubLrc'", ViewStub.class);
    target.mBeautyControl = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mBeautyControl'", BeautyControlView.class);
    target.mEffectControlView = Utils.findRequiredViewAsType(source, R.id.effectview, "field 'mEffectControlView'", EffectControlView.class);
    view = Utils.findRequiredView(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol' and method 'onViewClicked'");
    // The field is a plain View, so no cast is needed here.
    target.rl_beautycontrol = view;
    rlBeautycontrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.l_connect_user_info, "field 'mLConnectUserInfo' and method 'onViewClicked'");
    target.mLConnectUserInfo = Utils.castView(view, R.id.l_connect_user_info, "field 'mLConnectUserInfo'", LinearLayoutCompat.class);
    connectUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvApplyConnectNo = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect_no, "field 'mIvApplyConnectNo'", ImageView.class);
    target.mTvApplyConnectVoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_connect_voice, "field 'mTvApplyConnectVoice'", TextView.class);
    target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", CircleImageView.class);
    // These four views trigger onViewClicked but fill no activity field, so the kept reference is
    // the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    btSendChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    liveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "method 'onViewClicked'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies and clears target first, so a second call sees null and throws instead of touching
    // already-cleared views.
    StartLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.ivLiveMeiYan = null;
    target.ivLiveSet = null;
    target.ivPkenter = null;
    target.mIvShare = null;
    target.mViewStubLrc = null;
    target.mBeautyControl = null;
    target.mEffectControlView = null;
    target.rl_beautycontrol = null;
    target.mLConnectVideo = null;
    target.mLConnectUserInfo = null;
    target.mIvApplyConnectNo = null;
    target.mTvApplyConnectVoice = null;
    target.mIvApplyConnect = null;

    // Each listener is removed because the anonymous listeners capture target and would otherwise
    // keep the activity reachable from the views.
    liveBeautifyView.setOnClickListener(null);
    liveBeautifyView = null;
    liveMoreView.setOnClickListener(null);
    liveMoreView = null;
    pkenterView.setOnClickListener(null);
    pkenterView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rlBeautycontrolView.setOnClickListener(null);
    rlBeautycontrolView = null;
    connectUserInfoView.setOnClickListener(null);
    connectUserInfoView = null;
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    btSendChatView.setOnClickListener(null);
    btSendChatView = null;
    liveCloseView.setOnClickListener(null);
    liveCloseView = null;
    musicView.setOnClickListener(null);
    musicView = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
