/*
 * Connects CommentDialogFragment's annotated fields and click method to views in the inflated
 * layout. The constructor looks up each view by id and stores it in the fragment's field. For the
 * four clickable views, it also installs a listener that forwards to onViewClicked. unbind
 * reverses all of this: it nulls the fields, detaches the listeners, and throws if called a second
 * time.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivFace01View;

  private View ivReleuser01View;

  private View viewAddcommentView;

  private View ivBackView;

  @UiThread
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks this id. The same
    // view serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_face01, "field 'iv_face01' and method 'onViewClicked'");
    target.iv_face01 = Utils.castView(view, R.id.iv_face01, "field 'iv_face01'", ImageView.class);
    ivFace01View = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handed off, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_releuser01, "field 'iv_releuser01' and method 'onViewClicked'");
    target.iv_releuser01 = Utils.castView(view, R.id.iv_releuser01, "field 'iv_releuser01'", ImageView.class);
    ivReleuser01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_addcomment, "field 'viewAddcomment' and method 'onViewClicked'");
    target.viewAddcomment = Utils.castView(view, R.id.view_addcomment, "field 'viewAddcomment'", TextView.class);
    viewAddcommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlCommentcontent = Utils.findRequiredViewAsType(source, R.id.ll_commentcontent, "field 'mLlCommentcontent'", PullDismissLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    // A second unbind has no target left and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the fragment.
    this.target = null;

    target.iv_face01 = null;
    target.iv_releuser01 = null;
    target.viewAddcomment = null;
    target.rlButtom = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLlCommentcontent = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    ivFace01View.setOnClickListener(null);
    ivFace01View = null;
    ivReleuser01View.setOnClickListener(null);
    ivReleuser01View = null;
    viewAddcommentView.setOnClickListener(null);
    viewAddcommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
