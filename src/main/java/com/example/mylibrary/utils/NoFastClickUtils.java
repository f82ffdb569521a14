/*
 * Rejects taps that come too soon after the last accepted one. A rejected tap does not reset the
 * time, so steady tapping still gets one tap through each interval.
 */
package com.example.mylibrary.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps. isFastClick guards plain taps, isFastClick2 the taps that send a request;
 * each keeps its own time of the last accepted tap (on the elapsed-realtime clock).
 */
public class NoFastClickUtils {

    private static final long INTERVAL = 500;
    private static final long INTERVAL2 = 1000;
    /**
     * Starts at half of Long.MIN_VALUE so the first tap passes. now minus this value is huge but
     * does not overflow, while now minus Long.MIN_VALUE would wrap negative and count as fast.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;
    private static long lastClickTime2 = Long.MIN_VALUE / 2;

    /** True when less than 0.5 s passed since the last accepted tap. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a tap accepted at 10,000 ms, a tap at 10,300 is rejected and one at
        // 10,500 is accepted.
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True when less than 1 s passed since the last accepted tap. */
    public static synchronized boolean isFastClick2() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime2 < INTERVAL2) {
            return true;
        }
        lastClickTime2 = now;
        return false;
    }
}
