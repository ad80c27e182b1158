package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evravio.magicplan.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Textured version of the wall quad. It does not extend SimpleObjectRenderer, so it builds its own
 * program, handles and matrices.
 */
public class WallRendererTextured {

    private static final String TAG = WallRendererTextured.class.getSimpleName();

    protected String getTag() {
        return TAG;
    }

    /**
     * Static, so all instances of this class share it. It is a separate array from
     * WallRenderer.squareCoords.
     */
    static float squareCoords[] = {0.0f, 2.44f, 0.0f, 0.0f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, 1.5f, 2.44f, 0.0f};
    static final int COORDS_PER_VERTEX = 3;

    // buffer holding the vertices
    private FloatBuffer vertexBuffer;
    // buffer holding the indices
    private ShortBuffer drawListBuffer;

    // which order rectangle should follow? In this case 0-1-2 and 0-2-3
    // which we can later modify when new coordinates enter
    // 2 triangles - 6 dots
    private final short drawOrder[] = {0, 1, 2, 0, 2, 3};

    protected int mPositionHandle;
    protected int mModelViewProjectionMatrixHandle;
    protected int mProgram;
    protected int mColorHandle;
    /**
     * All zeros until updateModelMatrix supplies a matrix. While it is zero, the
     * model-view-projection product is zero too.
     */
    protected float[] mModelMatrix = new float[16];
    protected float[] mModelViewProjectionMatrix = new float[16];
    protected float[] mModelViewMatrix = new float[16];

    private FloatBuffer textureBuffer;

    private float wallColor[] = {1,1,1,0.3f};

    private float doorColor[] = {0,0,1,0.3f};

    /**
     * Stays -1 until createOnGlThread loads the textures. mCurrentTextureId stays -1 until
     * updateColor picks one.
     */
    private int mWallTextureId = -1;
    private int mDoorTextureId = -1;
    private int mCurrentTextureId = -1;


    // Texture uniform & attribute
    private int mTextureUniform, mTextureHandle, mWallSizeUniform;

    /**
     * One (u, v) pair per vertex, so the stride is 2 × 4 = 8 bytes.
     */
    private final int TEXTURE_COORDS_PER_VERTEX = 2;

    /**
     * Same vertex order as squareCoords: top-left (0,1), bottom-left (0,0), bottom-right (1,0),
     * top-right (1,1).
     */
    private float[] textureCoordinates = {0.0f,1.0f,0.0f,0.0f,1.0f,0.0f,1.0f,1.0f};

    /**
     * {wall length, height}, sent to u_WallSize. It is all zeros until updateCoordinates sets it.
     */
    private float wallSize[] = new float[2];

    /**
     * Must run on the GL thread. It builds the vertex, index and texture-coordinate buffers, links
     * the program, looks up its locations and loads both textures.
     */
    public void createOnGlThread(Context context) {

        // java buffer.
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (# of dots for coordinate values * 4 bytes)
                squareCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        // last move pointer to 0 position
        vertexBuffer.put(squareCoords);
        vertexBuffer.position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 2 bytes)
                drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        // initialize byte buffer for the texture coordinates
        ByteBuffer tb = ByteBuffer.allocateDirect(
                // (# of texture coordinate values * 4 bytes)
                textureCoordinates.length * 4);
        tb.order(ByteOrder.nativeOrder());
        textureBuffer = tb.asFloatBuffer();
        textureBuffer.put(textureCoordinates);
        textureBuffer.position(0);

        int vertexShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_VERTEX_SHADER, R.raw.wall_vertex);
        int passthroughShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_FRAGMENT_SHADER, R.raw.wall_fragment);

        mProgram = GLES20.glCreateProgram();

        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, passthroughShader);
        GLES20.glLinkProgram(mProgram);
        GLES20.glUseProgram(mProgram);

        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoord");

        mTextureUniform = GLES20.glGetUniformLocation(mProgram, "u_Texture");
        mModelViewProjectionMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_ModelViewProjection");

        mWallSizeUniform = GLES20.glGetUniformLocation(mProgram, "u_WallSize");

        // This single check covers every shader, link and location call above.
        ShaderUtil.checkGLError(getTag(), "Cannot create basic shader...");

        mWallTextureId = TextureUtil.loadRepeatingTexture(context, R.raw.mesh);
        mDoorTextureId = TextureUtil.loadRepeatingTexture(context, R.raw.doormesh);
    }


    /**
     * wallLength comes from the caller and is not derived from from and to. The height is fixed,
     * so a wallLength of 3.0 gives wallSize {3.0, 2.44}.
     */
    public void updateCoordinates(float[] from, float[] to, float wallLength) {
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

        wallSize[0] = wallLength;
        wallSize[1] = 2.44f;

        this.vertexBuffer.put(squareCoords);
        this.vertexBuffer.position(0);
    }

    /** Updates whenever user put cursor on another one
     *
     * @param isDoor -> if it is a door or a complete wall
     */
    public void updateColor(boolean isDoor) {
        float color[] = isDoor ? doorColor : wallColor;
        // Only the texture choice takes effect in draw. Before createOnGlThread, both choices are
        // -1.
        mCurrentTextureId = isDoor ? mDoorTextureId : mWallTextureId;
    }


    /**
     * Keeps the caller's array by reference, so later writes to it change the next draw.
     */
    public void updateModelMatrix(float[] modelMatrix) {
        mModelMatrix = modelMatrix;
    }
    /**
     * Draws the textured wall.
     *
     * @param cameraLookAt view matrix
     * @param cameraPerspective projection matrix
     */
    public void draw(
            float[] cameraLookAt, float[] cameraPerspective) {
        // Specify the program to use to draw the shape
        GLES20.glUseProgram(mProgram);

        // Same blending and depth-write handling as WallRenderer, for the same reasons.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDepthMask(false);

        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCurrentTextureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(mTextureUniform, 0);
        ShaderUtil.checkGLError(TAG, "mTextureUniform");

        // Sent on every draw, so the latest updateCoordinates call is always applied.
        GLES20.glUniform2fv(mWallSizeUniform, 1, wallSize, 0);
        ShaderUtil.checkGLError(TAG, "mWallSizeUniform");

        GLES20.glEnableVertexAttribArray(mPositionHandle);
        ShaderUtil.checkGLError(TAG, "mPositionHandle");

        GLES20.glEnableVertexAttribArray(mTextureHandle);
        ShaderUtil.checkGLError(TAG, "mTextureHandle");

        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                12, vertexBuffer);
        // Texture coordinates are 2 floats, 8 bytes, per vertex. Positions are 3 floats, 12 bytes.
        GLES20.glVertexAttribPointer(mTextureHandle, TEXTURE_COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                8, textureBuffer);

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

        // Disable both attributes and unbind the texture so later renderers do not inherit this
        // state. Depth writes are restored below.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTextureHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glDepthMask(true);
    }




}
