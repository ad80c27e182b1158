// Stand-in for Bosch's BLEConnection (the GLM MTProtocol SDK, a vendor jar not on any registry),
// to the laser stand-in.
package com.bosch.mtprotocol.bluetooth;

import android.content.Context;

import com.bosch.mtprotocol.glm100C.connection.SimulatedLaserConnection;

public class BLEConnection extends SimulatedLaserConnection {
    private final MTBluetoothDevice device;

    public BLEConnection(MTBluetoothDevice device, Context context) {
        this.device = device;
    }

    public MTBluetoothDevice getDevice() {
        return device;
    }
}
