// Stand-in for Tango's service library (not served): the call's arguments or state are invalid.
package com.google.atap.tangoservice;

public class TangoInvalidException extends TangoException {
    public TangoInvalidException(String message) {
        super(message);
    }
}
