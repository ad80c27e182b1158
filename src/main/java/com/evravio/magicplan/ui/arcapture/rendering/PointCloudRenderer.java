/*
 * Draws the latest ARCore point cloud as fixed-size dots. update copies a new cloud's points into
 * a direct buffer, keyed by the cloud's timestamp, and draw hands that buffer to a program that
 * createOnGlThread builds once. All three calls run on the GL thread, with update before draw,
 * since draw does nothing until a cloud with points has been taken.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.ar.core.PointCloud;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the feature points ARCore tracks as small dots.
 */
public class PointCloudRenderer {
    private static final String TAG = PointCloudRenderer.class.getSimpleName();

    /**
     * Each point is four floats, but only xyz are used and w is forced to 1, so the fourth value
     * (confidence) never moves the point.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelViewProjection;\n"
                    + "uniform float u_PointSize;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_ModelViewProjection * vec4(a_Position.xyz, 1.0);\n"
                    + "  gl_PointSize = u_PointSize;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_Color;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = u_Color;\n"
                    + "}\n";

    /**
     * Reused for each draw; the points are already in world space, so only view and projection go
     * into this matrix.
     */
    private final float[] modelViewProjection = new float[16];
    private int program;
    private FloatBuffer points;
    private int numPoints;
    /**
     * Timestamp of the cloud last copied; the same cloud comes back each frame until ARCore
     * publishes a new one.
     */
    private long lastTimestamp;

    /**
     * Builds the shader program; must run on the GL thread.
     */
    public void createOnGlThread(Context context) {
        program = ShaderUtil.createProgram(TAG, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * Takes the points of a new cloud (x, y, z, confidence each); a cloud already taken is
     * skipped.
     */
    public void update(PointCloud cloud) {
        if (cloud.getTimestamp() == lastTimestamp) {
            return;
        }
        lastTimestamp = cloud.getTimestamp();
        FloatBuffer cloudPoints = cloud.getPoints();
        // Four floats per point, so 400 floats give 100 points.
        numPoints = cloudPoints.remaining() / 4;
        // 16 bytes per point, and a new buffer is allocated for each new cloud.
        points = ByteBuffer.allocateDirect(numPoints * 4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        points.put(cloudPoints);
        // Reset after put so GL reads from the first point.
        points.position(0);
    }

    public void draw(float[] cameraView, float[] cameraPerspective) {
        if (points == null || numPoints == 0) {
            return;
        }
        Matrix.multiplyMM(modelViewProjection, 0, cameraPerspective, 0, cameraView, 0);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 16 bytes steps over each point's confidence value.
        GLES20.glVertexAttribPointer(position, 4, GLES20.GL_FLOAT, false, 16, points);
        // Fixed opaque colour, with each channel given in 0 to 255 and scaled to 0 to 1.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "u_Color"), 31f / 255f, 188f / 255f, 210f / 255f, 1f);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelViewProjection"), 1, false, modelViewProjection, 0);
        // Dot size in pixels.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_PointSize"), 5f);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, numPoints);
        GLES20.glDisableVertexAttribArray(position);
        ShaderUtil.checkGLError(TAG, "Draw");
    }
}
