// Stand-in for Sceneform's ArSceneView (com.google.ar.sceneform:core, not served): a surface view
// holding the scene. No ARCore session runs on it, so it has no current AR frame.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.google.ar.core.Frame;

public class ArSceneView extends SurfaceView {
    private final Scene scene = new Scene();

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public Frame getArFrame() {
        return null;
    }
}
