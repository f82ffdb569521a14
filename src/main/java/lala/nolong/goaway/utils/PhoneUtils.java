/*
 * Gathers what is sent along with requests and the login: the stored token as a common OkGo
 * header, GPS state, an emulator hint and a readable place for a location. The flags come back as
 * "1"/"0" strings ready to be put in request parameters. setHeaders reads the token at the moment
 * it is called, so it must run again whenever the stored token changes.
 */
package lala.nolong.goaway.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.List;
import java.util.Locale;

import lala.nolong.goaway.manager.NolongApplication;

/**
 * Request headers and facts about the device sent with the login.
 */
public class PhoneUtils {

    /**
     * Sets the common header "token" to the stored token ("" when signed out, which replaces any
     * token set before).
     */
    public static void setHeaders() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read through the application instance, so the result does not depend on
        // which screen calls this.
        headers.put("token", UIUtils.getUserToken(NolongApplication.getInstance()));
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /** "1" when the GPS provider is switched on, else "0". */
    public static String getGPSStatus(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? "1" : "0";
    }

    /** "1" when the build looks like an emulator, else "0". */
    public static String isEmulator() {
        // A single matching build property is enough. For example, stock emulator images report
        // hardware "goldfish" or "ranchu".
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
        return emulator ? "1" : "0";
    }

    /**
     * The address lines of the location, joined by ", ", or its coordinates when no address is
     * found for it (no geocoder or no answer); "" when no location is known.
     */
    public static String getLocationAddress(Location location) {
        if (location == null) {
            return "";
        }
        // Five decimals with a dot separator, whatever the device locale is; latitude -6.2 and
        // longitude 106.8166 give "-6.20000, 106.81660".
        String coordinates = String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
        if (!Geocoder.isPresent()) {
            return coordinates;
        }
        try {
            Geocoder geocoder = new Geocoder(NolongApplication.getInstance(), Locale.getDefault());
            // getFromLocation does its lookup synchronously and can block, so this method belongs
            // off the main thread. A lookup failure lands in the catch below and returns the
            // coordinates.
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return coordinates;
            }
            Address address = list.get(0);
            StringBuilder sb = new StringBuilder();
            // The bound is inclusive because getMaxAddressLineIndex gives the last index. It is -1
            // when the address has no lines, so the loop is skipped and the coordinates are
            // returned.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(address.getAddressLine(i));
            }
            return sb.length() > 0 ? sb.toString() : coordinates;
        } catch (Exception e) {
            return coordinates;
        }
    }
}
