/*
 * Assigns each @BindView field of PersonalInfoActivity from the view tree and nulls them all on
 * unbind. Lookups go through findRequiredViewAsType, which throws when an id is missing or its
 * view has another type. unbind may run only once, guarded by the target reference.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.mPersonalIv = Utils.findRequiredViewAsType(source, R.id.personal_iv, "field 'mPersonalIv'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mIbset = Utils.findRequiredViewAsType(source, R.id.ib_set, "field 'mIbset'", ImageButton.class);
    target.mIbUpdateBg = Utils.findRequiredViewAsType(source, R.id.ib_update_bg, "field 'mIbUpdateBg'", ImageButton.class);
    target.mRvMineNickname = Utils.findRequiredViewAsType(source, R.id.rv_mine_nickname, "field 'mRvMineNickname'", RelativeLayout.class);
    target.mRvcklivenumber = Utils.findRequiredViewAsType(source, R.id.rv_cklivenumber, "field 'mRvcklivenumber'", RelativeLayout.class);
    target.mRvSex = Utils.findRequiredViewAsType(source, R.id.rv_sex, "field 'mRvSex'", RelativeLayout.class);
    target.mRvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'mRvBirth'", RelativeLayout.class);
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", RelativeLayout.class);
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RelativeLayout.class);
    // Some ids differ from their field names: tv_name binds mNickName, and tv_cklivenumbe, without
    // the final r, binds mTvckliveNumber. An id changed in the layout must be changed here too.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNickName'", TextView.class);
    target.mTvckliveNumber = Utils.findRequiredViewAsType(source, R.id.tv_cklivenumbe, "field 'mTvckliveNumber'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.textCopyNum = Utils.findRequiredViewAsType(source, R.id.text_copyNum, "field 'textCopyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Throws on a second call, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eighteen fields the constructor set, so a new binding needs a line in both
    // places.
    target.mPersonalIv = null;
    target.mUserAvatar = null;
    target.mIbset = null;
    target.mIbUpdateBg = null;
    target.mRvMineNickname = null;
    target.mRvcklivenumber = null;
    target.mRvSex = null;
    target.mRvBirth = null;
    target.mRvLocation = null;
    target.mRvSign = null;
    target.mNickName = null;
    target.mTvckliveNumber = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.tvCopy = null;
    target.textCopyNum = null;
  }
}
