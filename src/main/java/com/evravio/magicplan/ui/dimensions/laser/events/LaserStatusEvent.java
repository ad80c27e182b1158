/*
 * Reports whether laser listening is on; constructing one also sets LaserManager's shared
 * listening flag.
 */
package com.evravio.magicplan.ui.dimensions.laser.events;

import com.evravio.magicplan.ui.dimensions.laser.LaserManager;

public class LaserStatusEvent {
    public boolean listening;
    public boolean error;

    public LaserStatusEvent(boolean listening) {
        this.listening = listening;
        LaserManager.INSTANCE.setListening(listening);
        // Always false at construction.
        error = false;
    }
}
