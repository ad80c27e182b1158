// Stand-in for Bosch's bluetooth.BluetoothConnection (the GLM MTProtocol SDK, a vendor jar not on
// any registry), to the laser stand-in.
package com.bosch.mtprotocol.bluetooth;

import com.bosch.mtprotocol.glm100C.connection.SimulatedLaserConnection;

public class BluetoothConnection extends SimulatedLaserConnection {
    private final MTBluetoothDevice device;

    public BluetoothConnection(MTBluetoothDevice device) {
        this.device = device;
    }

    public MTBluetoothDevice getDevice() {
        return device;
    }
}
