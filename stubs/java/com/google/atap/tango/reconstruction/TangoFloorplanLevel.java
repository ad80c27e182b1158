// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): one level of a floorplan, between two heights.
package com.google.atap.tango.reconstruction;

public class TangoFloorplanLevel {
    public float minZ;
    public float maxZ;
}
