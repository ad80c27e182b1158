/*
 * Draws a unit square on the model's XZ plane in OpenGL ES 2.0, spanning 0 to 1 on x and z, using
 * the grid shaders and alpha blending. createOnGlThread must run first on the GL thread to fill
 * direct buffers, link the program and look up locations. updateCoordinates and updateModelMatrix
 * store per-frame state that draw uploads. draw sends start and end positions, a fixed green
 * color, and both model-view and model-view-projection matrices, then issues one indexed draw of
 * two triangles. No texture is bound; only texture coordinates are passed to the shader.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evravio.magicplan.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class GridRenderer  {
    private final static String TAG = "GridRenderer";

    protected int mProgram;
    protected int mPositionHandle;
    private ShortBuffer drawListBuffer;
    protected int mModelViewMatrixHandle;
    protected int mModelViewProjectionMatrixHandle;

    protected float[] mModelMatrix = new float[16];
    protected float[] mModelViewMatrix = new float[16];
    protected float[] mModelViewProjectionMatrix = new float[16];

    private int mStartPositionUniform;
    private int mEndPositionUniform;

    private FloatBuffer vertexBuffer;


    static final int COORDS_PER_VERTEX = 3;
    /**
     * Corners at x,z = (0,1), (0,0), (1,0), (1,1), so the model origin is a corner of the square,
     * not its centre.
     */
    static float squareCoords[] = { 0.f, 0.0f,  1.f,
            0.f, 0.0f,  0.f,
            1.f, 0.0f,  0.f,
            1.f,  0.0f,  1.f};

    /**
     * Triangles 0-2-1 and 0-3-2 share the diagonal from (0,1) to (1,0).
     */
    private final short drawOrder[] = { 0, 2, 1, 0, 3, 2  };

    private int mColorHandle = -1;
    /**
     * Opaque green in RGBA, sent as u_Color on every draw when that uniform exists.
     */
    private float[] color = { 0.f, 1.0f, 0.f, 1.f };

    protected String getTag() {
        return TAG;
    }

    /**
     * Stays 0 until createOnGlThread assigns the looked-up location.
     */
    private int mTextureHandle;
    private final int TEXTURE_COORDS_PER_VERTEX = 2;

    /**
     * Per corner, u equals x and v equals z; for example, vertex 0 at x=0, z=1 gets (0,1).
     */
    private float textureCoordinates[] = new float[]
            {
                    0.f, 1.f,
                    0.f, 0.f,
                    1.f, 0.f,
                    1.f, 1.f
            };


    private FloatBuffer textureBuffer;

    /**
     * Filled by updateCoordinates and uploaded on every draw.
     */
    private float[] mStartPostion = new float[3];
    private float[] mEndPostion = new float[3];

    public GridRenderer() {
    }

    public void createOnGlThread(Context context) {
        // 12 floats * 4 bytes = 48 bytes, direct and in native order as the GLES20 pointer calls
        // need.
        ByteBuffer bb = ByteBuffer.allocateDirect(squareCoords.length * 4); // (# of coordinate values * 4 bytes per float)
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareCoords);
        // Rewound after put so GL reads from the first vertex.
        vertexBuffer.position(0);

        // 6 indices * 2 bytes = 12 bytes.
        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2); // (# of index values * 2 bytes per short)
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        ByteBuffer tb = ByteBuffer.allocateDirect(textureCoordinates.length * 4);
        tb.order(ByteOrder.nativeOrder());
        textureBuffer = tb.asFloatBuffer();
        textureBuffer.put(textureCoordinates);
        textureBuffer.position(0);

        final int vertexShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_VERTEX_SHADER, R.raw.grid_vertex);
        final int fragmentShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_FRAGMENT_SHADER, R.raw.grid_fragment);

        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        GLES20.glUseProgram(mProgram);

        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoord");

        mStartPositionUniform = GLES20.glGetUniformLocation(mProgram, "u_StartPosition");
        mEndPositionUniform = GLES20.glGetUniformLocation(mProgram, "u_EndPosition");
        mModelViewMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_ModelView");
        mModelViewProjectionMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_ModelViewProjection");
        // Gets -1 if the shader has no u_Color, and draw then skips the color upload.
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "u_Color");

        ShaderUtil.checkGLError(getTag(), "Cannot create basic shader...");
    }

    public void updateCoordinates(float[] startPosition, float[] endPosition) {
        // Copies the first three values of each array; either array being shorter makes arraycopy
        // throw.
        System.arraycopy(startPosition, 0, mStartPostion, 0, 3);
        System.arraycopy(endPosition, 0, mEndPostion, 0, 3);
    }

    public void updateModelMatrix(float[] modelMatrix) {
        // Stores the caller's array itself rather than a copy.
        mModelMatrix = modelMatrix;
    }
    
    public void draw(float[] cameraView, float[] cameraPerspective) {
        GLES20.glUseProgram(mProgram);

        // Blending on and depth writes off for the duration of the draw; depth writes are restored
        // at the end.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDepthMask(false);

        // Sent without a location check; GL ignores a glUniform call at location -1.
        GLES20.glUniform3fv(mStartPositionUniform, 1, mStartPostion, 0);
        ShaderUtil.checkGLError(TAG, "u_StartPosition");

        GLES20.glUniform3fv(mEndPositionUniform, 1, mEndPostion, 0);
        ShaderUtil.checkGLError(TAG, "u_EndPosition");

        if(mPositionHandle > -1) {
            GLES20.glEnableVertexAttribArray(mPositionHandle);
        }
        if(mTextureHandle > -1) {
            GLES20.glEnableVertexAttribArray(mTextureHandle);
        }

        if(mPositionHandle > -1) {
            GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, COORDS_PER_VERTEX * 4, vertexBuffer);
        }
        if(mTextureHandle > -1) {
            GLES20.glVertexAttribPointer (mTextureHandle, TEXTURE_COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, TEXTURE_COORDS_PER_VERTEX * 4, textureBuffer);
        }
        if(mColorHandle > -1) {
            GLES20.glUniform4fv(mColorHandle, 1, color, 0);
        }

        // First view * model, then projection * (view * model), so model applies first.
        Matrix.multiplyMM(mModelViewMatrix, 0, cameraView, 0, mModelMatrix, 0);

        Matrix.multiplyMM(mModelViewProjectionMatrix, 0, cameraPerspective, 0, mModelViewMatrix, 0);

        // The model-view matrix is uploaded alongside the MVP, so the shader gets view-space as
        // well as clip-space transforms.
        GLES20.glUniformMatrix4fv(mModelViewMatrixHandle, 1, false, mModelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(mModelViewProjectionMatrixHandle, 1, false, mModelViewProjectionMatrix, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        // Disabled again so these attribute arrays do not carry into later draw calls.
        if(mTextureHandle > -1) {
            GLES20.glDisableVertexAttribArray(mTextureHandle);
        }
        if(mPositionHandle > -1) {
            GLES20.glDisableVertexAttribArray(mPositionHandle);
        }

        GLES20.glDepthMask(true);
        ShaderUtil.checkGLError(TAG, "after draw");
    }
}
