/*
 * GLSurfaceView renderer that draws the capture scene on the GL thread through native code and the
 * Rendering helper. Other threads can queue work to run once after the surface is created, or
 * before the next frame. stop() hands shutdown to the GL thread and blocks until it is done. This
 * object's monitor guards the queues, the manager reference and the stop latch, and
 * CaptureManager.anchorLock is held around each native render.
 */
package com.evravio.magicplan.core.capture;

import android.opengl.GLSurfaceView;

import com.evravio.magicplan.core.veskiwi.Rendering;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OglRenderer implements GLSurfaceView.Renderer {

    CaptureManager mCaptureManager;
    public GLSurfaceView parentView;
    CountDownLatch mStopLatch;
    
    public boolean isInitialized = false;
    public ArrayList<Runnable> mPostInitRunnables = new ArrayList<Runnable>();
    public ArrayList<Runnable> mPreRenderRunnables = new ArrayList<Runnable>();
    boolean m2dOverlayActivated;

    public void setCaptureManager(CaptureManager captureManager) {
        mCaptureManager = captureManager;
    }

    /**
     * Read only in onSurfaceCreated, so it must be set before the surface is created to take
     * effect.
     */
    public void set2dOverlayActivity(boolean activated) {
        m2dOverlayActivated = activated;
    }
    
    public synchronized void queuePostInitEvent(Runnable r) {
        mPostInitRunnables.add(r);
    }
    
    public synchronized void queuePreRenderEvent(Runnable r) {
        mPreRenderRunnables.add(r);
    }
    
    /**
     * Must not be called on the GL thread: only a later onDrawFrame counts the latch down, so
     * awaiting it there would never return. It also returns only once another frame is drawn.
     */
    public void stop() {
        synchronized (this) {
            mStopLatch = new CountDownLatch(1);
            mCaptureManager = null;
        }
        try {
            mStopLatch.await();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawFrame(GL10 glcontext) {
        synchronized (this) {
            if (null != mCaptureManager) {
                // True keeps frames coming continuously; false draws again only when a render is
                // requested or the surface changes.
                if (Rendering.render()) {
                    parentView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                } else {
                    parentView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                }
                
                // Drained first in, first out while this object's lock is held, so a
                // queuePreRenderEvent from another thread waits until the frame is done.
                while (mPreRenderRunnables.size() > 0) {
                    mPreRenderRunnables.remove(0).run();
                }
                
                synchronized (mCaptureManager.anchorLock) {
                    render(mCaptureManager);
                }
            } else if (null != mStopLatch) {
                Rendering.stop();
                mStopLatch.countDown();
                mStopLatch = null;
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 glcontext, int w, int h) {
        Rendering.reshape(w, h);
    }

    public native void resize(int w, int h);

    @Override
    public void onSurfaceCreated(GL10 glcontext, EGLConfig egl_config) {

        // Native init and Rendering.init both run before the queued post-init runnables, so those
        // find GL state already set up.
        init();
        Rendering.init(100, 100, m2dOverlayActivated);
        
        synchronized (this) {
            isInitialized = true;
            // Runs on the GL thread in queue order, under this object's lock, alongside the
            // isInitialized flag.
            while (mPostInitRunnables.size() > 0) {
                mPostInitRunnables.remove(0).run();
            }
        }
    }

    public native void init();

    public native void render(CaptureManager CaptureManager);
}
