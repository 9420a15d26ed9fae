/*
 * Bottom card that counts down from 3 on its confirm button and closes itself when the count ends.
 * The countdown starts in onCreateDialog, and its Disposable is kept in mDisposable. That lets the
 * confirm tap, the end of the count and fragment destruction each stop the timer. Width and window
 * styling follow the same 355/375 rule as the sing-again card.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.annotation.SuppressLint;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SongLrcFeekBackDialog extends BaseDialogFragment {
    private Context mContext;
    private View mRootView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Set in onSubscribe before the first tick, so dismiss and onDestroy can cancel the count at
     * any point after onCreateDialog.
     */
    private Disposable mDisposable;
    private SongCountDownListener mSongCountDownListener;

    public void setAgainListener(SongCountDownListener songCountDownListener) {
        mSongCountDownListener = songCountDownListener;
    }

    public SongLrcFeekBackDialog() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // 宽度按 355/375 的比例取屏幕宽
        int dist = 375;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_lrc_feek_back, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Same integer math as the sing-again card: a 1080-pixel screen gives a card 1022 pixels
        // wide.
        window.setLayout(width * 355 / dist, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        // Starts the countdown before initData; both rely on the confirm view bound just above.
        onViewClicked();
        initData();
        return dialog;
    }

    private void initData() {

        // Tapping confirm ends the count early, and the overridden dismiss also stops the timer.
        mTvConfirm.setOnClickListener(view -> dismiss());
    }

    /**
     * Disposes after closing so no later tick calls setText or dismiss on a closed card.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    // 3 秒倒计时，结束后自动关闭
    private void onViewClicked() {
        // The interval fires at 0, 1, 2 and 3 seconds. take(4) stops after the fourth tick, and
        // map turns ticks 0..3 into 3, 2, 1, 0, so the button counts from "确定 3S" down to "确定 0S"
        // before onComplete closes the card. Ticks arrive on a background scheduler, so observeOn
        // moves them to the main thread for setText.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(aLong -> 3 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {

                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here because subscribe with an Observer returns nothing.
                        mDisposable = d;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Long aLong) {
                        mTvConfirm.setText("确定 " + aLong + "S");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // dismiss disposes as well; a repeated dispose is a no-op in RxJava.
                        dismiss();
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }

                    }
                });
    }

    /**
     * Covers teardown that does not pass through dismiss, so the interval stops ticking.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public interface SongCountDownListener {
        void onConfirmCountDown();
    }

}
