// Stand-in for Sceneform's ShapeFactory (com.google.ar.sceneform:core, not served): a cube is a
// renderable with the given material and a box collision shape of its size and centre.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;

public final class ShapeFactory {
    private ShapeFactory() {
    }

    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) {
        ModelRenderable renderable = new ModelRenderable();
        renderable.setMaterial(material);
        renderable.setCollisionShape(new Box(size, center));
        return renderable;
    }
}
