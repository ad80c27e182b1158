// Stand-in for Tango's UX library (com.projecttango.tangosupport.ux, not served).
package com.projecttango.tangosupport.ux;

public interface UxExceptionEventListener {
    void onUxExceptionEvent(UxExceptionEvent event);
}
