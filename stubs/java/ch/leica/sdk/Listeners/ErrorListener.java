// Stand-in for the Leica DISTO SDK's ErrorListener (a vendor jar with no coordinates).
package ch.leica.sdk.Listeners;

import ch.leica.sdk.Devices.Device;
import ch.leica.sdk.ErrorHandling.ErrorObject;

public interface ErrorListener {
    void onError(ErrorObject errorObject, Device device);
}
