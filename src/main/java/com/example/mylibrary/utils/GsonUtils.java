/*
 * Parses JSON into a model class with one shared Gson instance and turns any parse failure into a
 * null result.
 */
package com.example.mylibrary.utils;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * Gson is thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    /** Parses json into the given class; null when json is empty or does not fit. */
    public static <T> T json2bean(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
