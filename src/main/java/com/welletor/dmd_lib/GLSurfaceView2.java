package com.welletor.dmd_lib;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * A SurfaceView whose Renderer runs on its own GL thread, as GLSurfaceView does, with an
 * off-screen (pbuffer) GLES 2 context so that the engine can work without a visible surface. Frames
 * run while the view is resumed: on each requestRender, or without pause in
 * RENDERMODE_CONTINUOUSLY. Renderer.willDestroy runs on the GL thread before it stops.
 */
public class GLSurfaceView2 extends SurfaceView {

	public interface Renderer {
		void willDestroy();

		void onSurfaceCreated(GL10 gl, javax.microedition.khronos.egl.EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	private static final long CONTINUOUS_FRAME_MS = 16;

	private Renderer mRenderer;
	private HandlerThread mGLThread;
	private HandlerThread mStoppingThread;
	private Handler mGLHandler;
	private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
	private boolean mPaused = true;
	private boolean mRenderRequested = false;
	private boolean mSwapBuffers = true;
	private boolean mSurfaceCreated = false;
	private boolean mDetached = false;

	private EGLDisplay mEglDisplay;
	private EGLContext mEglContext;
	private EGLSurface mEglSurface;

	public GLSurfaceView2(Context context) {
		super(context);
	}

	public void setRenderer(Renderer renderer) {
		mRenderer = renderer;
		startGLThread();
	}

	private void startGLThread() {
		final HandlerThread previous = mStoppingThread;
		mStoppingThread = null;
		mSurfaceCreated = false;
		mGLThread = new HandlerThread("GLThread2");
		mGLThread.start();
		Handler handler = new Handler(mGLThread.getLooper());
		if (previous != null) {
			// The new GL thread starts its work once the previous one has released its EGL state
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						previous.join();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					mSurfaceCreated = false;
				}
			});
		}
		mGLHandler = handler;
	}

	// As GLSurfaceView: the GL thread ends when the view leaves the window and starts again when
	// it comes back
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mRenderer != null && mGLThread == null && mDetached) {
			startGLThread();
			scheduleFrame();
		}
		mDetached = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		mDetached = true;
		stopGLThread();
		super.onDetachedFromWindow();
	}

	public void setRenderMode(int renderMode) {
		synchronized (this) {
			mRenderMode = renderMode;
		}
		scheduleFrame();
	}

	public int getRenderMode() {
		return mRenderMode;
	}

	// Frames no longer swap buffers: the view renders for the engine, not for the screen
	public void disableBufferSwap() {
		mSwapBuffers = false;
	}

	public void requestRender() {
		synchronized (this) {
			mRenderRequested = true;
		}
		scheduleFrame();
	}

	public void onResume() {
		synchronized (this) {
			mPaused = false;
			mRenderRequested = true;
		}
		scheduleFrame();
	}

	public void onPause() {
		synchronized (this) {
			mPaused = true;
		}
	}

	/**
	 * Stops the GL thread once the frames already queued have run. Called from the GL thread (a
	 * frame), it stops after that frame.
	 */
	public void stopGLThread() {
		final HandlerThread thread = mGLThread;
		if (thread == null)
			return;
		mGLThread = null;
		mStoppingThread = thread;
		mGLHandler.post(new Runnable() {
			@Override
			public void run() {
				mRenderer.willDestroy();
				destroyEgl();
				thread.quitSafely();
			}
		});
	}

	private void scheduleFrame() {
		if (mGLThread == null)
			return;
		mGLHandler.post(mFrame);
	}

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			boolean continuous;
			synchronized (GLSurfaceView2.this) {
				if (mPaused || (!mRenderRequested && mRenderMode != GLSurfaceView.RENDERMODE_CONTINUOUSLY))
					return;
				mRenderRequested = false;
				continuous = mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY;
			}
			if (!mSurfaceCreated) {
				mSurfaceCreated = true;
				createEgl();
				mRenderer.onSurfaceCreated(null, null);
				mRenderer.onSurfaceChanged(null, Math.max(getWidth(), 1), Math.max(getHeight(), 1));
			}
			mRenderer.onDrawFrame(null);
			if (mSwapBuffers && mEglSurface != null)
				EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
			if (continuous && mGLThread != null) {
				mGLHandler.removeCallbacks(mFrame);
				mGLHandler.postDelayed(mFrame, CONTINUOUS_FRAME_MS);
			}
		}
	};

	private void createEgl() {
		mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		if (mEglDisplay == null || !EGL14.eglInitialize(mEglDisplay, version, 0, version, 1))
			return;
		int[] attribs = { EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		if (!EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0)
			return;
		mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
				new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE }, 0);
		mEglSurface = EGL14.eglCreatePbufferSurface(mEglDisplay, configs[0],
				new int[] { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE }, 0);
		EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
	}

	private void destroyEgl() {
		if (mEglDisplay == null || mEglContext == null)
			return;
		EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
		EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
		EGL14.eglDestroyContext(mEglDisplay, mEglContext);
		mEglContext = null;
		mEglSurface = null;
	}
}
