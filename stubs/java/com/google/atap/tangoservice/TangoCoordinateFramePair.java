// Stand-in for Tango's service library (not served): the base and target frames of a pose query.
package com.google.atap.tangoservice;

public class TangoCoordinateFramePair {
    public int baseFrame;
    public int targetFrame;

    public TangoCoordinateFramePair() {
    }

    public TangoCoordinateFramePair(int baseFrame, int targetFrame) {
        this.baseFrame = baseFrame;
        this.targetFrame = targetFrame;
    }
}
