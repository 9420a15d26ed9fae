/*
 * Bottom confirmation card that asks whether to restart or to end the current singing, chosen by
 * the integer "type" argument. The card has a transparent background, slides in with the
 * bottom-to-top animation and is sized to 355/375 of the screen width. Cancel closes it, while
 * confirm only calls the registered SongAgainListener and leaves closing to that listener.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;

public class SongAgainDialog extends BaseDialogFragment {

    private Context mContext;
    private View mRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    //点击事件类型 0重新演唱  1结束演唱
    private int mType;

    /**
     * Set by the caller after construction; without it, confirm does nothing.
     */
    public void setAgainListener(SongAgainListener againListener) {
        mAgainListener = againListener;
    }

    private SongAgainListener mAgainListener;

    public SongAgainDialog() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // Screen width in pixels, the basis for the card width.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // 宽度按 355/375 的比例取屏幕宽
        int dist = 375;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background means only the layout's own shape shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_again, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Multiplying before dividing keeps int math from flooring 355/375 to 0. For a 1080-pixel
        // screen, 1080 * 355 = 383400, and dividing by 375 gives 1022 (1022.4 truncated).
        window.setLayout(width * 355 / dist, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData() {
        // An absent "type" reads as 0 and shows the restart wording; any non-zero value shows the
        // end wording.
        mType = getArguments().getInt("type");
        if (mType == 0) {
            mTvTitle.setText("重新演唱");
            mTvMessage.setText("您确定要重新演唱吗？");
        } else {
            mTvTitle.setText("结束演唱");
            mTvMessage.setText("您确定要结束演唱吗？");
        }

        mTvCancel.setOnClickListener(view -> dismiss());

        // Confirm does not dismiss; the listener decides what happens next.
        mTvConfirm.setOnClickListener(view -> {
            if (mAgainListener != null)
                mAgainListener.onConfirm();
        });
    }


    public interface SongAgainListener {
        void onConfirm();
    }
}
