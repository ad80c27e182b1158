// Stand-in for Bosch's MtMessage (the GLM MTProtocol SDK, a vendor jar not on any registry).
package com.bosch.mtprotocol;

public interface MtMessage {
}
