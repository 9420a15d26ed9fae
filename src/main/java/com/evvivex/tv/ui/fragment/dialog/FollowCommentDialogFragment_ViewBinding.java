/*
 * Binds a FollowCommentDialogFragment's views from a root view with Butter Knife. The constructor
 * looks up six required views by id, stores them in the fragment's fields, and sends clicks on
 * three of them to the fragment's onViewClicked through debouncing listeners. Those three views
 * are also kept here so unbind can remove their listeners later. unbind works once per binding: it
 * clears the fragment's view fields and listeners, and a second call throws.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class FollowCommentDialogFragment_ViewBinding implements Unbinder {
  private FollowCommentDialogFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131297197;

  private View view2131297295;

  private View view2131298779;

  @UiThread
  public FollowCommentDialogFragment_ViewBinding(final FollowCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RichEditText; the quoted text names the
    // field in that error.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view2131297197 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so one handler serves all three buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    view2131298779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131298779.setOnClickListener(null);
    view2131298779 = null;
  }
}
