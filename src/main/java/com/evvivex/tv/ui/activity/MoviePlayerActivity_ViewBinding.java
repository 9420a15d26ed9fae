/*
 * Binds the player screen's room-info row, bottom menu frame and title text into the activity's
 * fields. It also sends clicks on seven views (ids iv_live_chat, iv_live_share, iv_live_gift,
 * iv_live_zoom, iv_live_close, bt_send_chat and tv_attention) to the activity's one onViewClicked
 * method. The parent binding is built first in the constructor and unbound last, after this class
 * has cleared its own fields and listeners. Each clicked view is kept in a field of its own only
 * so that unbind can detach its listener again.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MoviePlayerActivity_ViewBinding extends MovieLiveActivityBase_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private MoviePlayerActivity target;

  /**
   * Each of these view fields holds one clicked view found in the constructor, kept so that unbind
   * can remove its listener.
   */
  private View view2131297208;

  private View view2131297223;

  private View view2131297219;

  private View view2131297224;

  private View view2131297206;

  private View view2131296361;

  private View view2131298394;

  @UiThread
  public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
    // Searches the window's decor view for the ids, so the activity's content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviePlayerActivity_ViewBinding(final MoviePlayerActivity target, View source) {
    // The parent's bindings are made before this class's own, and unbind undoes them in the
    // reverse order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here and not at first use.
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.flBottomMenu = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'flBottomMenu'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
    view2131297208 = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until its
    // re-enable step has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'onViewClicked'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_zoom, "method 'onViewClicked'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    view2131298394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoviePlayerActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomInfo = null;
    target.flBottomMenu = null;
    target.tvVideoTitle = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which each one
    // captured as the final target.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131298394.setOnClickListener(null);
    view2131298394 = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
