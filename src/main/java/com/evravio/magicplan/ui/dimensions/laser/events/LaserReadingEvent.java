/*
 * Carries one distance reading from a laser measuring device.
 */
package com.evravio.magicplan.ui.dimensions.laser.events;

public class LaserReadingEvent {
    public double distance;

    public LaserReadingEvent(double distance) {
        this.distance = distance;
    }

}
