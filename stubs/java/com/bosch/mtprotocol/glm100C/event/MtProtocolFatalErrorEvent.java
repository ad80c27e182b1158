// Stand-in for Bosch's MtProtocolFatalErrorEvent (the GLM MTProtocol SDK, a vendor jar).
package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtProtocol;

public class MtProtocolFatalErrorEvent implements MtProtocol.MTProtocolEvent {
}
