// Stand-in for Sceneform UX's TransformationSystem (com.google.ar.sceneform.ux, not served): keeps
// the selection visualizer and the selected node; no gestures are recognised.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;

public class TransformationSystem {
    private SelectionVisualizer selectionVisualizer;

    public TransformationSystem(DisplayMetrics displayMetrics, SelectionVisualizer selectionVisualizer) {
        this.selectionVisualizer = selectionVisualizer;
    }

}
