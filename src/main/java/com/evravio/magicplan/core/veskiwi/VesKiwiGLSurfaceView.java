package com.evravio.magicplan.core.veskiwi;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.evravio.magicplan.core.capture.OglRenderer;

/**
 * The GL view the capture overlay is drawn in, on a translucent surface above the camera preview.
 * It draws when asked (requestRender).
 */
public class VesKiwiGLSurfaceView extends GLSurfaceView {

    public OglRenderer mRenderer;

    public VesKiwiGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mRenderer = new OglRenderer();
        mRenderer.parentView = this;
        setRenderer(mRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
