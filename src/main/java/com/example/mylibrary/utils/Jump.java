/*
 * Starts screens with optional Bundle extras; every overload builds an explicit Intent for the
 * target class. The result variant delivers the target's answer to the caller's onActivityResult
 * with the given requestCode.
 */
package com.example.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens. A Bundle is handed over as the Intent's extras, so the target reads it with
 * getIntent().getXxxExtra(key).
 */
public class Jump {

    public static void forward(Context context, Class<?> cls) {
        forward(context, cls, (Bundle) null);
    }

    public static void forward(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting a screen from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws an
        // AndroidRuntimeException, so the flag is added there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts cls and, when finish is true, closes the calling screen. */
    public static void forward(Activity activity, Class<?> cls, boolean finish) {
        forward(activity, cls, (Bundle) null);
        // finish runs after startActivity, so the caller closes while the new screen opens.
        if (finish) {
            activity.finish();
        }
    }

    public static void forwardForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
