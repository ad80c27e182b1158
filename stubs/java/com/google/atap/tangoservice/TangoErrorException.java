// Stand-in for Tango's service library (not served): the service failed the call.
package com.google.atap.tangoservice;

public class TangoErrorException extends TangoException {
    public TangoErrorException(String message) {
        super(message);
    }
}
