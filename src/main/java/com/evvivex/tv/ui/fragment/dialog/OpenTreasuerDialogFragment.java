/*
 * Shows a centered, transparent dialog listing the contents of an opened treasure. Each entry of
 * the "treasuerlist" parcelable argument becomes a row with its name, icon and count inside the
 * bound container. Views are bound to the inflated root before the rows are added, and are unbound
 * in onDestroyView. Tapping outside does not close the dialog, while the cancel icon dismisses it.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.TreasuerGift;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenTreasuerDialogFragment extends BaseDialogFragment {
    @BindView(R.id.ll_treasuerbody)
    LinearLayout llTreasuerbody;
    @BindView(R.id.tv_cancle)
    ImageView tvCancle;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    private DialogListener listener;

    private List<TreasuerGift> treasuerGifts = new ArrayList<>();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_opentreasuer, null);
        // Binding must come before addView, which writes into llTreasuerbody.
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        // Replaces the empty default list; when the argument is missing, the dialog opens with no
        // rows.
        treasuerGifts = getArguments().getParcelableArrayList("treasuerlist");
        if (treasuerGifts != null) {
            addView();
        }
        return dialog;
    }

    /**
     * Only tv_cancle is bound to this handler, so the bindings never reach the default branch.
     */
    @OnClick(R.id.tv_cancle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is set only in onCreateDialog.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private LayoutInflater mLayountInflater;

    /**
     * Inflates one item_treasure row per gift with no parent, fills in its name, icon and count,
     * and appends it to the body in list order.
     */
    private void addView() {
        mLayountInflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < treasuerGifts.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) mLayountInflater.inflate(R.layout.item_treasure, null);
            TextView tvName = (TextView) relativeLayout.findViewById(R.id.tv_treasurename);
            TextView tvNum = (TextView) relativeLayout.findViewById(R.id.tv_num);
            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.iv_icon);
            tvName.setText(treasuerGifts.get(i).getName());
            // Loads the icon through the helper variant that uses no default image.
            GlideUtil.getInstance().loadUrlNoDefaultImg(getActivity(), treasuerGifts.get(i).getIcon(), imageView);
            tvNum.setText(treasuerGifts.get(i).getCount());
            llTreasuerbody.addView(relativeLayout);
        }
    }
}
