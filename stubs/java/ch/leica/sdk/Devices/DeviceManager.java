// Stand-in for the Leica DISTO SDK's DeviceManager (a vendor jar with no coordinates). Finding
// devices needs a valid licence, which the stand-in SDK never has: the search reports that as an
// error and finds nothing.
package ch.leica.sdk.Devices;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ch.leica.sdk.ErrorHandling.ErrorObject;
import ch.leica.sdk.LeicaSdk;
import ch.leica.sdk.Listeners.ErrorListener;
import ch.leica.sdk.Listeners.FoundAvailableDeviceListener;

public class DeviceManager {
    private static DeviceManager instance;

    private final List<Device> connectedDevices = new ArrayList<>();
    private FoundAvailableDeviceListener foundAvailableDeviceListener;
    private ErrorListener errorListener;
    private boolean finding;

    private DeviceManager() {
    }

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public List<Device> getConnectedDevices() {
        return new ArrayList<>(connectedDevices);
    }

    public void setFoundAvailableDeviceListener(FoundAvailableDeviceListener listener) {
        this.foundAvailableDeviceListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void findAvailableDevices(Context context) {
        if (!LeicaSdk.isInitialized()) {
            throw new IllegalStateException("LeicaSdk is not initialized");
        }
        if (!LeicaSdk.hasValidLicense()) {
            if (errorListener != null) {
                errorListener.onError(new ErrorObject(Device.ERROR_NO_VALID_LICENSE, "No valid license"), null);
            }
            return;
        }
        finding = true;
    }

    public void stopFindingDevices() {
        finding = false;
    }
}
