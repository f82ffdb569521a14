/*
 * Turns connectivity broadcasts into NetAction values and hands them to a list of NetworkObserver
 * objects. onReceive and addObserver both read the state through currentState and pass it to
 * deliver. deliver runs notify at once on the main thread, or posts it there from any other
 * thread. The observer list is the shared state: every access locks it, and the delivery loop runs
 * over a copy.
 */
package lala.nolong.goaway.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives CONNECTIVITY_ACTION (registered by NolongApplication) and passes every network state
 * to the registered observers, always on the main thread.
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {

    private static NetworkMonitorReceiver instance;

    private final List<NetworkObserver> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized NetworkMonitorReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkMonitorReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkObserver.NetAction action = currentState(context);
            // The list is copied under the lock and looped over outside it, so an observer that
            // adds or removes observers inside notify cannot disturb the loop or hold others on
            // the lock.
            List<NetworkObserver> copy;
            synchronized (observers) {
                copy = new ArrayList<>(observers);
            }
            for (NetworkObserver observer : copy) {
                deliver(observer, action);
            }
        }
    }

    /** Adds the observer and reports the current state to it at once. */
    public void addObserver(NetworkObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            // Adding the same observer twice keeps one entry, but each call still delivers a fresh
            // state to it.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
        // Reads the state through the application instance, so NolongApplication.onCreate must
        // have run before any observer is added.
        deliver(observer, currentState(NolongApplication.getInstance()));
    }

    public void delObserver(NetworkObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Runs notify directly when on the main thread, else posts it there. */
    private void deliver(final NetworkObserver observer, final NetworkObserver.NetAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observer.notify(action);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the post runs, so an observer removed between posting and
                    // running gets no late call.
                    synchronized (observers) {
                        if (!observers.contains(observer)) {
                            return;
                        }
                    }
                    observer.notify(action);
                }
            });
        }
    }

    private static NetworkObserver.NetAction currentState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No manager, no active network, or a network not yet connected all count as unavailable
        // with type NONE.
        if (info == null || !info.isConnected()) {
            return new NetworkObserver.NetAction(false, false, "NONE");
        }
        return new NetworkObserver.NetAction(true, info.getType() == ConnectivityManager.TYPE_WIFI, info.getTypeName());
    }
}
