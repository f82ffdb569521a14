/*
 * Decodes Base64 text to bytes with Android's DEFAULT flags; malformed text throws
 * IllegalArgumentException.
 */
package com.example.mylibrary.utils;

import android.util.Base64;

public class Base64Util {

    /** Bytes of a Base64 text, e.g. a captcha image. */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
