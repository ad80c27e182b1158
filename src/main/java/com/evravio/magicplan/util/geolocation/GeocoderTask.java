/*
 * doInBackground turns the first Address into a query and returns its coordinates or null, keeping
 * the reason for a null in error; onPostExecute then gives the listener either the point or that
 * error on the main thread.
 */
package com.evravio.magicplan.util.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Finds the coordinates of an address with the platform Geocoder, off the main thread. The
 * address lines, postal code, locality, admin area and country are joined into one query; the
 * first match is reported.
 */
public class GeocoderTask extends AsyncTask<Address, Void, LatLng> {

    /**
     * Exactly one of the two methods is called per run, from onPostExecute.
     */
    public interface OnGeocoderResultListener {
        void onResult(LatLng point);

        void onError(IOException e);
    }

    /**
     * Held weakly; if the context is gone by the time the task runs, doInBackground fails with an
     * IOException.
     */
    private final WeakReference<Context> contextReference;
    private final OnGeocoderResultListener listener;
    /**
     * Written in doInBackground on the worker thread and read in onPostExecute; it stays null when
     * a point is returned.
     */
    private IOException error;

    public GeocoderTask(Context context, OnGeocoderResultListener listener) {
        this.contextReference = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected LatLng doInBackground(Address... addresses) {
        Context context = contextReference.get();
        if (context == null || addresses.length == 0 || addresses[0] == null) {
            error = new IOException("No address to locate");
            return null;
        }
        if (!Geocoder.isPresent()) {
            error = new IOException("No geocoder on this device");
            return null;
        }
        String query = buildQuery(addresses[0]);
        try {
            List<Address> results = new Geocoder(context).getFromLocationName(query, 1);
            // A match that lacks either coordinate counts as not found.
            if (results == null || results.isEmpty() || !results.get(0).hasLatitude() || !results.get(0).hasLongitude()) {
                error = new IOException("No location found for " + query);
                return null;
            }
            return new LatLng(results.get(0).getLatitude(), results.get(0).getLongitude());
        } catch (IOException | IllegalArgumentException e) {
            // An IllegalArgumentException is wrapped, so the listener only ever gets an
            // IOException.
            error = e instanceof IOException ? (IOException) e : new IOException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(LatLng point) {
        if (point != null) {
            listener.onResult(point);
        } else {
            listener.onError(error);
        }
    }

    static String buildQuery(Address address) {
        StringBuilder query = new StringBuilder();
        // Line indexes run from 0 to getMaxAddressLineIndex inclusive; that is -1 when there are
        // no lines, so the loop is skipped.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            append(query, address.getAddressLine(i));
        }
        append(query, address.getPostalCode());
        append(query, address.getLocality());
        append(query, address.getAdminArea());
        append(query, address.getCountryName());
        return query.toString();
    }

    private static void append(StringBuilder query, String part) {
        // Blank parts are dropped and the rest trimmed, e.g. lines "10 Main St " and "" with
        // locality "Lyon" give "10 Main St, Lyon".
        if (part == null || part.trim().isEmpty()) {
            return;
        }
        if (query.length() > 0) {
            query.append(", ");
        }
        query.append(part.trim());
    }
}
