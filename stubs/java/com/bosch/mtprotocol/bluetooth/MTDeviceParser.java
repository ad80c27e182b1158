// Stand-in for Bosch's MTDeviceParser (the GLM MTProtocol SDK, a vendor jar not on any registry).
package com.bosch.mtprotocol.bluetooth;

public interface MTDeviceParser {
    String getDisplayName();

    boolean isConnectable();
}
