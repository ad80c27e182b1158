package com.evravio.tangoutils;

import android.graphics.Color;
import android.opengl.GLES20;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;

import java.nio.FloatBuffer;

/**
 * The depth camera's point cloud drawn as GL points. It holds up to maxNumberOfPoints points;
 * updateCloud takes Tango's x, y, z, confidence points and keeps x, y, z. Slots past the current
 * cloud stay at the object's origin (the depth camera itself).
 */
public class PointCloud3D extends Object3D {

    private final int mMaxNumberOfPoints;
    private final float[] mVertices;

    public PointCloud3D(int maxNumberOfPoints) {
        super();
        mMaxNumberOfPoints = maxNumberOfPoints;
        mVertices = new float[maxNumberOfPoints * 3];
        int[] indices = new int[maxNumberOfPoints];
        for (int i = 0; i < maxNumberOfPoints; i++) {
            indices[i] = i;
        }
        setData(mVertices, new float[maxNumberOfPoints * 3], null, null, indices, true);
        Material material = new Material();
        material.setColor(Color.GREEN);
        setMaterial(material);
        setDrawingMode(GLES20.GL_POINTS);
    }

    public void updateCloud(int numberOfPoints, FloatBuffer points) {
        final int count = Math.min(numberOfPoints, mMaxNumberOfPoints);
        points.rewind();
        for (int i = 0; i < count; i++) {
            mVertices[3 * i] = points.get(4 * i);
            mVertices[3 * i + 1] = points.get(4 * i + 1);
            mVertices[3 * i + 2] = points.get(4 * i + 2);
        }
        java.util.Arrays.fill(mVertices, 3 * count, mVertices.length, 0f);
        mGeometry.changeBufferData(mGeometry.getVertexBufferInfo(), FloatBuffer.wrap(mVertices), 0, mVertices.length);
    }
}
