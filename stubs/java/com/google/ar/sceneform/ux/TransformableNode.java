// Stand-in for Sceneform UX's TransformableNode (com.google.ar.sceneform.ux, not served).
package com.google.ar.sceneform.ux;

public class TransformableNode extends BaseTransformableNode {
    public TransformableNode(TransformationSystem transformationSystem) {
        super(transformationSystem);
    }
}
