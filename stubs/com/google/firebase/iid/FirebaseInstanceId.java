// Stand-in for Firebase Instance ID: the push token is an id generated once per install and kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Reads the token saved by an earlier run, or makes and saves a new one. Without an
     * application (outside an app process) it is kept in memory only.
     */
    public synchronized String getToken() {
        if (token != null) {
            return token;
        }
        SharedPreferences prefs = null;
        Context app = currentApplication();
        if (app != null) {
            prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            token = prefs.getString(KEY_TOKEN, null);
        }
        if (token == null) {
            // The id is made locally from a random UUID and the clock, whereas the real getToken
            // gets the token from Firebase's servers and may return null until one has arrived.
            token = UUID.randomUUID().toString().replace("-", "") + ":" + Long.toHexString(System.currentTimeMillis());
            if (prefs != null) {
                prefs.edit().putString(KEY_TOKEN, token).apply();
            }
        }
        return token;
    }

    /** The running Application, found the way Firebase's init provider would have it. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
