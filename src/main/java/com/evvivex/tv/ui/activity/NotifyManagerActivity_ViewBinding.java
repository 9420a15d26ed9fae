/*
 * Assigns every @BindView field of NotifyManagerActivity from the view tree and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view
 * has another type, so binding fails as a whole rather than leaving a null field. unbind can run
 * only once, and the target reference is the guard.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value means the bindings are already
   * cleared.
   */
  private NotifyManagerActivity target;

  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout, the
    // toolbar included, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the exception message when the lookup fails.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tv_atpush=Utils.findRequiredViewAsType(source, R.id.tv_atpush, "field 'tv_atpush'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names do not follow the ids. tb_reminder_switch binds tbcomment_push,
    // tb_list_invisible binds tblike_push, comment_togglebtn binds tbfollow_push,
    // comment_people_toggle binds tbfollow_new_push, commend_live_toggle binds tbfollow_live_push
    // and private_msg_toggle binds tbmsg_push. Renaming either side means updating this mapping
    // too.
    target.tbcomment_push = Utils.findRequiredViewAsType(source, R.id.tb_reminder_switch, "field 'tbcomment_push'", ToggleButton.class);
    target.rlReminderSwitch = Utils.findRequiredViewAsType(source, R.id.rl_reminder_switch, "field 'rlReminderSwitch'", RelativeLayout.class);
    target.tblike_push = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tblike_push'", ToggleButton.class);
    target.rlListInvisible = Utils.findRequiredViewAsType(source, R.id.rl_list_invisible, "field 'rlListInvisible'", RelativeLayout.class);
    target.tbfollow_push = Utils.findRequiredViewAsType(source, R.id.comment_togglebtn, "field 'tbfollow_push'", ToggleButton.class);
    target.tbfollow_new_push = Utils.findRequiredViewAsType(source, R.id.comment_people_toggle, "field 'tbfollow_new_push'", ToggleButton.class);
    target.recommendVideoeToggle = Utils.findRequiredViewAsType(source, R.id.recommend_videoe_toggle, "field 'recommendVideoeToggle'", ToggleButton.class);
    target.tbfollow_live_push = Utils.findRequiredViewAsType(source, R.id.commend_live_toggle, "field 'tbfollow_live_push'", ToggleButton.class);
    target.tbmsg_push = Utils.findRequiredViewAsType(source, R.id.private_msg_toggle, "field 'tbmsg_push'", ToggleButton.class);
    target.atpush_togglebtn = Utils.findRequiredViewAsType(source, R.id.atpush_togglebtn, "field 'atpush_togglebtn'", ToggleButton.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvBlack = Utils.findRequiredViewAsType(source, R.id.rv_black, "field 'rvBlack'", RelativeLayout.class);
    target.rvBlackRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rv_black_recommend_video, "field 'rvBlackRecommendVideo'", RelativeLayout.class);
    target.rvBlackCommendLive = Utils.findRequiredViewAsType(source, R.id.rv_black_commend_live, "field 'rvBlackCommendLive'", RelativeLayout.class);
    target.rvBlackPrivateMsg = Utils.findRequiredViewAsType(source, R.id.rv_black_private_msg, "field 'rvBlackPrivateMsg'", RelativeLayout.class);
    target.rv_at_push=Utils.findRequiredViewAsType(source, R.id.rv_at_push, "field 'rv_at_push'", RelativeLayout.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyManagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its views
    // after unbind. A field added to one list must also be added to the other.
    target.titleTxt = null;
    target.tv_atpush= null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tbcomment_push = null;
    target.rlReminderSwitch = null;
    target.tblike_push = null;
    target.rlListInvisible = null;
    target.tbfollow_push = null;
    target.tbfollow_new_push = null;
    target.recommendVideoeToggle = null;
    target.tbfollow_live_push = null;
    target.tbmsg_push = null;
    target.atpush_togglebtn = null;
    target.rvBlackMenu = null;
    target.rvBlack = null;
    target.rvBlackRecommendVideo = null;
    target.rvBlackCommendLive = null;
    target.rvBlackPrivateMsg = null;
    target.rv_at_push=null;
  }
}
