/*
 * Wraps Android's CountDownTimer in whole seconds. A caller sets a listener, calls start and may
 * cancel later. start always builds a new timer from the stored totals, so each start runs the
 * full time, and the listener is read on every tick, so it can be set or replaced while the count
 * runs.
 */
package com.example.mylibrary.utils;

import android.os.CountDownTimer;

/**
 * The countdown of the "get SMS code" button: counts total seconds down in steps of interval
 * seconds, telling the listener the seconds left on every tick and when it is over.
 */
public class CountDownTimerUtil {

    public interface OnCountDownTimerListener {
        /** Seconds left, e.g. 60, 59, ... 1. */
        void onTimeTick(long secondsUntilFinished);

        void onTimeFinish();
    }

    private final long totalSeconds;
    private final long intervalSeconds;
    private OnCountDownTimerListener listener;
    private CountDownTimer timer;

    public CountDownTimerUtil(long totalSeconds, long intervalSeconds) {
        this.totalSeconds = totalSeconds;
        this.intervalSeconds = intervalSeconds;
    }

    public void setOnFinishListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts from the full time again, dropping a countdown still running. */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        // Seconds become milliseconds here: 60 and 1 give a 60000 ms timer that ticks every 1000
        // ms.
        timer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Rounded up, so a tick just after start with 59998 ms left reads 60 instead
                    // of 59.
                    listener.onTimeTick((millisUntilFinished + 999) / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onTimeFinish();
                }
            }
        };
        timer.start();
    }

    /** Stops a countdown still running; the listener hears no more of it. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
