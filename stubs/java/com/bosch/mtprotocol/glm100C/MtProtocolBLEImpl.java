// Stand-in for Bosch's MtProtocolBLEImpl (the GLM MTProtocol SDK, a vendor jar not on any
// registry): the same protocol stand-in, over a Bluetooth LE connection.
package com.bosch.mtprotocol.glm100C;

public class MtProtocolBLEImpl extends MtProtocolImpl {
}
