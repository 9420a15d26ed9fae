/*
 * Binds the annotated view fields of MyLiveActivity to views found by id and clears them again on
 * unbind. The two-argument constructor looks up each id in the given source view and assigns it
 * after a type check; the one-argument form searches the activity window's decor view, so the
 * layout must already be set. unbind nulls every field and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

/**
 * Holds the activity only between construction and unbind; a null value marks the binding as
 * cleared.
 */
public class MyLiveActivity_ViewBinding implements Unbinder {
  private MyLiveActivity target;

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target) {
    // Searches the whole window, which works only once the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type;
    // the quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvListInvisible = Utils.findRequiredViewAsType(source, R.id.rv_list_invisible, "field 'rvListInvisible'", RelativeLayout.class);
    target.rvUpdateGift = Utils.findRequiredViewAsType(source, R.id.rv_updateGift, "field 'rvUpdateGift'", RelativeLayout.class);
    target.rvRedRecord = Utils.findRequiredViewAsType(source, R.id.rv_redRecord, "field 'rvRedRecord'", RelativeLayout.class);
    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.textRankName = Utils.findRequiredViewAsType(source, R.id.text_rank_name, "field 'textRankName'", TextView.class);
    target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
    target.flRankMini = Utils.findRequiredViewAsType(source, R.id.fl_rank_mini, "field 'flRankMini'", FrameLayout.class);
    target.flVipCenter = Utils.findRequiredViewAsType(source, R.id.fl_vip_center, "field 'flVipCenter'", FrameLayout.class);
    target.flMyAuto = Utils.findRequiredViewAsType(source, R.id.fl_my_auto, "field 'flMyAuto'", FrameLayout.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.mGiftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'mGiftCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so the check holds on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvListInvisible = null;
    target.rvUpdateGift = null;
    target.rvRedRecord = null;
    target.rvLiveList = null;
    target.rlPhoto = null;
    target.textRankName = null;
    target.textLiveType = null;
    target.flRankMini = null;
    target.flVipCenter = null;
    target.flMyAuto = null;
    target.tbListInvisible = null;
    target.mGiftCode = null;
  }
}
