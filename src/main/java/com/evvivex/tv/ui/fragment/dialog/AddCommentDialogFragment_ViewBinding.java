/*
 * Connects the comment dialog's annotated fields to views found in the given root view. Clicks on
 * the face, @ and publish views are routed to the single onViewClicked handler through debouncing
 * listeners. unbind reverses all of this, and may be called only once.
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

public class AddCommentDialogFragment_ViewBinding implements Unbinder {
  private AddCommentDialogFragment target;

  /**
   * Holds the face view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131297197;

  /**
   * Holds the @ view for the same listener cleanup in unbind.
   */
  private View view2131297295;

  /**
   * Holds the publish view for the same listener cleanup in unbind.
   */
  private View view2131298779;

  @UiThread
  public AddCommentDialogFragment_ViewBinding(final AddCommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so layout changes fail here at bind time.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view2131297197 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on publish does
    // not send the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    AddCommentDialogFragment target = this.target;
    // A second call fails fast instead of touching a fragment whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131298779.setOnClickListener(null);
    view2131298779 = null;
  }
}
