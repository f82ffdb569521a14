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

    private final List<NetworkServer> observers = new ArrayList<>();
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
            NetworkServer.NetAction action = currentState(context);
            List<NetworkServer> copy;
            synchronized (observers) {
                copy = new ArrayList<>(observers);
            }
            for (NetworkServer observer : copy) {
                deliver(observer, action);
            }
        }
    }

    /** Adds the observer and reports the current state to it at once. */
    public void addObserver(NetworkServer observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
        deliver(observer, currentState(NolongApplication.getInstance()));
    }

    public void delObserver(NetworkServer observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Runs notify directly when on the main thread, else posts it there. */
    private void deliver(final NetworkServer observer, final NetworkServer.NetAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observer.notify(action);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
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

    private static NetworkServer.NetAction currentState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new NetworkServer.NetAction(false, false, "NONE");
        }
        return new NetworkServer.NetAction(true, info.getType() == ConnectivityManager.TYPE_WIFI, info.getTypeName());
    }
}
