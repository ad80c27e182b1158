// Stand-in for the Leica DISTO SDK's Device (a vendor jar with no coordinates). Connecting needs a
// valid licence, which the stand-in SDK never has: the device reports that as an error.
package ch.leica.sdk.Devices;

import ch.leica.sdk.ErrorHandling.ErrorObject;
import ch.leica.sdk.LeicaSdk;
import ch.leica.sdk.Listeners.ErrorListener;
import ch.leica.sdk.Listeners.ReceivedDataListener;

public class Device {
    public static final int ERROR_NO_VALID_LICENSE = 1001;

    private final String deviceID;
    private final String deviceName;
    private ReceivedDataListener receiveDataListener;
    private ErrorListener errorListener;

    protected Device(String deviceID, String deviceName) {
        this.deviceID = deviceID;
        this.deviceName = deviceName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setReceiveDataListener(ReceivedDataListener listener) {
        this.receiveDataListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void connect() {
        if (!LeicaSdk.hasValidLicense() && errorListener != null) {
            errorListener.onError(new ErrorObject(ERROR_NO_VALID_LICENSE, "No valid license"), this);
        }
    }
}
