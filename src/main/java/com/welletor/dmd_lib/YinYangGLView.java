package com.welletor.dmd_lib;

import android.content.Context;
import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The banner above the preview that shows how level the device is held: it draws the roll and
 * pitch indicators (Globals.INDICATOR_*) as a tint that turns green when the device is level.
 */
public class YinYangGLView extends GLSurfaceView2 {

	private boolean mIsGyroscope;

	public YinYangGLView(Context context) {
		super(context);
		setRenderer(new Renderer() {
			@Override
			public void willDestroy() {}

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				GLES20.glViewport(0, 0, width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				// Compass-only devices report a coarser pose, so they get a wider level band
				double band = mIsGyroscope ? 2.0 : 5.0;
				double off = Math.max(Math.abs(Globals.INDICATOR_ROLL), Math.abs(Globals.INDICATOR_PITCH));
				float level = (float) Math.max(0.0, 1.0 - off / (band * 10.0));
				GLES20.glClearColor(1.0f - level, level, 0.0f, 0.5f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}
		});
	}

	public void setIsGyroscope(boolean isGyroscope) {
		mIsGyroscope = isGyroscope;
	}
}
