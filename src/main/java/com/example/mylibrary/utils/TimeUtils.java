/*
 * Formats the current time and parses date text in two fixed patterns, with a new SimpleDateFormat
 * built on every call so no formatter instance is shared between threads.
 */
package com.example.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    private static final String YYYYMMDD = "yyyy-MM-dd";

    /** Now as "yyyy-MM-dd HH:mm". */
    public static String getTimeNow() {
        return new SimpleDateFormat(YYYYMMDDHHMM, Locale.US).format(new Date());
    }

    /** Parses "yyyy-MM-dd HH:mm" or a plain "yyyy-MM-dd"; null when it is neither. */
    public static Date parseToDateYYYYMMDDHHMM(String time) {
        if (time == null) {
            return null;
        }
        // Trimmed text longer than the 10-character date pattern is read as date plus time, and
        // anything up to 10 characters is read as a date only.
        String pattern = time.trim().length() > YYYYMMDD.length() ? YYYYMMDDHHMM : YYYYMMDD;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
