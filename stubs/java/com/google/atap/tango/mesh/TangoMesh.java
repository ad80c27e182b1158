// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): a mesh whose buffers the native
// reconstruction fills; the Java side turns them into typed views.
package com.google.atap.tango.mesh;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class TangoMesh {
    public int[] index = new int[3];
    public int numVertices;
    public int numFaces;
    public boolean hasColors;
    public ByteBuffer verticesByteBuffer;
    public ByteBuffer normalsByteBuffer;
    public ByteBuffer texCoordsByteBuffer;
    public ByteBuffer facesByteBuffer;
    public FloatBuffer vertices;
    public FloatBuffer normals;
    public FloatBuffer texCoords;
    public IntBuffer faces;
    private long nativeHandle;

    public long getNativeHandle() {
        return nativeHandle;
    }
}
