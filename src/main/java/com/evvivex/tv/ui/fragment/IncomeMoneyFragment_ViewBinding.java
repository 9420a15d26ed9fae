/*
 * Wires the views of an IncomeMoneyFragment's layout into that fragment's fields and sends clicks
 * on five of them to the fragment's onViewClicked. The constructor looks up each view in the
 * source hierarchy by resource id, casts it to the field's type and assigns it. The five clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind runs after construction and only once: it clears the fragment's fields, removes the
 * listeners and drops the target, and a second call throws.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.ShiftyTextview;

public class IncomeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private IncomeMoneyFragment target;

  /**
   * Clickable views are kept here as well as in the fragment so that unbind can still reach them
   * to clear their listeners after it has nulled the fragment's references.
   */
  private View textSettlementView;

  private View rvVideoIncomeGuziView;

  private View rvLiveIncomeGuziView;

  private View rvOtherIncomeGuziView;

  private View rvOtherGuzijiesuanView;

  /**
   * Runs on the UI thread because it touches views. Each required lookup throws, naming the field,
   * if the id is missing from source or the view has another class, so the layout and these ids
   * must stay in step.
   */
  @UiThread
  public IncomeMoneyFragment_ViewBinding(final IncomeMoneyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw lookup result is cast into the fragment field,
    // stored for unbind and given a listener, so all three refer to the same instance.
    View view;
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    // The description names both the field and the click method, so a failure message points at
    // the binding that broke.
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'textSettlement' and method 'onViewClicked'");
    target.textSettlement = Utils.castView(view, R.id.text_settlement, "field 'textSettlement'", TextView.class);
    textSettlementView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the fragment must tell them apart by
        // the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    target.countGuzi = Utils.findRequiredViewAsType(source, R.id.count_guzi, "field 'countGuzi'", TextView.class);
    target.countBeanTv = Utils.findRequiredViewAsType(source, R.id.count_bean_tv, "field 'countBeanTv'", TextView.class);
    target.yueGuzi = Utils.findRequiredViewAsType(source, R.id.yue_guzi, "field 'yueGuzi'", TextView.class);
    target.beanBalanceTv = Utils.findRequiredViewAsType(source, R.id.bean_balance_tv, "field 'beanBalanceTv'", TextView.class);
    target.freezeGuzi = Utils.findRequiredViewAsType(source, R.id.freeze_guzi, "field 'freezeGuzi'", TextView.class);
    target.tvDongjieBean = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_bean, "field 'tvDongjieBean'", TextView.class);
    target.ivBean = Utils.findRequiredViewAsType(source, R.id.iv_bean, "field 'ivBean'", ImageView.class);
    target.videoIncomeBean = Utils.findRequiredViewAsType(source, R.id.video_income_bean, "field 'videoIncomeBean'", TextView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvVideoIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_video_income_guzi, "field 'tvVideoIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi' and method 'onViewClicked'");
    target.rvVideoIncomeGuzi = Utils.castView(view, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi'", RelativeLayout.class);
    rvVideoIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_live_income_guzi, "field 'ivLiveIncomeGuzi'", ImageView.class);
    target.liveIncomeBean = Utils.findRequiredViewAsType(source, R.id.live_income_bean, "field 'liveIncomeBean'", TextView.class);
    target.ivArrorLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arror_live_income_guzi, "field 'ivArrorLiveIncomeGuzi'", ImageView.class);
    target.tvLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_live_income_guzi, "field 'tvLiveIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi' and method 'onViewClicked'");
    target.rvLiveIncomeGuzi = Utils.castView(view, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi'", RelativeLayout.class);
    rvLiveIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_other_income_guzi, "field 'ivOtherIncomeGuzi'", ImageView.class);
    target.otherIncomeBean = Utils.findRequiredViewAsType(source, R.id.other_income_bean, "field 'otherIncomeBean'", TextView.class);
    target.ivArrowOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_other_income_guzi, "field 'ivArrowOtherIncomeGuzi'", ImageView.class);
    target.tvOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_other_income_guzi, "field 'tvOtherIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi' and method 'onViewClicked'");
    target.rvOtherIncomeGuzi = Utils.castView(view, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi'", RelativeLayout.class);
    rvOtherIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan' and method 'onViewClicked'");
    // Unlike the three rows above, this clickable view is bound as a TextView, so its layout
    // element must be a TextView or a subclass.
    target.rvOtherGuzijiesuan = Utils.castView(view, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan'", TextView.class);
    rvOtherGuzijiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    IncomeMoneyFragment target = this.target;
    // A null target means unbind already ran; the check comes before any clearing, so a second
    // call changes nothing before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance itself lives on.
    target.textIncome = null;
    target.textMoney = null;
    target.textSettlement = null;
    target.consRechargeMoney = null;
    target.countGuzi = null;
    target.countBeanTv = null;
    target.yueGuzi = null;
    target.beanBalanceTv = null;
    target.freezeGuzi = null;
    target.tvDongjieBean = null;
    target.ivBean = null;
    target.videoIncomeBean = null;
    target.ivArrow1 = null;
    target.tvVideoIncomeGuzi = null;
    target.rvVideoIncomeGuzi = null;
    target.ivLiveIncomeGuzi = null;
    target.liveIncomeBean = null;
    target.ivArrorLiveIncomeGuzi = null;
    target.tvLiveIncomeGuzi = null;
    target.rvLiveIncomeGuzi = null;
    target.ivOtherIncomeGuzi = null;
    target.otherIncomeBean = null;
    target.ivArrowOtherIncomeGuzi = null;
    target.tvOtherIncomeGuzi = null;
    target.rvOtherIncomeGuzi = null;
    target.rvOtherGuzijiesuan = null;

    // Listeners are removed through the retained references because each anonymous listener holds
    // the fragment and would otherwise keep it reachable from the views.
    textSettlementView.setOnClickListener(null);
    textSettlementView = null;
    rvVideoIncomeGuziView.setOnClickListener(null);
    rvVideoIncomeGuziView = null;
    rvLiveIncomeGuziView.setOnClickListener(null);
    rvLiveIncomeGuziView = null;
    rvOtherIncomeGuziView.setOnClickListener(null);
    rvOtherIncomeGuziView = null;
    rvOtherGuzijiesuanView.setOnClickListener(null);
    rvOtherGuzijiesuanView = null;
  }
}
