// Stand-in for the Places SDK's AutocompleteSupportFragment (old Places API, see api/Places.java):
// a search field; the typed address is looked up with the platform Geocoder instead of the Places
// service, and the first match comes back as a Place with the fields asked for. No match, or no
// Geocoder, reports Status 9013 (the Places API is not available), for which the caller offers its
// manual address form.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    /** The status the old Places SDK gives when its API cannot be used. */
    static final int PLACES_API_NOT_AVAILABLE = 9013;

    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;
    private EditText searchInput;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = new ArrayList<>(placeFields);
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public AutocompleteSupportFragment setText(CharSequence text) {
        if (searchInput != null) {
            searchInput.setText(text);
        }
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the SDK's widget, which is a bar that opens its own autocomplete screen with
        // suggestions when tapped, this is a plain single-line field, and nothing is searched
        // until the keyboard's search action or Enter is pressed.
        searchInput = new EditText(inflater.getContext());
        searchInput.setSingleLine(true);
        searchInput.setHint(android.R.string.search_go); // the widget's field reads "Search" until a person types
        searchInput.setMinHeight((int) (48 * inflater.getContext().getResources().getDisplayMetrics().density));
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(view.getText().toString());
                return true;
            }
            return false;
        });
        return searchInput;
    }

    /**
     * Looks the query up off the main thread and reports on it.
     */
    public void search(String query) {
        final Handler main = new Handler(Looper.getMainLooper());
        final android.content.Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            Address found = null;
            if (Geocoder.isPresent() && query != null && !query.trim().isEmpty()) {
                try {
                    List<Address> results = new Geocoder(context).getFromLocationName(query, 1);
                    if (results != null && !results.isEmpty()) {
                        found = results.get(0);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    found = null;
                }
            }
            final Address address = found;
            main.post(() -> report(address));
        }).start();
    }

    private void report(Address address) {
        if (listener == null) {
            return;
        }
        if (address == null) {
            listener.onError(new Status(PLACES_API_NOT_AVAILABLE));
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(address.getAddressLine(i));
        }
        List<AddressComponent> components = new ArrayList<>();
        add(components, address.getSubThoroughfare(), "street_number");
        add(components, address.getThoroughfare(), "route");
        add(components, address.getLocality(), "locality");
        add(components, address.getAdminArea(), "administrative_area_level_1");
        add(components, address.getCountryName(), "country");
        add(components, address.getPostalCode(), "postal_code");
        // The SDK gives a Places id here, but this stub's id is the decimal hash code of the
        // "latitude,longitude" text, so two results at the same point get the same id.
        listener.onPlaceSelected(new Place(
                placeFields.contains(Place.Field.ID) ? String.valueOf((address.getLatitude() + "," + address.getLongitude()).hashCode()) : null,
                placeFields.contains(Place.Field.NAME) ? address.getFeatureName() : null,
                placeFields.contains(Place.Field.ADDRESS) ? line.toString() : null,
                placeFields.contains(Place.Field.ADDRESS_COMPONENTS) ? new AddressComponents(components) : null));
    }

    /**
     * Each part carries exactly one type here, whereas the Places service often lists several for
     * one part (a locality is also "political").
     */
    private static void add(List<AddressComponent> components, String name, String type) {
        if (name != null && !name.isEmpty()) {
            components.add(new AddressComponent(name, Collections.singletonList(type)));
        }
    }
}
