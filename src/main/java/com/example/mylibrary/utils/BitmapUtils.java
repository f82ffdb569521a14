/*
 * Saves a bitmap as a JPEG file, creating missing folders first and reporting success as a boolean
 * instead of throwing.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** Writes the bitmap as a JPEG of the given quality (0-100) to path; true when written. */
    public static boolean saveJPEG_After(Context context, Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Folders are made first because FileOutputStream cannot create them; a failure there
        // shows up as an IOException below.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Try-with-resources closes the stream. The result is compress's own return value;
            // quality 80 gives a smaller, lossier file than 100.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
