// Stand-in for Tango's service library (not served): a service event (passed on to the UX
// library; its fields are not read).
package com.google.atap.tangoservice;

public class TangoEvent {
}
