// Stand-in for Bosch's MTBluetoothDevice (the GLM MTProtocol SDK, a vendor jar not on any
// registry): a Bluetooth device with the display name read from its advertising data.
package com.bosch.mtprotocol.bluetooth;

import android.bluetooth.BluetoothDevice;

public class MTBluetoothDevice {
    private final BluetoothDevice device;
    private final String displayName;

    public MTBluetoothDevice(BluetoothDevice device, String displayName) {
        this.device = device;
        this.displayName = displayName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDisplayName() {
        return displayName;
    }
}
