/*
 * Shows a bottom-anchored panel for an active voice connection, with the current user's avatar, a
 * running elapsed-time label, and a hang-up button. onCreateDialog builds the window and then
 * calls initView. initView reads the start timestamp and mic id from the arguments, wires the
 * drag-to-dismiss and hang-up handlers, and starts a one-second Timer. The Timer thread only posts
 * message 1 to mHandler, whose callback formats the elapsed time with ms2HMS and writes it to
 * mTvConnectTime. onDestroy stops the timer and clears any queued messages.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.PullDismissCommonLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class PersonConnectVoiceDialog extends BaseDialogFragment {

    @BindView(R.id.l_root_view)
    PullDismissCommonLinearLayout mLRootView;
    @BindView(R.id.tv_call_down)
    TextView mTvCallDown;
    @BindView(R.id.tv_connect_time)
    TextView mTvConnectTime;
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    private Activity mActivity;
    /**
     * Window decor view, so drag offsets move the whole panel rather than just the inner layout.
     */
    private View mRootView;
    private OnCallDownConnectListener mOnCallDownConnectListener;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Start of the connection in epoch milliseconds, compared against System.currentTimeMillis()
     * on every tick.
     */
    private long mConnectTime;
    // Refreshes the elapsed call time shown in the dialog
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Message 1 is the only message sent here, posted once per second by mTimerTask.
            if (message.what == 1) {
                // Example: a connection that started 75,000 ms ago gives 75 s, which ms2HMS
                // renders as "已通话01分15秒".
                String time = ms2HMS(System.currentTimeMillis() - mConnectTime);
                mTvConnectTime.setText(time);
            }
            return false;
        }
    });
    /**
     * Returned unchanged to the hang-up listener so the caller can tell which connection to end.
     */
    private String mConnectMicId;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_connect_voice_person, null);
        // Binding must happen before initView, which uses the bound views; the returned Unbinder
        // is not kept.
        ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        // A touch outside the panel closes the dialog, the same as a confirmed drag.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Precondition: the caller must set arguments containing "connectTime" and "connectMicId",
        // because getArguments() is dereferenced directly.
        mConnectTime = getArguments().getLong("connectTime");
        mConnectMicId = getArguments().getString("connectMicId");
        mLRootView.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float uY) {
                // While the finger moves, any running snap-back animation is stopped so it cannot
                // overwrite the offset uY that is set next.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(uY);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // The layout decides whether the drag went far enough; if not, the panel slides
                // back to 0 over 100 ms at constant speed.
                if (dismiss) {
                    PersonConnectVoiceDialog.this.dismiss();
                } else {
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        // The avatar comes from the application's current user, not from the arguments.
        GlideUtil.getInstance().loadRound(mActivity, MyApplication.getInstance().getAvatar(), mIvHeader);
        mTvCallDown.setOnClickListener(view -> {
            // The listener is optional; the dialog closes whether or not one is set.
            if (mOnCallDownConnectListener != null) {
                mOnCallDownConnectListener.onCallDownConnectListener(mConnectMicId);
            }
            dismiss();
        });
        // The TimerTask runs on the Timer's own background thread, so it touches no views and only
        // posts to mHandler.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        mTimer = new Timer();
        // Zero delay fills the label at once; after that it refreshes every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Fractions of a second are truncated and each field is zero-padded to two digits. Example:
     * 3,725,000 ms gives 3725 s, which is hour 1, minute 2, second 5, so the result is
     * "已通话01时02分05秒". Hours are not wrapped at 24.
     */
    public String ms2HMS(long ms) {
        long second = ms / 1000;
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second %= 60;
        String hstr = String.valueOf(hour);
        if (hour < 10) {
            hstr = "0" + hstr;
        }
        String mstr = String.valueOf(minute);
        if (minute < 10) {
            mstr = "0" + mstr;
        }
        String sstr = String.valueOf(second);
        if (second < 10) {
            sstr = "0" + sstr;
        }
        // Under one hour the hour part is dropped, so 75,000 ms gives "已通话01分15秒".
        if (hour == 0){
            return "已通话" + mstr + "分" + sstr + "秒";
        }
        return "已通话" + hstr + "时" + mstr + "分" + sstr + "秒";
    }


    public void setOnCallDownConnectListener(OnCallDownConnectListener onCallDownConnectListener) {
        mOnCallDownConnectListener = onCallDownConnectListener;
    }

    /**
     * Callback for the hang-up button; it receives the mic id read from the arguments.
     */
    public interface OnCallDownConnectListener {
        void onCallDownConnectListener(String connectMicId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task and the timer are cancelled before queued messages are removed, so the periodic
        // posting stops first.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
