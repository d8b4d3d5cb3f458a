/*
 * Reads a location fix once, when the object is built, and the getters only report that stored
 * fix, so a new GPSTracker is needed to see a later position. getAddress does not use the stored
 * fix: it turns any coordinates it is given into one comma-joined address string.
 */
package com.cyrira.kapunestham.Utility;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

// The device's last known location (GPS first, then network) and its address
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context, Activity activity) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried before network. Once one provider gives a fix, location is non-null and the
        // other provider is skipped. A disabled provider or a null last-known fix leaves the next
        // provider to try.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            } catch (SecurityException e) {
                // no location permission: no location
            }
        }
    }

    public double getLatitude() {
        // With no fix this returns 0.0, the same value as a real position on the equator.
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    public String getAddress(double latitude, double longitude) {
        StringBuilder address = new StringBuilder();
        try {
            // Only the best match is asked for. Geocoder throws IllegalArgumentException for a
            // latitude or longitude out of range, and that ends as an empty string.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address found = addresses.get(0);
                // getMaxAddressLineIndex is -1 when the address has no lines, so nothing is
                // appended. With lines "A" and "B" the result is "A, B".
                for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                    address.append(i > 0 ? ", " : "").append(found.getAddressLine(i));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder answer: no address
        }
        return address.toString();
    }
}
