// Stand-in for Bosch's EDCInputMessage (the GLM MTProtocol SDK, a vendor jar): a measurement of
// the newer lasers, in metres.
package com.bosch.mtprotocol.glm100C.message.edc;

import com.bosch.mtprotocol.MtMessage;

public class EDCInputMessage implements MtMessage {
    private float result;

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }
}
