package com.evravio.magicplan.ui.arcapture.utils;

import android.opengl.Matrix;

import com.evravio.magicplan.core.swig.Vector2f;
import com.evravio.magicplan.core.swig.Vector3f;

/**
 * Casts a ray from a screen point into the AR world.
 */
public class Ray {

    /**
     * The world point on the near plane under the screen point (pixels, origin top left), found by
     * undoing the camera's projection and view matrices (column-major, as ARCore gives them).
     */
    public static Vector3f GetWorldCoords(Vector2f touchPoint, float screenWidth, float screenHeight,
                                          float[] projectionMatrix, float[] viewMatrix) {
        float[] viewProjection = new float[16];
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
        float[] inverse = new float[16];
        Matrix.invertM(inverse, 0, viewProjection, 0);

        float[] ndc = {2f * touchPoint.x() / screenWidth - 1f, 1f - 2f * touchPoint.y() / screenHeight, -1f, 1f};
        float[] world = new float[4];
        Matrix.multiplyMV(world, 0, inverse, 0, ndc, 0);
        return new Vector3f(world[0] / world[3], world[1] / world[3], world[2] / world[3]);
    }
}
