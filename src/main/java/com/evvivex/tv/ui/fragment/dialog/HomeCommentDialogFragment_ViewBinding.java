/*
 * Connects a HomeCommentDialogFragment to its inflated layout in ButterKnife's binding style. The
 * constructor finds each view by id in source, casts it and assigns it to the matching field of
 * the fragment. Four clickable views are also routed to target.onViewClicked through debouncing
 * listeners, and kept in fields so unbind can detach them later. unbind nulls every field and
 * listener and can run only once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private HomeCommentDialogFragment target;

  private View ivFace01View;

  private View ivReleuser01View;

  private View viewAddcommentView;

  private View ivBackView;

  @UiThread
  public HomeCommentDialogFragment_ViewBinding(final HomeCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in the description string
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_face01, "field 'iv_face01' and method 'onViewClicked'");
    target.iv_face01 = Utils.castView(view, R.id.iv_face01, "field 'iv_face01'", ImageView.class);
    ivFace01View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Each accepted click is passed
    // with the clicked view, so onViewClicked can switch on its id.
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
    // Views without click handlers are looked up and cast in one step.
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
    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommentDialogFragment target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mLRootView = null;

    // The listeners hold the fragment, so they are detached before the view references are
    // dropped.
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
