// Stand-in for Sceneform's Renderable (com.google.ar.sceneform:core, not served): holds its
// material, collision shape and shadow flags; nothing is drawn.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;

public abstract class Renderable {
    private Material material = new Material();
    private CollisionShape collisionShape;
    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    /**
     * The flag is only stored here; in Sceneform it decides whether the renderable casts shadows,
     * but this stub draws nothing.
     */
    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public void setShadowReceiver(boolean shadowReceiver) {
        this.shadowReceiver = shadowReceiver;
    }
}
