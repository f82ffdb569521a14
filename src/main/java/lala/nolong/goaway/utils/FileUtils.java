/*
 * Builds a new picture path without extension for each call, preferring the app's external
 * pictures folder and falling back to a "pictures" folder under internal files storage.
 */
package lala.nolong.goaway.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the pictures it makes.
 */
public class FileUtils {

    /**
     * A new file path without extension in the app's picture folder (external when mounted, else
     * internal); the caller appends the extension.
     */
    public static String takePicRootDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, and that null is
        // what selects the internal folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis()).getAbsolutePath();
    }
}
