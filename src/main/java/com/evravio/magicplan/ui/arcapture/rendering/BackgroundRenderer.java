/*
 * createOnGlThread must run first, on the GL thread: it makes the external texture, whose id
 * getTextureId returns (−1 before), and builds the shader program. Each draw then takes an ARCore
 * Frame, refreshes the quad's texture coordinates when the display geometry changes, and paints a
 * full-screen strip with depth testing and depth writes off, restoring both afterwards. The two
 * direct float buffers are shared between these calls and are reset to position 0 before every GL
 * read.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Coordinates2d;
import com.google.ar.core.Frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the camera image ARCore receives behind the scene, from the external texture the session
 * writes into.
 */
public class BackgroundRenderer {
    private static final String TAG = BackgroundRenderer.class.getSimpleName();

    /**
     * Positions are already in device coordinates, so the vertex shader passes them and the
     * texture coordinates through unchanged.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = a_Position;\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "}\n";
    /**
     * The extension directive must precede all other shader code, and samplerExternalOES is needed
     * because the camera image lives in an external texture, not a 2D one.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "uniform samplerExternalOES u_Texture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n"
                    + "}\n";

    /** The full screen, as a triangle strip in normalised device coordinates. */
    private static final float[] QUAD_COORDS = new float[]{-1f, -1f, +1f, -1f, -1f, +1f, +1f, +1f};

    /**
     * quadCoords gets its fixed corners in createOnGlThread; quadTexCoords is filled only by the
     * frame's transform when geometry changes and is kept for later frames.
     */
    private final FloatBuffer quadCoords = allocate(QUAD_COORDS.length);
    private final FloatBuffer quadTexCoords = allocate(QUAD_COORDS.length);
    private int program;
    private int textureId = -1;

    /**
     * Four bytes per float in native byte order, as GL reads direct buffers; 8 floats give 32
     * bytes.
     */
    private static FloatBuffer allocate(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Makes the external texture the session writes the camera image into, and the shader
     * program; must run on the GL thread.
     */
    public void createOnGlThread(Context context) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // The camera image is bound to the external-OES target, which also accepts only
        // clamp-to-edge wrapping and no mipmaps, hence these parameters.
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glBindTexture(target, textureId);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // put leaves the position at 8, so it is rewound before the transform or GL reads the
        // buffer.
        quadCoords.put(QUAD_COORDS);
        quadCoords.position(0);
        program = ShaderUtil.createProgram(TAG, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * Draws the frame's camera image over the whole view; the texture coordinates follow the
     * display's geometry when it changes.
     */
    public void draw(Frame frame) {
        // Maps the four screen corners to texture coordinates that match the camera image's crop
        // and rotation for the current display.
        if (frame.hasDisplayGeometryChanged()) {
            quadCoords.position(0);
            quadTexCoords.position(0);
            frame.transformCoordinates2d(Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES, quadCoords,
                    Coordinates2d.TEXTURE_NORMALIZED, quadTexCoords);
        }
        // The geometry update above still runs before this check, so the coordinates are ready
        // once an image arrives.
        if (frame.getTimestamp() == 0) {
            // No camera image has arrived yet.
            return;
        }
        // The transform may move the buffers' positions; GL reads from the current position, so
        // both are rewound.
        quadCoords.position(0);
        quadTexCoords.position(0);

        // With depth testing and writes off, the background never hides anything drawn after it;
        // both are turned back on at the end.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUseProgram(program);
        // Sampler 0 matches the texture unit made active just above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quadCoords);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, quadTexCoords);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four vertices of two floats each form a strip of two triangles covering the view.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        ShaderUtil.checkGLError(TAG, "Draw");
    }
}
