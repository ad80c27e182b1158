// Stand-in for Bosch's SyncOutputMessage (the GLM MTProtocol SDK, a vendor jar): the GLM 100
// command that turns measurement sync on (1) or off (0).
package com.bosch.mtprotocol.glm100C.message.sync;

import com.bosch.mtprotocol.MtMessage;

public class SyncOutputMessage implements MtMessage {
    private int syncControl;

    public int getSyncControl() {
        return syncControl;
    }

    public void setSyncControl(int syncControl) {
        this.syncControl = syncControl;
    }
}
