// Stand-in for Bosch's MtProtocolReceiveMessageEvent (the GLM MTProtocol SDK, a vendor jar).
package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;

public class MtProtocolReceiveMessageEvent implements MtProtocol.MTProtocolEvent {
    private final MtMessage message;

    public MtProtocolReceiveMessageEvent(MtMessage message) {
        this.message = message;
    }

    public MtMessage getMessage() {
        return message;
    }
}
