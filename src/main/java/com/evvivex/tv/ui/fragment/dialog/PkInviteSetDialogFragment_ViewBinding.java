/*
 * Binds the PK invite settings dialog's title, topic, punishment, time and send views to the
 * fragment's fields. It wires every one of them except the title to the fragment's single
 * onViewClicked. The constructor finds each view, casts it into its field and sets a debounced
 * listener. It also keeps the raw View so unbind can detach that listener later. unbind nulls the
 * fragment's fields first, then removes all seven listeners and forgets the views. After that the
 * captured fragment can no longer be reached through a click.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PkInviteSetDialogFragment_ViewBinding implements Unbinder {
  private PkInviteSetDialogFragment target;

  /**
   * These seven View fields exist only so unbind can clear the listeners; the fragment's typed
   * fields are nulled before that step.
   */
  private View viewEtPktopic;

  private View viewIvPk;

  private View viewEtPunishTopic;

  private View viewIvPunish;

  private View viewEtPkTime;

  private View viewIvPkTime;

  private View viewBtnSendPk;

  @UiThread
  public PkInviteSetDialogFragment_ViewBinding(final PkInviteSetDialogFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found as a plain View, cast into the field,
    // saved, then given a listener.
    View view;
    // The title gets no click handler, so it has no saved View of its own.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_pktopic, "field 'etPktopic' and method 'onViewClicked'");
    target.etPktopic = Utils.castView(view, R.id.et_pktopic, "field 'etPktopic'", TextView.class);
    viewEtPktopic = view;
    // Every listener forwards to the same target.onViewClicked with the tapped view. The method
    // can only tell the seven sources apart by that view argument. ButterKnife's debouncing
    // listener lets one click through and drops further clicks until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pk, "field 'ivPk' and method 'onViewClicked'");
    target.ivPk = Utils.castView(view, R.id.iv_pk, "field 'ivPk'", ImageView.class);
    viewIvPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_punish_topic, "field 'etPunishTopic' and method 'onViewClicked'");
    target.etPunishTopic = Utils.castView(view, R.id.et_punish_topic, "field 'etPunishTopic'", TextView.class);
    viewEtPunishTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_punish, "field 'ivPunish' and method 'onViewClicked'");
    target.ivPunish = Utils.castView(view, R.id.iv_punish, "field 'ivPunish'", ImageView.class);
    viewIvPunish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pk_time, "field 'etPkTime' and method 'onViewClicked'");
    target.etPkTime = Utils.castView(view, R.id.et_pk_time, "field 'etPkTime'", TextView.class);
    viewEtPkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment's field is spelled ivpktime. The id is iv_pk_time, and the quoted text must
    // match that field name.
    view = Utils.findRequiredView(source, R.id.iv_pk_time, "field 'ivpktime' and method 'onViewClicked'");
    target.ivpktime = Utils.castView(view, R.id.iv_pk_time, "field 'ivpktime'", ImageView.class);
    viewIvPkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
    target.btnSendPk = Utils.castView(view, R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
    viewBtnSendPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target must still be set; a second unbind throws before anything else is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    PkInviteSetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPktopic = null;
    target.ivPk = null;
    target.etPunishTopic = null;
    target.ivPunish = null;
    target.etPkTime = null;
    target.ivpktime = null;
    target.btnSendPk = null;

    // Detaching each listener matters because every listener holds the final target. Without this,
    // a tap on a view that outlives the binding would call into a fragment whose fields are now
    // null.
    viewEtPktopic.setOnClickListener(null);
    viewEtPktopic = null;
    viewIvPk.setOnClickListener(null);
    viewIvPk = null;
    viewEtPunishTopic.setOnClickListener(null);
    viewEtPunishTopic = null;
    viewIvPunish.setOnClickListener(null);
    viewIvPunish = null;
    viewEtPkTime.setOnClickListener(null);
    viewEtPkTime = null;
    viewIvPkTime.setOnClickListener(null);
    viewIvPkTime = null;
    viewBtnSendPk.setOnClickListener(null);
    viewBtnSendPk = null;
  }
}
