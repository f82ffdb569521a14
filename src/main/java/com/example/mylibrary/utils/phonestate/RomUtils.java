/*
 * Detects one device family from build constants: a manufacturer match or a marker in the
 * lowercased display string.
 */
package com.example.mylibrary.utils.phonestate;

import android.os.Build;

public class RomUtils {

    /** True on Meizu phones (Flyme ROM). */
    public static boolean checkIsMeizuRom() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }
}
