// Stand-in for Tango's service library (not served): the installed service is too old.
package com.google.atap.tangoservice;

public class TangoOutOfDateException extends TangoException {
    public TangoOutOfDateException(String message) {
        super(message);
    }
}
