// Stand-in for the Leica DISTO SDK's listener for found devices (a vendor jar with no coordinates).
package ch.leica.sdk.Listeners;

import ch.leica.sdk.Devices.Device;

public interface FoundAvailableDeviceListener {
    void onAvailableDeviceFound(Device device);
}
