/*
 * Binds the start-live screen's widgets to fields of a ReadyStartLiveActivity and routes taps on
 * seven views to its single onViewClicked handler, then undoes both in unbind. The constructor
 * looks up each id under a source view and fails at once if a required view is missing or has the
 * wrong type. Views that only get a click listener are kept in this binding's own fields so unbind
 * can detach them later. The binding must be built after the activity's layout is in place, and
 * unbind may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ReadyStartLiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ReadyStartLiveActivity target;

  /**
   * Each of the seven view fields holds a view that received a click listener, so unbind can still
   * remove it after it has cleared the activity's fields.
   */
  private View ivLiveExitView;

  private View ivResolutionView;

  private View llChoiceView;

  private View llLiveSelectPicView;

  private View llLocationView;

  private View ivTurnOutCameraView;

  private View llBeautyView;

  @UiThread
  public ReadyStartLiveActivity_ViewBinding(ReadyStartLiveActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyStartLiveActivity_ViewBinding(final ReadyStartLiveActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener, or only a listener.
    View view;
    target.tvReadyStartcity = Utils.findRequiredViewAsType(source, R.id.tv_ready_startcity, "field 'tvReadyStartcity'", TextView.class);
    // Looked up as a plain View first because the same object must receive both the field cast and
    // the listener; the description string names both, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_live_exit, "field 'ivLiveExit' and method 'onViewClicked'");
    target.ivLiveExit = Utils.castView(view, R.id.iv_live_exit, "field 'ivLiveExit'", ImageView.class);
    ivLiveExitView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous one has
    // finished dispatching, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, which is the only thing
        // that tells the handler which control was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvGameChoice = Utils.findRequiredViewAsType(source, R.id.tv_game_choice, "field 'tvGameChoice'", TextView.class);
    target.ivLiveSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_live_select_pic, "field 'ivLiveSelectPic'", ImageView.class);
    target.etStartLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_start_live_title, "field 'etStartLiveTitle'", EditText.class);
    target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
    target.btnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'btnStartLive'", TextView.class);
    target.rlStartLiveBg = Utils.findRequiredViewAsType(source, R.id.rl_start_live_bg, "field 'rlStartLiveBg'", RelativeLayout.class);
    target.rbLiveFree = Utils.findRequiredViewAsType(source, R.id.rb_live_free, "field 'rbLiveFree'", RadioButton.class);
    target.rbLivePassword = Utils.findRequiredViewAsType(source, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
    target.rbLiveFee = Utils.findRequiredViewAsType(source, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
    target.rbLiveTimer = Utils.findRequiredViewAsType(source, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
    target.rbLiveVip = Utils.findRequiredViewAsType(source, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
    target.rbLiveGrade = Utils.findRequiredViewAsType(source, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
    // The preview must be a Tencent cloud video view; any other view class under video_ready makes
    // this cast fail when the binding is built.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_ready, "field 'videoView'", TXCloudVideoView.class);
    target.ivSnapshot = Utils.findRequiredViewAsType(source, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_resolution, "field 'ivResolution' and method 'onViewClicked'");
    target.ivResolution = Utils.castView(view, R.id.iv_resolution, "field 'ivResolution'", ImageView.class);
    ivResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_choice has no field in the activity, so its description names only the method and the
    // view is kept solely in llChoiceView.
    view = Utils.findRequiredView(source, R.id.ll_choice, "method 'onViewClicked'");
    llChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_select_pic, "method 'onViewClicked'");
    llLiveSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turnOutCamera, "method 'onViewClicked'");
    ivTurnOutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onViewClicked'");
    llBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target and nulls the field before clearing anything, so a repeated call throws
    // IllegalStateException instead of touching an already cleared activity.
    ReadyStartLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadyStartcity = null;
    target.ivLiveExit = null;
    target.tvGameChoice = null;
    target.ivLiveSelectPic = null;
    target.etStartLiveTitle = null;
    target.rgCreateroomShare = null;
    target.btnStartLive = null;
    target.rlStartLiveBg = null;
    target.rbLiveFree = null;
    target.rbLivePassword = null;
    target.rbLiveFee = null;
    target.rbLiveTimer = null;
    target.rbLiveVip = null;
    target.rbLiveGrade = null;
    target.videoView = null;
    target.ivSnapshot = null;
    target.ivResolution = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    ivLiveExitView.setOnClickListener(null);
    ivLiveExitView = null;
    ivResolutionView.setOnClickListener(null);
    ivResolutionView = null;
    llChoiceView.setOnClickListener(null);
    llChoiceView = null;
    llLiveSelectPicView.setOnClickListener(null);
    llLiveSelectPicView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    ivTurnOutCameraView.setOnClickListener(null);
    ivTurnOutCameraView = null;
    llBeautyView.setOnClickListener(null);
    llBeautyView = null;
  }
}
