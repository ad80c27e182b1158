// Stand-in for Bosch's EDCOutputMessage (the GLM MTProtocol SDK, a vendor jar): the command of the
// newer lasers that turns measurement sync on (1) or off (0) in a device mode.
package com.bosch.mtprotocol.glm100C.message.edc;

import com.bosch.mtprotocol.MtMessage;

public class EDCOutputMessage implements MtMessage {
    private int syncControl;
    private int devMode;

    public int getSyncControl() {
        return syncControl;
    }

    public void setSyncControl(int syncControl) {
        this.syncControl = syncControl;
    }

    public int getDevMode() {
        return devMode;
    }

    public void setDevMode(int devMode) {
        this.devMode = devMode;
    }
}
