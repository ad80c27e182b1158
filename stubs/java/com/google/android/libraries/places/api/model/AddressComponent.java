// Stand-in for the Places SDK's AddressComponent (old Places API, see api/Places.java): one part
// of an address, with the Places type names it has ("street_number", "route", "locality", ...).
package com.google.android.libraries.places.api.model;

import java.util.List;

public class AddressComponent {
    private final String name;
    private final List<String> types;

    public AddressComponent(String name, List<String> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return types;
    }
}
