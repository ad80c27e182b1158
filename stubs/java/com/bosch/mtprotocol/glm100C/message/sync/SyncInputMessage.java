// Stand-in for Bosch's SyncInputMessage (the GLM MTProtocol SDK, a vendor jar): a GLM 100
// measurement, in metres.
package com.bosch.mtprotocol.glm100C.message.sync;

import com.bosch.mtprotocol.MtMessage;

public class SyncInputMessage implements MtMessage {
    private float result;

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }
}
