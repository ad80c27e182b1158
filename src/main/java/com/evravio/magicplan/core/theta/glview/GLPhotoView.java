/*
 * Touch handling on the UI thread and drawing on the GL thread meet in PhotoRenderer, whose
 * synchronized methods guard the photo, angles and speeds they share. A drag turns the view
 * directly. On release, the last step times the kept speed becomes a per-frame speed, which
 * onDrawFrame applies and decays. The renderer builds a unit sphere once and uploads the bitmap
 * when the photo changes. It draws with projection times view times model.
 */
package com.evravio.magicplan.core.theta.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evravio.magicplan.core.theta.model.Photo;
import com.evravio.magicplan.core.theta.model.RotateInertia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a 360 photo from inside a textured sphere. A drag turns the view; after the drag the view
 * keeps turning with the set inertia. The photo is levelled with the camera's recorded attitude.
 */
public class GLPhotoView extends GLSurfaceView {

    /**
     * A 100-pixel drag turns the view 15 degrees.
     */
    private static final float DEGREES_PER_PIXEL = 0.15f;
    /**
     * turn clamps pitch to plus or minus 85 degrees, so the view never reaches straight up or
     * down.
     */
    private static final float MAX_PITCH = 85f;

    private final PhotoRenderer renderer = new PhotoRenderer();
    private RotateInertia mRotateInertia = RotateInertia.INERTIA_0;
    private float lastX;
    private float lastY;
    /**
     * The last move's step in degrees, kept so that release can turn it into a fling speed.
     */
    private float speedYaw;
    private float speedPitch;

    public GLPhotoView(Context context) {
        this(context, null);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client version must be set before setRenderer. The render mode stays continuous, so
        // onDrawFrame runs every frame and inertia keeps animating.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }

    /**
     * Shows the photo; its bitmap is uploaded on the next frame.
     */
    public void setTexture(Photo photo) {
        if (photo == null) {
            return;
        }
        renderer.setPhoto(photo);
        requestRender();
    }

    public void setRotateInertia(RotateInertia rotateInertia) {
        this.mRotateInertia = rotateInertia;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A new touch stops any spin left over from the last fling.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                speedYaw = 0;
                speedPitch = 0;
                renderer.setSpeed(0, 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Step from the previous event: dragging 20 pixels left gives yaw +3, and dragging
                // 20 pixels down gives pitch +3.
                speedYaw = (lastX - event.getX()) * DEGREES_PER_PIXEL;
                speedPitch = (event.getY() - lastY) * DEGREES_PER_PIXEL;
                renderer.turn(speedYaw, speedPitch);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // With a kept speed of 0.9 and a last step of 3, frames turn 2.7, 2.43 and so on,
                // about 27 degrees in all. A kept speed of 0 stops at once.
                renderer.setSpeed(speedYaw * mRotateInertia.getKeptSpeed(), speedPitch * mRotateInertia.getKeptSpeed());
                renderer.setKeptSpeed(mRotateInertia.getKeptSpeed());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static final class PhotoRenderer implements Renderer {
        private static final int STACKS = 32;
        private static final int SLICES = 64;
        private static final String VERTEX_SHADER =
                "uniform mat4 uMvp;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec2 aUv;\n"
                        + "varying vec2 vUv;\n"
                        + "void main() {\n"
                        + "  gl_Position = uMvp * aPosition;\n"
                        + "  vUv = aUv;\n"
                        + "}\n";
        private static final String FRAGMENT_SHADER =
                "precision mediump float;\n"
                        + "uniform sampler2D uTexture;\n"
                        + "varying vec2 vUv;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(uTexture, vUv);\n"
                        + "}\n";

        private final FloatBuffer positions;
        private final FloatBuffer uvs;
        private final int vertexCount;
        private final float[] projection = new float[16];
        private final float[] view = new float[16];
        private final float[] model = new float[16];
        private final float[] mvp = new float[16];
        private final float[] temp = new float[16];

        private Photo photo;
        private boolean photoChanged;
        private int program;
        private int texture;
        private float yaw;
        private float pitch;
        private float speedYaw;
        private float speedPitch;
        private float keptSpeed;

        PhotoRenderer() {
            // There is no index buffer: 32*64*6 gives 12288 vertices, 36864 position floats and
            // 24576 uv floats.
            vertexCount = STACKS * SLICES * 6;
            positions = allocate(vertexCount * 3);
            uvs = allocate(vertexCount * 2);
            for (int stack = 0; stack < STACKS; stack++) {
                for (int slice = 0; slice < SLICES; slice++) {
                    int[][] corners = {{stack, slice}, {stack + 1, slice}, {stack, slice + 1},
                            {stack, slice + 1}, {stack + 1, slice}, {stack + 1, slice + 1}};
                    for (int[] corner : corners) {
                        // theta runs from 0 at the top pole (y = 1) to pi, and phi runs 0 to 2 pi
                        // around. At phi 0 a point lies on -z, where the unrotated camera looks,
                        // so the image's left and right edges meet straight ahead.
                        double theta = Math.PI * corner[0] / STACKS;
                        double phi = 2 * Math.PI * corner[1] / SLICES;
                        positions.put((float) (Math.sin(theta) * Math.sin(phi)));
                        positions.put((float) Math.cos(theta));
                        positions.put((float) (-Math.sin(theta) * Math.cos(phi)));
                        // u follows longitude and v follows latitude linearly; v 0 is the first
                        // bitmap row, at the top pole.
                        uvs.put((float) corner[1] / SLICES);
                        uvs.put((float) corner[0] / STACKS);
                    }
                }
            }
            // Rewind the buffers, or glVertexAttribPointer would read from their end.
            positions.position(0);
            uvs.position(0);
        }

        private static FloatBuffer allocate(int floats) {
            // GL reads client arrays from direct buffers in native byte order, at 4 bytes per
            // float.
            return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }

        synchronized void setPhoto(Photo photo) {
            this.photo = photo;
            this.photoChanged = true;
        }

        synchronized void turn(float deltaYaw, float deltaPitch) {
            // Java's % keeps the sign: 370 becomes 10 and -370 becomes -10.
            yaw = (yaw + deltaYaw) % 360f;
            pitch = Math.max(-MAX_PITCH, Math.min(MAX_PITCH, pitch + deltaPitch));
        }

        synchronized void setSpeed(float speedYaw, float speedPitch) {
            this.speedYaw = speedYaw;
            this.speedPitch = speedPitch;
        }

        synchronized void setKeptSpeed(float keptSpeed) {
            this.keptSpeed = keptSpeed;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            texture = textures[0];
            synchronized (this) {
                // A new context has an empty texture, so a photo set earlier is uploaded again on
                // the next frame.
                photoChanged = photo != null;
            }
        }

        private static int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            // 75-degree vertical field of view. A height of 0 falls back to aspect 1; 1080 by 1920
            // gives 0.5625. Near 0.1 and far 10 enclose the unit sphere.
            Matrix.perspectiveM(projection, 0, 75f, height == 0 ? 1f : (float) width / height, 0.1f, 10f);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            Photo current;
            boolean upload;
            // A single lock covers the photo snapshot, the flag reset and one inertia step. Decay
            // therefore happens per frame, not per second.
            synchronized (this) {
                current = photo;
                upload = photoChanged;
                photoChanged = false;
                turn(speedYaw, speedPitch);
                speedYaw *= keptSpeed;
                speedPitch *= keptSpeed;
            }
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (current == null || current.getPhoto() == null) {
                return;
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            if (upload) {
                // Linear filtering without mipmaps plus clamp-to-edge lets ES 2.0 sample textures
                // whose sides are not powers of two.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                Bitmap bitmap = current.getPhoto();
                // A recycled bitmap is skipped, and the texture keeps its earlier content.
                if (!bitmap.isRecycled()) {
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                }
            }

            // The photo is levelled with the camera's attitude, then turned by the user's view.
            Matrix.setIdentityM(model, 0);
            // rotateM post-multiplies, so vertices turn about y by orientation first, then about x
            // by elevation, then about z.
            Matrix.rotateM(model, 0, angle(current.getHorizontalAngle()), 0f, 0f, 1f);
            Matrix.rotateM(model, 0, angle(current.getElevetionAngle()), 1f, 0f, 0f);
            Matrix.rotateM(model, 0, -angle(current.getOrientationAngle()), 0f, 1f, 0f);
            Matrix.setIdentityM(view, 0);
            synchronized (this) {
                // Yaw spins the sphere about its own vertical axis first, and pitch then tilts
                // about the screen's horizontal axis.
                Matrix.rotateM(view, 0, pitch, 1f, 0f, 0f);
                Matrix.rotateM(view, 0, yaw, 0f, 1f, 0f);
            }
            Matrix.multiplyMM(temp, 0, view, 0, model, 0);
            Matrix.multiplyMM(mvp, 0, projection, 0, temp, 0);

            GLES20.glUseProgram(program);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int uv = GLES20.glGetAttribLocation(program, "aUv");
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, positions);
            GLES20.glEnableVertexAttribArray(uv);
            GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 0, uvs);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(uv);
        }

        /**
         * A missing angle counts as 0 and leaves that axis unrotated.
         */
        private static float angle(Double degrees) {
            return degrees == null ? 0f : degrees.floatValue();
        }
    }
}
