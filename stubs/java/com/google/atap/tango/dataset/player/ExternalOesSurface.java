// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): a Surface backed by an external
// (OES) texture; each frame drawn into it is reported with its timestamp and texture.
package com.google.atap.tango.dataset.player;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

public class ExternalOesSurface implements SurfaceTexture.OnFrameAvailableListener {

    public interface Callback {
        void onFrameAvailable(long timestamp, int textureId);
    }

    private final int textureId;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    private Callback callback;

    public ExternalOesSurface(int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (callback != null) {
            callback.onFrameAvailable(texture.getTimestamp(), textureId);
        }
    }

    public void release() {
        surface.release();
        surfaceTexture.release();
    }
}
