// Stand-in for Bosch's classic-Bluetooth connection (the GLM MTProtocol SDK, a vendor jar not on
// any registry), to the laser stand-in.
package com.bosch.mtprotocol;

import android.bluetooth.BluetoothDevice;

import com.bosch.mtprotocol.glm100C.connection.SimulatedLaserConnection;

public class BluetoothConnection extends SimulatedLaserConnection {
    private final BluetoothDevice device;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
