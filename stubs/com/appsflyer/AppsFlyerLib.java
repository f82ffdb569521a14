// Stand-in for the AppsFlyer SDK: attribution events are only logged, never kept or sent.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The conversion listener is never called: no attribution data comes back here. */
    public AppsFlyerLib init(String key, Object conversionListener, Context context) {
        devKey = key;
        return this;
    }

    public void startTracking(Application application) {
        Log.i(TAG, "tracking started for " + application.getPackageName() + " (key " + devKey + ")");
    }

    public void setCustomerUserId(String id) {
        // AppsFlyer sends the customer user id to its servers along with later data; here it is
        // kept only so that trackEvent can print it in its log lines.
        customerUserId = id;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + eventValues + " user=" + customerUserId);
    }
}
