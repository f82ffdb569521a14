// Stand-in for Google Analytics' Tracker: settings are only logged, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {

    private final String trackingId;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
        Log.i("GAv4", "tracker " + trackingId + " advertising id collection " + advertisingIdCollection);
    }
}
