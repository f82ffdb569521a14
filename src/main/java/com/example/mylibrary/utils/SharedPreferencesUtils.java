/*
 * A thin wrapper over one private SharedPreferences file shared by the whole app. Every save goes
 * through apply, and every read takes a default for missing keys. Keys from all callers share the
 * same file, so one key name means one value everywhere.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store of the app (token, phone, user id, flags), kept in one preferences file.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        // Uses the application context, so any Context works and no Activity is held.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key saved with another type throws ClassCastException, so each key must keep
        // one type.
        return sp(context).getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void saveboolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getboolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void delete(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
