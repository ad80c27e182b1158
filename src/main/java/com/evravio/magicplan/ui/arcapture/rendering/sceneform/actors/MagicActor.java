package com.evravio.magicplan.ui.arcapture.rendering.sceneform.actors;

import android.content.Context;
import android.os.Build;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.ux.TransformableNode;
import com.google.ar.sceneform.ux.TransformationSystem;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.IMagicRenderableWrapper;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.utils.SceneformHelper;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;

/**
 * Places a wrapped renderable in the scene as an anchor node, then a transformable position node,
 * then a child scale node. It registers itself to receive the renderable once loading finishes.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class MagicActor implements ISimpleTaskCallback<Renderable> {

    IMagicRenderableWrapper renderableWrapper;

    private Node positionNode;
    private Node scaleNode;

    public MagicActor(IMagicRenderableWrapper renderableWrapper) {
        this.renderableWrapper = renderableWrapper;
        // Registering here does not deliver a renderable that has already loaded. setPosition
        // covers that case through isReady.
        this.renderableWrapper.setRenderableLoadedListener(this);
    }

    @Override
    public void onSuccess(Renderable result) {
        // Loading can finish before setPosition has created the nodes. The renderable is then
        // attached later, when the scale node exists.
        if (scaleNode != null) {
            scaleNode.setRenderable(result);
        }
    }

    /**
     * creates the anchor and node information for the Actor to be put on in sceneView,
     * or moves the existing node to the pose
     */
    public void setPosition(ArSceneView sceneView, TransformationSystem transformationSystem, @Nullable Pose pose) {
        // A null pose is ignored. No nodes are created, so methods that read positionNode without
        // a check still fail afterwards.
        if (pose == null) {
            return;
        }
        if (positionNode == null) {
            AnchorNode anchorNode = new AnchorNode();
            anchorNode.setParent(sceneView.getScene());

            TransformableNode transformableNode = new TransformableNode(transformationSystem);
            // Only the pose's translation is used. Its rotation is dropped here and on later
            // moves.
            transformableNode.setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
            transformableNode.setParent(anchorNode);

            positionNode = transformableNode;

            // Scale lives on a separate child, so setScale stretches the model along the position
            // node's rotated Z axis without touching position or rotation.
            scaleNode = new Node();
            scaleNode.setParent(transformableNode);

            // Attaches a renderable that finished loading before the nodes existed.
            if (isReady()) {
                onSuccess(renderableWrapper.getRenderable());
            }
        }
        else {
            // Later calls only move the node. Any rotation set earlier is kept.
            positionNode.setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
        }
    }

    public Pose getPosition() {
        // Throws if setPosition has never been given a non-null pose.
        return SceneformHelper.fromVector3ToPose(positionNode.getWorldPosition(), positionNode.getWorldRotation());
    }

    /**
     * rotates the node pointed towards the target pose by using the positionNode
     */
    public void lookAtPosition(Pose lookAt) {
        // Same precondition as getPosition: the node must already be placed.
        Vector3 position = positionNode.getWorldPosition();
        Quaternion rotation = SceneformHelper.getLookRotation(SceneformHelper.fromPoseToVector3(lookAt), position);
        setRotation(rotation);
    }

    /**
     * sets the rotation of the positionNode
     */
    public void setRotation(Quaternion quaternion) {
        // Before placement the rotation is dropped, not stored for later.
        if (positionNode != null) {
            positionNode.setWorldRotation(quaternion);
        }
    }

    public Quaternion getRotation() {
        if (positionNode != null) {
            return positionNode.getWorldRotation();
        }
        // Identity rotation is returned until the actor is placed.
        return Quaternion.identity();
    }

    /**
     * returns the height of the renderable's collision box
     * @return float
     */
    public float getHeight() {
        // Requires a loaded renderable whose collision shape is a Box. The value is the model's
        // own height and ignores setScale.
        Box collisionShape = (Box) renderableWrapper.getRenderable().getCollisionShape();
        return collisionShape.getSize().y;
    }

    /**
     * checks whether the wrapped renderable is loaded
     * @return boolean
     */
    boolean isReady() {
        return renderableWrapper != null && renderableWrapper.isReady();
    }

    /**
     * using the ScaleNode, scales it to the Z value, for X and Y it sets them to 1
     */
    public void setScale(float magnitude) {
        if (scaleNode != null) {
            // For example, a magnitude of 2.5 makes the model 2.5 times longer along Z, with X and
            // Y unchanged.
            scaleNode.setLocalScale(new Vector3(1, 1, magnitude));
        }
    }

    /**
     * Changes the color of the wrapper if it's ready
     */
    public void setColor(Color color) {
        // A color set before loading finishes is lost. It is not applied once the renderable
        // arrives.
        if (isReady()) {
            renderableWrapper.setColor(color);
        }
    }

    /**
     * removes the Actor node from the scene
     */
    public void delete(ArSceneView sceneView) {
        // Removes the anchor node, taking the whole node chain with it. Throws if the actor was
        // never placed.
        sceneView.getScene().removeChild(positionNode.getParent());
    }

    /**
     * enables the Actor
     */
    public void enable() {
        if (positionNode != null && !positionNode.isEnabled()) {
            positionNode.setEnabled(true);
        }
    }

    /**
     * disables the Actor
     */
    public void disable() {
        if (positionNode != null) {
            positionNode.setEnabled(false);
        }
    }

    /**
     * sets the texture in the wrapper
     */
    public void setTexture(Context context, @DrawableRes int currentTextureRes) {
        if (renderableWrapper != null) {
            renderableWrapper.setTexture(context, currentTextureRes);
        }
    }
}
