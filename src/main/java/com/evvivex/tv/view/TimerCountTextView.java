/*
 * A text view that shows a countdown and switches to a resend state when the countdown ends.
 * newTimerCount builds the timer once, startTimerCount runs it and stopTimerCount ends it early.
 * Detaching from the window cancels the timer and drops it, after which newTimerCount must be
 * called again before start does anything.
 */
package com.evvivex.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TimerCountTextView extends AppCompatTextView {
    private TimerCountDown mTimerCountDown;
    private int mMillisInFuture;
    private int mCountDownInterval;

    public TimerCountTextView(Context context) {
        this(context, null);
    }

    public TimerCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
    }

    /***
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link android.os.CountDownTimer#start()} until the countdown is done and {@link android.os.CountDownTimer#onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     */
    public void newTimerCount(@IntRange(from = 1000, to = 120000)
                                      int millisInFuture, @IntRange(from = 100, to = 2000) int countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        // The timer is built only when none exists, so a later call keeps the first duration and
        // interval; it still updates mCountDownInterval, which onTick divides by.
        if (mTimerCountDown == null)
            mTimerCountDown = new TimerCountDown(millisInFuture, countDownInterval) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mCountDownInterval <= 0) {
                        throw new RuntimeException("mCountDownInterval需要大于0的值");
                    }
                    // Remaining time divided by the interval: with a 1000 ms interval and 45500 ms
                    // left, 45500 / 1000 = 45 is shown; the guard above prevents division by zero.
                    setText((millisUntilFinished / mCountDownInterval) + "\t秒");
                }

                @Override
                public void onFinish() {
                    // The end state makes the view clickable and selected again and shows the
                    // resend text.
                    setClickable(true);
                    setSelected(true);
                    setText("重新发送");
                }
            };
    }

    public void startTimerCount() {
        if (mTimerCountDown != null) {
            mTimerCountDown.start();
        }
    }

    public void stopTimerCount() {
        if (mTimerCountDown != null) {
            mTimerCountDown.cancel();
            // cancel alone does not call onFinish, so onFinish is called directly to reach the
            // same end state.
            mTimerCountDown.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimerCountDown != null) {
            mTimerCountDown.cancel();
            mTimerCountDown = null;
        }
    }
}
