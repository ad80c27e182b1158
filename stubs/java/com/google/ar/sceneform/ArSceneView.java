// Stand-in for Sceneform's ArSceneView (com.google.ar.sceneform:core, not served): a surface view
// holding the scene. Once set up with an ARCore session and resumed, every 16 ms (a display frame) it
// updates the session, keeps the frame it returns and updates the scene; it draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;

public class ArSceneView extends SurfaceView implements Runnable {
    private static final long FRAME_MILLIS = 16;

    private final Scene scene = new Scene();
    private final FrameTime frameTime = new FrameTime();
    private Session session;
    private Frame currentFrame;
    private boolean resumed;
    private final Handler frames = new Handler(Looper.getMainLooper());

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public void resume() throws CameraNotAvailableException {
        if (session != null) {
            session.resume();
        }
        if (!resumed) {
            resumed = true;
            frames.postDelayed(this, FRAME_MILLIS);
        }
    }

    public void pause() {
        resumed = false;
        frames.removeCallbacks(this);
        if (session != null) {
            session.pause();
        }
    }

    @Override
    public void run() {
        if (!resumed) {
            return;
        }
        frames.postDelayed(this, FRAME_MILLIS);
        if (session != null) {
            try {
                currentFrame = session.update();
            } catch (CameraNotAvailableException e) {
                return;
            }
        }
        frameTime.update(android.os.SystemClock.uptimeMillis() * 1_000_000L);
        scene.dispatchUpdate(frameTime);
    }

    public Frame getArFrame() {
        return currentFrame;
    }
}
