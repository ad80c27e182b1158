// Stand-in for the Places SDK's client (old Places API, see api/Places.java): the app only holds
// one.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
