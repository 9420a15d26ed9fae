/*
 * Shows a bottom-anchored, full-width dialog with the two avatars of a PK match and a button that
 * ends it. onCreateDialog inflates the layout, binds the views with ButterKnife, styles the
 * window, and then loads both avatars from the fragment arguments. Tapping the end button reports
 * to the optional DialogListener and dismisses. The unbinder saved at creation is released in
 * onDestroyView.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.utils.GlideUtil;

public class EndPkDialogFragment extends BaseDialogFragment {
  
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.active_img)
  ImageView activeImg;
  @BindView(R.id.target_img)
  ImageView targetImg;
  @BindView(R.id.tv_endPK)
  TextView tvEndPK;
  Unbinder unbinder;
  ValueAnimator objectAnimator;
  private DialogListener listener;
  
  public EndPkDialogFragment() {
    
  }
  
  public void setListener(DialogListener listener) {
    this.listener = listener;
  }
  
  @Override
  public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
    
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_endpk, null);
    // Binding must come before initView, because loadRound writes into activeImg and targetImg,
    // which stay null until ButterKnife fills them.
    unbinder = ButterKnife.bind(this, view);
    Dialog dialog = new Dialog(getActivity(),R.style.BottomViewTheme_Transparent);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setWindowAnimations(R.style.BottomToTopAnim);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams lp = window.getAttributes();
    // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span the
    // full screen width along the bottom edge, only as tall as its content.
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    objectAnimator = ObjectAnimator.ofFloat(0,1000);
    initView(dialog);
    return dialog;
    
  }
  
  private void initView(Dialog dialog) {
    // Arguments must be set before the dialog is shown, or getArguments returns null and this line
    // throws. A missing key gives a null avatar string, which is still passed to loadRound.
    String activeAvatar = getArguments().getString("active_avatar");
    String targetAvatar = getArguments().getString("target_avatar");

    GlideUtil.getInstance().loadRound(getActivity(), activeAvatar, activeImg);
    GlideUtil.getInstance().loadRound(getActivity(), targetAvatar, targetImg);
  }
  
  @OnClick(R.id.tv_endPK)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_endPK:
        if (null != listener) {
          // The listener receives the fixed string select.pk_btn_endpk. When no listener is set,
          // the dialog still dismisses.
          listener.onComplete("select.pk_btn_endpk");
        }
        dismiss();
        break;
    }
  }
  
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
