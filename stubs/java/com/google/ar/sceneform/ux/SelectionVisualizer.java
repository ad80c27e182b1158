// Stand-in for Sceneform UX's SelectionVisualizer (com.google.ar.sceneform.ux, not served).
package com.google.ar.sceneform.ux;

public interface SelectionVisualizer {
    void applySelectionVisual(BaseTransformableNode node);

    void removeSelectionVisual(BaseTransformableNode node);
}
