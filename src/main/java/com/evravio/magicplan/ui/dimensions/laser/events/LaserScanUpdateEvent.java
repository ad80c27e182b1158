/*
 * Builds a snapshot of the laser manager's devices, keeping only those with a recognized type.
 */
package com.evravio.magicplan.ui.dimensions.laser.events;

import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.models.BleDeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class LaserScanUpdateEvent {

    public HashMap<String, BleDeviceInfo> connectedDevices = new HashMap<>();

    public LaserScanUpdateEvent(LaserManager manager) {
        for (Map.Entry<String, BleDeviceInfo> device : manager.getDevices().entrySet()) {
            // Devices of Unknown type are skipped, and kept entries reuse the manager's keys;
            // later changes to the manager's map don't reach this copy.
            if (device.getValue().getType() != BleDeviceType.Unknown)
                connectedDevices.put(device.getKey(), device.getValue());
        }
    }
}
