/*
 * Finds one last known Location by asking each enabled provider and keeping the fix with the
 * smallest accuracy radius. It reads cached fixes only and never requests a new one.
 */
package lala.nolong.goaway.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * The device's last known position.
 */
public class AddressUtils {

    /** The most accurate last known location of the enabled providers, or null if there is none. */
    public static Location getBestLocation(Context context) {
        // Either fine or coarse permission is enough; with neither, null is returned before the
        // location service is touched.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            // getAccuracy is a radius in meters, so smaller wins: gps at 12 and network at 40
            // keeps gps. With equal radii the first fix found stays.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }
}
