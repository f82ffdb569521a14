/*
 * Wraps the runtime permission flow for screens passed as a plain Object, which must be an
 * Activity or a support Fragment for anything to happen. requestPermissions either asks at once or
 * first shows a rationale dialog. The screen passes the system's answer to
 * onRequestPermissionsResult, which splits it and reports through PermissionCallbacks. After a
 * denial, checkDeniedPermissionsNeverAskAgain can lead the user to the settings page. The private
 * helpers dispatch on the object's type and ignore any other type.
 */
package lala.nolong.goaway.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lala.nolong.goaway.R;

/**
 * Runtime permissions for an Activity or a support Fragment: check, ask (with a rationale first
 * when the system advises one), split the answer, and lead to the app's settings when a permission
 * was denied for good.
 */
public class CheckPermissions {

    /**
     * Implemented by the screen passed as object; callbacks are made only when that object
     * implements it.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Before Android 6.0 permissions are granted at install, so every permission counts as
        // held. An empty perms array also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions. When any of them needs a rationale, it is shown first; declining it
     * reports the permissions as denied.
     */
    public static void requestPermissions(final Object object, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // One permission that needs a rationale is enough to show the dialog for all of them,
            // and the short-circuit skips further checks once the flag is true.
            showRationale = showRationale || shouldShowRationale(object, perm);
        }
        if (!showRationale) {
            executeRequest(object, requestCode, perms);
            return;
        }
        Activity activity = getActivity(object);
        // Here the object is neither an Activity nor a Fragment attached to one, so no dialog can
        // be built and nothing is asked or reported.
        if (activity == null) {
            return;
        }
        // The dialog cannot be cancelled, so the user must pick a button and one of the two paths
        // always follows.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executeRequest(object, requestCode, perms);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining reports every requested permission as denied without asking
                        // the system.
                        if (object instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) object).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    /**
     * Splits the answer into granted and denied permissions and reports both; onPermissionsAllGranted
     * follows when nothing was denied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object object) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Stops at the shorter array, so extra entries in the longer one are dropped. For example,
        // three permissions with results granted, denied, granted give granted [0, 2] and denied
        // [1].
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!(object instanceof PermissionCallbacks)) {
            return;
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) object;
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
        // All-granted needs at least one grant, so empty result arrays produce no callback at all.
        if (!granted.isEmpty() && denied.isEmpty()) {
            callbacks.onPermissionsAllGranted();
        }
    }

    /**
     * When one of the permissions is denied and the system will no longer ask for it, shows the
     * rationale with a button to the app's settings page and returns true.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale, int positiveButton,
                                                              int negativeButton, DialogInterface.OnClickListener negativeListener,
                                                              List<String> deniedPerms) {
        final Activity activity = getActivity(object);
        if (activity == null || deniedPerms == null) {
            return false;
        }
        for (String perm : deniedPerms) {
            // A permission still missing for which the system advises no rationale counts as
            // blocked for good. Only the first such permission shows a dialog, and the method
            // returns at once.
            if (!hasPermissions(activity, perm) && !shouldShowRationale(object, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where the user
                                // can grant the permission by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeListener)
                        .show();
                return true;
            }
        }
        // Also false when every denied permission is now held or can still be asked for, so the
        // caller may ask again.
        return false;
    }

    /**
     * Other object types never get a rationale, so requestPermissions goes straight to
     * executeRequest, which also ignores them.
     */
    private static boolean shouldShowRationale(Object object, String perm) {
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    private static void executeRequest(Object object, int requestCode, String... perms) {
        if (object instanceof Activity) {
            // The answer goes to the onRequestPermissionsResult of whichever object made the
            // request, the Activity or the Fragment.
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    private static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }
}
