/*
 * Shared base for solid-colour renderers: createOnGlThread links one program and caches its
 * attribute and uniform locations in the protected handles. A subclass's draw uses those handles
 * along with its own vertices. Callers set the model matrix through updateModelMatrix, and
 * subclasses fill the model-view and model-view-projection arrays when drawing.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Base of the renderers that draw a plain coloured shape: it builds the colour shader program and
 * holds the model, model-view and model-view-projection matrices.
 */
public abstract class SimpleObjectRenderer {

    /**
     * a_Position is a vec4; when a subclass feeds fewer components, GL fills the missing y and z
     * with 0 and w with 1.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelViewProjection;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_ModelViewProjection * a_Position;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_Color;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = u_Color;\n"
                    + "}\n";

    protected int mProgram;
    protected int mPositionHandle;
    protected int mColorHandle;
    protected int mModelViewProjectionMatrixHandle;

    protected float[] mModelMatrix = new float[16];
    protected float[] mModelViewMatrix = new float[16];
    protected float[] mModelViewProjectionMatrix = new float[16];

    protected abstract String getTag();

    /**
     * Builds the shader program; must run on the GL thread.
     */
    public void createOnGlThread(Context context) {
        mProgram = ShaderUtil.createProgram(getTag(), VERTEX_SHADER, FRAGMENT_SHADER);
        // The locations below are read once here, so subclasses need not look them up each frame.
        GLES20.glUseProgram(mProgram);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "u_Color");
        mModelViewProjectionMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_ModelViewProjection");
        ShaderUtil.checkGLError(getTag(), "Cannot create basic shader...");
    }

    public void updateModelMatrix(float[] modelMatrix) {
        // Copies 16 floats into this renderer's own array, so the caller may reuse its array; an
        // array shorter than 16 throws.
        System.arraycopy(modelMatrix, 0, mModelMatrix, 0, 16);
    }

    public abstract void draw(float[] cameraLookAt, float[] cameraPerspective);
}
