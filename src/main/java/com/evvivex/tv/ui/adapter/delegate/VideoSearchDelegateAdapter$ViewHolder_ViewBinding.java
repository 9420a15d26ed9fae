/*
 * Links the six view fields of a VideoSearchDelegateAdapter.ViewHolder to views in its row layout
 * by id, then clears them on unbind. The lookups happen in the constructor under the source view,
 * and unbind may run only once after that.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class VideoSearchDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSearchDelegateAdapter.ViewHolder target;

  @UiThread
  public VideoSearchDelegateAdapter$ViewHolder_ViewBinding(VideoSearchDelegateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
    // named in the message.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.zan_num = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zan_num'", TextView.class);
    target.text_desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'text_desc'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchDelegateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the null check above with
    // IllegalStateException.
    this.target = null;

    target.mIvCover = null;
    target.avatar = null;
    target.mNickname = null;
    target.zan_num = null;
    target.text_desc = null;
    target.cons = null;
  }
}
