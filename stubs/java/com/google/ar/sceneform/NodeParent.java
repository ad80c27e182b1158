// Stand-in for Sceneform's NodeParent (com.google.ar.sceneform:core, not served): holds child nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/**
 * No addChild or getChildren here, unlike Sceneform's NodeParent.
 */
public abstract class NodeParent {
    private final List<Node> children = new ArrayList<>();

    public final void removeChild(Node child) {
        if (children.contains(child)) {
            child.setParent(null);
        }
    }

    void attach(Node child) {
        children.add(child);
    }

    void detach(Node child) {
        children.remove(child);
    }
}
