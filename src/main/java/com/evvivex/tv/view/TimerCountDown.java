package com.evvivex.tv.view;

import android.os.CountDownTimer;

/**
 * Abstract, so each user must supply onTick and onFinish; it adds no behaviour to CountDownTimer.
 */
public abstract class TimerCountDown extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimerCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

}
