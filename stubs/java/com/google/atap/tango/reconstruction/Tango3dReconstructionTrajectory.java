// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): a trajectory built by the native
// reconstruction, known by its handle.
package com.google.atap.tango.reconstruction;

public class Tango3dReconstructionTrajectory {
    private long nativeHandle;

    public long getNativeHandle() {
        return nativeHandle;
    }
}
