// Stand-in for Tango's service library (not served).
package com.google.atap.tangoservice;

public class TangoException extends RuntimeException {
    public TangoException(String message) {
        super(message);
    }
}
