/*
 * Binds TopicActivity's list and refresh layout and routes clicks on the cancel, finish and
 * no-topic views to onViewClicked, which tells them apart by id. The three clickable views are
 * kept in private fields only so unbind can remove their listeners. unbind must be called once,
 * after the constructor.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View textCancelView;

  private View textFinishView;

  private View textNotTopicView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Searches from the decor view, so the activity's layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the message naming the field.
    target.rlvTopicList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvTopicList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
    textFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_notTopic, "method 'onViewClicked'");
    textNotTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTopicList = null;
    target.refreshLayout = null;

    // Removing each listener drops its captured reference to the activity.
    textCancelView.setOnClickListener(null);
    textCancelView = null;
    textFinishView.setOnClickListener(null);
    textFinishView = null;
    textNotTopicView.setOnClickListener(null);
    textNotTopicView = null;
  }
}
