/*
 * Draws ARCore planes as translucent white grids: createOnGlThread loads a repeating texture and
 * links the program once, then drawPlanes runs per frame on the GL thread. For each plane still
 * tracked and not absorbed by another, drawPlanes copies the plane's 2D boundary polygon into a
 * direct buffer. It then builds a model-view-projection matrix from the plane's centre pose, the
 * inverted camera pose and the given projection, and fans the polygon into triangles. The blending
 * and depth-write state set for the planes is put back after the loop.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Collection;

/**
 * Draws the detected planes as their polygons covered with a repeated grid texture.
 */
public class PlaneRenderer {
    /**
     * Log tag for shader build and GL error reports.
     */
    private static final String TAG = PlaneRenderer.class.getSimpleName();

    /** Grid cells per metre. */
    private static final float GRID_SCALE = 5f;

    /**
     * Polygon points are (x, z) in the plane's own frame, so they are placed at y = 0. The same
     * metres times GRID_SCALE give the texture coordinates: (0.4, 0.2) becomes (2.0, 1.0), two
     * full repeats along x.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelViewProjection;\n"
                    + "uniform float u_GridScale;\n"
                    + "attribute vec2 a_Position;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  v_TexCoord = a_Position * u_GridScale;\n"
                    + "  gl_Position = u_ModelViewProjection * vec4(a_Position.x, 0.0, a_Position.y, 1.0);\n"
                    + "}\n";
    /**
     * Only the texture's alpha matters: every fragment is white at half that alpha, so the grid
     * lines show and the gaps stay clear.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  vec4 grid = texture2D(u_Texture, v_TexCoord);\n"
                    + "  gl_FragColor = vec4(1.0, 1.0, 1.0, grid.a * 0.5);\n"
                    + "}\n";

    /**
     * Scratch matrices reused for each plane and each call rather than allocated per frame.
     */
    private final float[] modelMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] modelViewMatrix = new float[16];
    private final float[] modelViewProjectionMatrix = new float[16];

    private int program;
    private int texture;

    /**
     * Reads the grid texture from the assets and builds the shader program; must run on the GL
     * thread.
     */
    public void createOnGlThread(Context context, String gridDistanceTextureName) throws IOException {
        try (InputStream in = context.getAssets().open(gridDistanceTextureName)) {
            // Wraps with GL_REPEAT because texture coordinates run well past 1 across a plane.
            texture = TextureUtil.load(BitmapFactory.decodeStream(in), GLES20.GL_REPEAT);
        }
        program = ShaderUtil.createProgram(TAG, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * Draws every tracked plane that no other plane has absorbed.
     */
    public void drawPlanes(Collection<Plane> allPlanes, Pose cameraPose, float[] cameraPerspective) {
        // The view matrix is the inverse of the camera pose, mapping world points into camera
        // space.
        cameraPose.inverse().toMatrix(viewMatrix, 0);

        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Depth writes stay off for the translucent planes so they do not hide what is drawn after
        // them.
        GLES20.glDepthMask(false);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Texture unit 0, matching the glActiveTexture call above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_GridScale"), GRID_SCALE);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int mvp = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");
        GLES20.glEnableVertexAttribArray(position);

        for (Plane plane : allPlanes) {
            // Planes that lost tracking or were merged into another are skipped, so a merged area
            // is drawn once.
            if (plane.getTrackingState() != TrackingState.TRACKING || plane.getSubsumedBy() != null) {
                continue;
            }
            FloatBuffer polygon = plane.getPolygon();
            // The polygon holds x, z pairs, so 8 floats mean 4 corners; fewer than 3 corners
            // enclose no area.
            int corners = polygon.limit() / 2;
            if (corners < 3) {
                continue;
            }
            // glVertexAttribPointer reads from a direct buffer in native byte order; the size is 4
            // bytes per float and 2 floats per corner.
            FloatBuffer vertices = ByteBuffer.allocateDirect(corners * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            // Rewind so the copy starts at the first corner; put then leaves the target's position
            // at its end, hence position(0) before GL reads it.
            polygon.rewind();
            vertices.put(polygon);
            vertices.position(0);

            plane.getCenterPose().toMatrix(modelMatrix, 0);
            Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            // MVP = projection × view × model, and the order matters: multiplyMM(result, a, b)
            // computes a × b.
            Matrix.multiplyMM(modelViewProjectionMatrix, 0, cameraPerspective, 0, modelViewMatrix, 0);
            GLES20.glUniformMatrix4fv(mvp, 1, false, modelViewProjectionMatrix, 0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
            // A fan from the first corner: 4 corners give 2 triangles, and n corners give n − 2.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, corners);
        }

        // Restores the state other renderers expect: attribute off, texture unbound, and depth
        // writes and blending back to their defaults.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDepthMask(true);
        GLES20.glDisable(GLES20.GL_BLEND);
        // Throws if any GL error is pending from the calls above.
        ShaderUtil.checkGLError(TAG, "Drawing planes");
    }
}
