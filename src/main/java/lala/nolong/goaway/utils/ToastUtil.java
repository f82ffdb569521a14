/*
 * Shows short toasts from any thread. showToastSafe shows the toast at once on the main thread and
 * otherwise posts it to a handler bound to the main looper.
 */
package lala.nolong.goaway.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import lala.nolong.goaway.manager.NolongApplication;

/**
 * Short toasts from any thread; the toast itself is always shown on the main thread.
 */
public class ToastUtil {

    /**
     * The handler is tied to the main looper explicitly, so it can be created from whatever thread
     * first loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        showToastSafe(msg);
    }

    public static void showToastSafe(int resId) {
        showToastSafe(UIUtils.getString(resId));
    }

    public static void showToastSafe(final String msg) {
        // Null or empty text shows nothing, so callers can pass server messages without checking
        // them.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(NolongApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The runnable captures the final msg and uses the application context, so no activity
            // is held while it waits in the queue.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NolongApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
