// Stand-in for Sceneform's Node (com.google.ar.sceneform:core, not served): a scene-graph node with
// a local translation, rotation and scale, and world transforms worked out through its parents.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private Vector3 localPosition = Vector3.zero();
    private Quaternion localRotation = Quaternion.identity();
    private Vector3 localScale = new Vector3(1, 1, 1);
    private Renderable renderable;
    private boolean enabled = true;

    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.detach(this);
        }
        parent = newParent;
        if (parent != null) {
            parent.attach(this);
        }
    }

    public final Node getParent() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    /**
     * The renderable is only stored: in Sceneform a node in an active scene draws its renderable,
     * but nothing here draws it.
     */
    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * This is only a flag here: in Sceneform a disabled node and its children stop being updated
     * and drawn, while this stub changes nothing else.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public Quaternion getLocalRotation() {
        return copy(localRotation);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = copy(rotation);
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    public Vector3 getWorldPosition() {
        Node p = getParent();
        if (p == null) {
            return getLocalPosition();
        }
        Vector3 ps = p.getWorldScale();
        Vector3 scaled = new Vector3(localPosition.x * ps.x, localPosition.y * ps.y, localPosition.z * ps.z);
        return Vector3.add(p.getWorldPosition(), rotate(p.getWorldRotation(), scaled));
    }

    public void setWorldPosition(Vector3 position) {
        Node p = getParent();
        if (p == null) {
            setLocalPosition(position);
            return;
        }
        Vector3 rel = rotate(inverse(p.getWorldRotation()), Vector3.subtract(position, p.getWorldPosition()));
        Vector3 ps = p.getWorldScale();
        localPosition = new Vector3(rel.x / ps.x, rel.y / ps.y, rel.z / ps.z);
    }

    public Quaternion getWorldRotation() {
        Node p = getParent();
        return p == null ? getLocalRotation() : Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = getParent();
        localRotation = p == null ? copy(rotation) : Quaternion.multiply(inverse(p.getWorldRotation()), rotation);
    }

    public Vector3 getWorldScale() {
        Node p = getParent();
        if (p == null) {
            return getLocalScale();
        }
        Vector3 ps = p.getWorldScale();
        return new Vector3(ps.x * localScale.x, ps.y * localScale.y, ps.z * localScale.z);
    }

    private static Quaternion copy(Quaternion q) {
        return new Quaternion(q.x, q.y, q.z, q.w);
    }

    private static Quaternion inverse(Quaternion q) {
        return new Quaternion(-q.x, -q.y, -q.z, q.w);
    }

    private static Vector3 rotate(Quaternion q, Vector3 v) {
        Quaternion p = new Quaternion();
        p.x = v.x;
        p.y = v.y;
        p.z = v.z;
        p.w = 0;
        Quaternion r = Quaternion.multiply(Quaternion.multiply(q, p), inverse(q));
        return new Vector3(r.x, r.y, r.z);
    }
}
