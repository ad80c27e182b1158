/*
 * Draws a textured, alpha-blended unit square on the model's XZ plane in OpenGL ES 2.0.
 * createOnGlThread must run first on the GL thread. It fills direct buffers, links the aim shaders
 * from raw resources, looks up locations and loads the texture. updateAimPosition and
 * updateModelMatrix store per-frame state. draw multiplies the stored model matrix with the
 * caller's view and projection into one MVP uniform, then issues an indexed draw of two triangles.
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

public class AimRenderer {
    private final static String TAG = "AimRenderer";

    protected int mProgram;
    protected int mPositionHandle;
    private ShortBuffer drawListBuffer;
    protected int mModelViewProjectionMatrixHandle;

    /**
     * Holds all zeros until updateModelMatrix replaces the array.
     */
    protected float[] mModelMatrix = new float[16];
    protected float[] mModelViewMatrix = new float[16];
    protected float[] mModelViewProjectionMatrix = new float[16];

    private int mAimPositionUniform;

    private FloatBuffer vertexBuffer;


    static final int COORDS_PER_VERTEX = 3;

    /**
     * Side-1 square centred on the origin at y = 0, with x,z corners (-0.5,-0.5), (0.5,-0.5),
     * (0.5,0.5), (-0.5,0.5).
     */
    static float squareCoords[] = {
            -(float)0.5,  0.0f, -(float)0.5,
            (float)0.5,  0.0f, -(float)0.5,
            (float)0.5,  0.0f,  (float)0.5,
            -(float)0.5,  0.0f,  (float)0.5 };

    /**
     * Triangles 0-2-1 and 0-3-2 share the diagonal from corner 0 to corner 2, so six indices cover
     * the square.
     */
    private final short drawOrder[] = { 0, 2, 1, 0, 3, 2  };


    private int mTextureHandle;
    private int mTextureUniform;
    private final int TEXTURE_COORDS_PER_VERTEX = 2;

    /**
     * One (u,v) pair per corner in squareCoords order, so vertex 0 maps to (0,1) and vertex 2 to
     * (1,0).
     */
    private float textureCoordinates[] = new float[]
            {
                    0.f, 1.f,
                    0.f, 0.f,
                    1.f, 0.f,
                    1.f, 1.f
            };
    private FloatBuffer textureBuffer;

    private float[] mAimPostion = new float[3];

    /**
     * -1 means no texture has been loaded, and draw then skips binding one.
     */
    private int mTextureId = -1;

    protected String getTag() {
        return TAG;
    }

    /**
     * -1 matches what GL returns for a missing attribute or uniform name, so draw's "> -1" checks
     * skip these until createOnGlThread sets real locations.
     */
    public AimRenderer() {
        mTextureHandle = -1;
        mTextureUniform = -1;
    }

    public void createOnGlThread(Context context) {
        // GLES20 pointer calls read direct buffers in native byte order: 12 floats * 4 bytes = 48
        // bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(squareCoords.length * 4); // (# of coordinate values * 4 bytes per float)
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareCoords);
        // put leaves the position at the end, so it is rewound for GL to read from the first
        // element.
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
                GLES20.GL_VERTEX_SHADER, R.raw.aim_target_vertex);
        final int fragmentShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_FRAGMENT_SHADER, R.raw.aim_target_fragment);

        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        GLES20.glUseProgram(mProgram);

        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoord");

        mAimPositionUniform = GLES20.glGetUniformLocation(mProgram, "u_AimPosition");
        mModelViewProjectionMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_ModelViewProjection");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoord");
        mTextureUniform = GLES20.glGetUniformLocation(mProgram, "u_Texture");

        mTextureId = TextureUtil.loadTexture(context, R.raw.aim);
        ShaderUtil.checkGLError(getTag(), "Cannot create basic shader...");
    }

    public void updateAimPosition(float[] aimPosition) {
        // Copies only the first three values, so later changes to the caller's array do not reach
        // draw; a shorter array makes arraycopy throw.
        System.arraycopy(aimPosition, 0, mAimPostion, 0, 3);
    }

    public void updateModelMatrix(float[] modelMatrix) {
        // Keeps the caller's array itself, so the caller's later edits show up in the next draw.
        mModelMatrix = modelMatrix;
    }

    public void draw(float[] cameraView, float[] cameraPerspective) {
        GLES20.glUseProgram(mProgram);

        // Alpha blending with depth writes off lets transparent texels show what is behind without
        // occluding later draws; depth writes are restored at the end.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDepthMask(false);

        // Unit 0 is bound only when both the sampler uniform and a loaded texture exist.
        if(mTextureUniform > -1 && mTextureId > -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
            GLES20.glUniform1i(mTextureUniform, 0);
        }

        GLES20.glUniform3fv(mAimPositionUniform, 1, mAimPostion, 0);
        ShaderUtil.checkGLError(TAG, "u_StartPosition");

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

        // MVP = projection * view * model; multiplyMM puts its left matrix last in effect, so
        // model applies first, then view, then projection.
        Matrix.multiplyMM(mModelViewMatrix, 0, cameraView, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mModelViewProjectionMatrix, 0, cameraPerspective, 0, mModelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(mModelViewProjectionMatrixHandle, 1, false, mModelViewProjectionMatrix, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        // Attributes are disabled and the texture unbound so they do not carry into later draw
        // calls on the same context.
        if(mTextureHandle > -1) {
            GLES20.glDisableVertexAttribArray(mTextureHandle);
        }
        if(mPositionHandle > -1) {
            GLES20.glDisableVertexAttribArray(mPositionHandle);
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glDepthMask(true);
        ShaderUtil.checkGLError(TAG, "after draw");
    }
}
