// Stand-in for Google Analytics (play-services-analytics): makes Trackers that only log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored here, whereas the real GoogleAnalytics sets itself up from it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId names an XML tracker configuration; the stand-in only uses it as the tracker's name. */
    public Tracker newTracker(int configResId) {
        return new Tracker("res:" + configResId);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
