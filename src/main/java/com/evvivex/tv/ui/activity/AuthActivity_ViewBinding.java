/*
 * Connects AuthActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, stores it in the matching field, and gives five of them a click listener
 * that calls onViewClicked with the tapped view. unbind undoes this by clearing the fields and
 * those listeners, and may be called only once per binding.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

/**
 * The five View fields keep the clickable views so that unbind can remove their listeners after
 * the activity's fields are cleared.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View fbAuthImmediateClick;

  private View cardTypeClick;

  private View handCardClick;

  private View cardFrontClick;

  private View cardBehindClick;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws, and the quoted description names the field
    // in the message.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fb_auth_immediate, "field 'fbAuthImmediate' and method 'onViewClicked'");
    target.fbAuthImmediate = Utils.castView(view, R.id.fb_auth_immediate, "field 'fbAuthImmediate'", TextView.class);
    fbAuthImmediateClick = view;
    // Debounced listeners drop extra clicks that land in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cardType, "field 'textCardType' and method 'onViewClicked'");
    target.textCardType = Utils.castView(view, R.id.text_cardType, "field 'textCardType'", TextView.class);
    cardTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handCard, "field 'ivHandCard' and method 'onViewClicked'");
    target.ivHandCard = Utils.castView(view, R.id.iv_handCard, "field 'ivHandCard'", ImageView.class);
    handCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardFront, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_cardFront, "field 'ivCardFront'", ImageView.class);
    cardFrontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardBehind, "field 'ivCardBehind' and method 'onViewClicked'");
    target.ivCardBehind = Utils.castView(view, R.id.iv_cardBehind, "field 'ivCardBehind'", ImageView.class);
    cardBehindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The template image is bound but gets no click listener.
    target.iconHandTemplate = Utils.findRequiredViewAsType(source, R.id.icon_handTemplate, "field 'iconHandTemplate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdCard = null;
    target.fbAuthImmediate = null;
    target.textCardType = null;
    target.ivHandCard = null;
    target.ivCardFront = null;
    target.ivCardBehind = null;
    target.iconHandTemplate = null;

    fbAuthImmediateClick.setOnClickListener(null);
    fbAuthImmediateClick = null;
    cardTypeClick.setOnClickListener(null);
    cardTypeClick = null;
    handCardClick.setOnClickListener(null);
    handCardClick = null;
    cardFrontClick.setOnClickListener(null);
    cardFrontClick = null;
    cardBehindClick.setOnClickListener(null);
    cardBehindClick = null;
  }
}
