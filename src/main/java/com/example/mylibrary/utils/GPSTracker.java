/*
 * Picks the newest last-known fix from the GPS and network providers and caches it. The
 * constructor reads once; later calls to getLocation refresh the cache, while getLatitude and
 * getLongitude only read it. A lookup that finds nothing keeps the previous fix, so older
 * coordinates can remain.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Where the device is, from the last known fix of the GPS or network provider. Values are 0 and
 * the location null while no fix is known or location permission is missing.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        // Holds the application context, so the tracker does not keep an Activity alive.
        this.context = context.getApplicationContext();
        getLocation();
    }

    /** The most recent last-known fix of the enabled providers, or null. */
    public Location getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return location;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location l = manager.getLastKnownLocation(provider);
                // The newer fix wins by its time: GPS at t=1000 and network at t=2000 gives the
                // network fix.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or the provider does not exist on this device
            }
        }
        if (best != null) {
            location = best;
        }
        return location;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
