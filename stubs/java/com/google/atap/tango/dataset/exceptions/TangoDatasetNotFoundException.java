// Stand-in for a part of Tango's dataset library (com.google.atap.tango, not served): no dataset
// has the given UUID.
package com.google.atap.tango.dataset.exceptions;

public class TangoDatasetNotFoundException extends RuntimeException {
    public TangoDatasetNotFoundException() {
        super("Tango dataset not found");
    }
}
