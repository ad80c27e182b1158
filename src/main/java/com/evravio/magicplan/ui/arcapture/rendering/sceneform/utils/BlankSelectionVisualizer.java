package com.evravio.magicplan.ui.arcapture.rendering.sceneform.utils;

import com.google.ar.sceneform.ux.BaseTransformableNode;
import com.google.ar.sceneform.ux.SelectionVisualizer;

/**
 * There is no way to just remove default click listener on BaseTransformableNode,
 * so it is used to block any other action for selected node (yellow glow outline hover effect)
 */
public class BlankSelectionVisualizer implements SelectionVisualizer {
    /**
     * Both methods stay empty, so selecting a node changes nothing visually.
     */
    @Override
    public void applySelectionVisual(BaseTransformableNode node) {
        // empty
    }

    @Override
    public void removeSelectionVisual(BaseTransformableNode node) {
        // empty
    }
}
