package com.evravio.magicplan.util.geolocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Asks the device for its current location as soon as it is created, from the GPS and network
 * providers that are on, and reports the first fix once. Failure and notice codes are the ones
 * the callers show messages for.
 */
public class LocationRequest implements LocationListener {

    /** No fix came before the timeout; the last known location, if any, goes with it. */
    public static final int ERROR_TIMEOUT = 1;
    /** The app may not read the location. */
    public static final int ERROR_RESTRICTED = 4;
    /** Neither the GPS nor the network provider is on. */
    public static final int ERROR_PROVIDERS_DISABLED = 5;
    /** The GPS provider is off; the network provider still answers. */
    public static final int NOTICE_GPS_DISABLED = 6;
    /** The network provider is off; the GPS provider still answers. */
    public static final int NOTICE_NETWORK_DISABLED = 7;

    private static final long TIMEOUT_MS = 30000;

    public interface OnLocationResult {
        void onSuccess(Location location);

        void onFailure(int errorCode, Location lastKnown);

        void onNotice(int warningCode);
    }

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLocationResult listener;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            OnLocationResult result = listener;
            Location lastKnown = getLastKnownLocation();
            cancel();
            if (result != null) {
                result.onFailure(ERROR_TIMEOUT, lastKnown);
            }
        }
    };

    @SuppressLint("MissingPermission")
    public LocationRequest(Context context, OnLocationResult listener) {
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean allowed = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (locationManager == null || !allowed) {
            this.listener = null;
            listener.onFailure(ERROR_RESTRICTED, null);
            return;
        }

        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            Location lastKnown = getLastKnownLocation();
            this.listener = null;
            listener.onFailure(ERROR_PROVIDERS_DISABLED, lastKnown);
            return;
        }
        if (!gps) {
            listener.onNotice(NOTICE_GPS_DISABLED);
        } else if (!network) {
            listener.onNotice(NOTICE_NETWORK_DISABLED);
        }

        if (gps) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
        }
        if (network) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
        }
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    /**
     * Stops listening; no callback comes after this.
     */
    public void cancel() {
        listener = null;
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    @Override
    public void onLocationChanged(Location location) {
        OnLocationResult result = listener;
        cancel();
        if (result != null) {
            result.onSuccess(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
