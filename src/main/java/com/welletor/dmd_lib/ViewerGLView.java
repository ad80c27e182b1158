package com.welletor.dmd_lib;

import android.content.Context;

/**
 * The shooter's 1x1 GL view: its renderer (DMD_Capture's) runs all engine work on the GL thread.
 */
public class ViewerGLView extends GLSurfaceView2 {

	public ViewerGLView(Context context, GLSurfaceView2.Renderer renderer) {
		super(context);
		setRenderer(renderer);
	}

	// Ends the GL thread after the current frame (the release frame calls it)
	public void killShi() {
		stopGLThread();
	}

	public void release() {
		stopGLThread();
	}

	public void releaseResources() {
		if (getParent() instanceof android.view.ViewGroup)
			((android.view.ViewGroup) getParent()).removeView(this);
	}
}
