// Stand-in for the Places SDK's old entry point (com.google.android.libraries.places 2.x/3.x; the
// served 6.x has no AutocompleteSupportFragment nor Place.Field.ADDRESS/NAME): keeps the API key
// and hands out a client. Places is a Google service; no request leaves the device.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}
