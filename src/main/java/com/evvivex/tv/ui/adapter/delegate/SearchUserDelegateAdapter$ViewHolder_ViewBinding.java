/*
 * Attaches a SearchUserDelegateAdapter.ViewHolder to the user-result row. The constructor looks up
 * the avatar, nickname, id, signature, follow control, sex, level, official, vip and verification
 * views by id, each checked against the type of its holder field. unbind nulls every one of those
 * fields. A missing view or one of the wrong type makes construction throw, so the row layout must
 * provide all ten.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SearchUserDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserDelegateAdapter.ViewHolder target;

  @UiThread
  public SearchUserDelegateAdapter$ViewHolder_ViewBinding(SearchUserDelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    // The follow control is found as a TextView, matching the holder field; the lookup throws if
    // the view at this id is not one.
    target.mIbFollow = Utils.findRequiredViewAsType(source, R.id.ib_follow, "field 'mIbFollow'", TextView.class);
    target.mIvsex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvsex'", ImageView.class);
    target.mIvLvel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLvel'", ImageView.class);
    target.mOfficalIv = Utils.findRequiredViewAsType(source, R.id.offical_iv, "field 'mOfficalIv'", ImageView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.renzheng_icon = Utils.findRequiredViewAsType(source, R.id.renzheng_icon, "field 'renzheng_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserDelegateAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder stop referencing the row's views once the binding ends.
    target.mAvatar = null;
    target.mNickName = null;
    target.mTvId = null;
    target.mTvSign = null;
    target.mIbFollow = null;
    target.mIvsex = null;
    target.mIvLvel = null;
    target.mOfficalIv = null;
    target.vip_icon = null;
    target.renzheng_icon = null;
  }
}
