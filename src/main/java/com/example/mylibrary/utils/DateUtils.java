/*
 * Formats timestamps in the device's time zone. Each call builds a new SimpleDateFormat because
 * that class is not thread-safe, and Locale.US keeps the digits ASCII.
 */
package com.example.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond timestamps for display. */
public class DateUtils {

    /** Date and time, e.g. "05-03-2019 14:30". */
    public static String showDateString(long time) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date(time));
    }

    /** Date only, e.g. "05-03-2019". */
    public static String showDateUpload(long time) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(time));
    }
}
