// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): a floorplan polygon.
package com.google.atap.tango.reconstruction;

import java.util.List;

public class TangoPolygon {
    public List<float[]> vertices2d;
    public boolean isClosed;
    public int layer;
}
