package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws one translucent quad standing on the floor between two points. Its height is fixed at
 * 2.44, and the blue door color or the white wall color is chosen through updateColor.
 */
public class WallRenderer extends SimpleObjectRenderer {

    static final int COORDS_PER_VERTEX = 3;

    private static final String TAG = WallRenderer.class.getSimpleName();


    @Override
    protected String getTag() {
        return TAG;
    }

    // Corners of the wall quad
    // All 4 dots may be updated when wall coordinates change, but we want to keep height static
    static float squareCoords[] = {0.0f, 2.44f, 0.0f, 0.0f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, 1.5f, 2.44f, 0.0f};

    // buffer holding the vertices
    private FloatBuffer vertexBuffer;
    // buffer holding the indices
    private ShortBuffer drawListBuffer;

    // which order rectangle should follow? In this case 0-1-2 and 0-2-3
    // which we can later modify when new coordinates enter
    // 2 triangles - 6 dots
    private final short drawOrder[] = {0, 1, 2, 0, 2, 3};

    // Wall and door fill colors
    private float wallColor[] = {1,1,1,0.3f};
    private float doorColor[] = {0,0,1,0.3f};

    /**
     * Holds a reference to wallColor or doorColor, never a copy. updateColor switches the
     * reference, and the next draw uploads whichever array it points to.
     */
    private float color[] = wallColor;

    @Override
    public void createOnGlThread(Context context) {
        ShaderUtil.checkGLError(TAG, "before create");

        super.createOnGlThread(context);
        // java buffer.
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (# of dots for coordinate values * 4 bytes)
                squareCoords.length * 4);
        // GL reads the direct buffer as raw memory, so it must use the device's native byte order.
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        // last move pointer to 0 position
        vertexBuffer.put(squareCoords);
        // Rewind so glVertexAttribPointer reads from the first float.
        vertexBuffer.position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 2 bytes)
                drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        ShaderUtil.checkGLError(TAG, "ending create");
    }


    /**
     * Needs createOnGlThread to have run first, otherwise vertexBuffer is null. from and to need
     * at least 3 elements. Vertices are ordered top of from, bottom of from, bottom of to, top of
     * to, which matches drawOrder. squareCoords is static, so every instance shares it.
     */
    public void updateCoordinates(float[] from, float[] to) {
        squareCoords[0] = from[0];
        squareCoords[1] = from[1] + 2.44f;
        squareCoords[2] = from[2];

        squareCoords[3] = from[0];
        squareCoords[4] = from[1];
        squareCoords[5] = from[2];

        squareCoords[6] = to[0];
        squareCoords[7] = to[1];
        squareCoords[8] = to[2];

        squareCoords[9] = to[0];
        squareCoords[10] = to[1] + 2.44f;
        squareCoords[11] = to[2];

        // put writes all 12 floats starting at position 0. Resetting the position afterwards keeps
        // the next put and the next draw aligned with the start.
        this.vertexBuffer.put(squareCoords);
        this.vertexBuffer.position(0);
    }

    /** Updates whenever user put cursor on another one
     *
     * @param isDoor -> if it is a door or a complete wall
     */
    public void updateColor(boolean isDoor) {
        this.color = isDoor ? doorColor : wallColor;
    }

    /**
     * Draws the wall.
     *
     * @param cameraLookAt view matrix
     * @param cameraPerspective projection matrix
     */
    @Override
    public void draw(
            float[] cameraLookAt, float[] cameraPerspective) {
        // Specify the program to use to draw the shape
        GLES20.glUseProgram(mProgram);


        // Alpha blending lets the 0.3 alpha show the camera image through the wall. Depth writes
        // are turned off so this see-through quad does not hide anything drawn after it.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDepthMask(false);

        // get handle to the vertex shader (VertexBuffer) object
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // prepare data. 3 data points per vertex.
        // 3*4(float bytes) data points per vertex.
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                12, vertexBuffer);

        GLES20.glUniform4fv(mColorHandle, 1, color, 0);


        ShaderUtil.checkGLError(TAG, "glGetUniformLocation");


        // Tell shader Projection and Views as in
        // Capture renderer. However to do that we first use model view matrix
        Matrix.multiplyMM(mModelViewMatrix, 0, cameraLookAt, 0, mModelMatrix, 0);
        // Now we apply perspective to the view
        Matrix.multiplyMM(mModelViewProjectionMatrix, 0, cameraPerspective, 0, mModelViewMatrix, 0);
        // Now pass the the final view - with matrix operations applied to anchor renderer handler (location)
        GLES20.glUniformMatrix4fv(mModelViewProjectionMatrixHandle, 1, false /*transpose*/, mModelViewProjectionMatrix, 0);
        ShaderUtil.checkGLError(TAG, "glUniformMatrix4fv");
        // Were done... Now just draw (which was described in draw order :) and disable vertex buffer

        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES, drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        GLES20.glDisableVertexAttribArray(mPositionHandle);
        // Restore depth writes for later renderers. Blending is left enabled.
        GLES20.glDepthMask(true);
    }

}
