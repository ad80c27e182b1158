// Stand-in for Sceneform UX's TransformationSystem (com.google.ar.sceneform.ux, not served): keeps
// the selection visualizer and the selected node; no gestures are recognised.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;

public class TransformationSystem {
    private SelectionVisualizer selectionVisualizer;
    private BaseTransformableNode selectedNode;

    public TransformationSystem(DisplayMetrics displayMetrics, SelectionVisualizer selectionVisualizer) {
        this.selectionVisualizer = selectionVisualizer;
    }

    public SelectionVisualizer getSelectionVisualizer() {
        return selectionVisualizer;
    }

    public void setSelectionVisualizer(SelectionVisualizer selectionVisualizer) {
        this.selectionVisualizer = selectionVisualizer;
    }

    public BaseTransformableNode getSelectedNode() {
        return selectedNode;
    }

    public boolean selectNode(BaseTransformableNode node) {
        if (selectedNode != null && selectionVisualizer != null) {
            selectionVisualizer.removeSelectionVisual(selectedNode);
        }
        selectedNode = node;
        if (node != null && selectionVisualizer != null) {
            selectionVisualizer.applySelectionVisual(node);
        }
        return true;
    }
}
