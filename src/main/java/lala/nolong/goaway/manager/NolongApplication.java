/*
 * Starts the app's shared services once per process and exposes the instance statically. onCreate
 * stores the instance before anything else, so getInstance and getChannelName work from then on.
 * It then starts the Facebook SDKs, OkGo and the connectivity receiver. The analytics tracker is
 * made lazily and kept, while the channel is read fresh from the manifest on every call.
 */
package lala.nolong.goaway.manager;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lzy.okgo.OkGo;

/**
 * The application: sets up the Facebook SDK and Account Kit, OkGo and the network monitor, and
 * gives the app its analytics tracker and channel name.
 */
public class NolongApplication extends Application {

    /** Channel used when the manifest names none in the meta-data "CHANNEL". */
    private static final String DEFAULT_CHANNEL = "official";
    /**
     * Tracking id handed to newTracker in getDefaultTracker.
     */
    private static final String TRACKING_ID = "UA-000000-1";

    private static NolongApplication instance;
    private Tracker mTracker;

    public static NolongApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because NetworkMonitorReceiver.addObserver and getChannelName reach the app
        // through this field; before onCreate it is null.
        instance = this;
        // Facebook app events (AppEventsLogger) and the Account Kit login need their SDKs ready.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AccountKit.initialize(getApplicationContext());
        // OkGo is given the application here, before anything uses it for requests.
        OkGo.getInstance().init(this);
        // Network changes reach the screens through NetworkMonitorReceiver's observers.
        registerReceiver(NetworkMonitorReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The Google Analytics tracker of the app, made on first use. */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            // Made on the first call and then reused; the method lock stops two threads from each
            // making a tracker.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }

    /** The distribution channel from the manifest meta-data "CHANNEL". */
    public static String getChannelName() {
        try {
            ApplicationInfo info = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // A missing key, an empty value and a failed lookup all fall back to
                // DEFAULT_CHANNEL; values that are not strings are turned to text with toString.
                if (channel != null && !channel.toString().isEmpty()) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }
}
