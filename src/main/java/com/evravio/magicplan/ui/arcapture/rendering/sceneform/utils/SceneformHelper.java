package com.evravio.magicplan.ui.arcapture.rendering.sceneform.utils;

import com.google.ar.core.Pose;
import com.google.ar.sceneform.Camera;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.evravio.magicplan.core.swig.ARCaptureHelper;
import com.evravio.magicplan.core.swig.Vector3d;

/**
 * Helper class with different functions that can be reused in different components.
 */
public final class SceneformHelper {

    /**
     * Static helpers only, so there are no instances.
     */
    private SceneformHelper() {
    }

    /**
     * Calculate the distance between the translations of two poses.
     *
     * @param v1 - first pose
     * @param v2 - second pose
     * @return - distance between 2 given points
     */
    public static float calculateDistanceBetweenPoses(Pose v1, Pose v2) {
        // Only translations count; rotation is ignored. For example, (0,0,0) and (3,4,0) give 5.
        float dx = v2.tx() - v1.tx();
        float dy = v2.ty() - v1.ty();
        float dz = v2.tz() - v1.tz();
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Rotation for node to look at another node
     *
     * @param nodePos        - pose of the first node
     * @param destinationPos - pose of the second node
     * @return - rotation of first node toward second
     */
    public static Quaternion getLookRotation(Pose nodePos, Pose destinationPos) {
        return getLookRotation(fromPoseToVector3(nodePos), fromPoseToVector3(destinationPos));
    }

    /**
     * Rotation for node to look at another node
     *
     * @param nodePos        - pose of the first node
     * @param destinationPos - pose of the second node
     * @return - rotation of first node toward second
     */
    public static Quaternion getLookRotation(Vector3 nodePos, Vector3 destinationPos) {
        // The direction points from nodePos to destinationPos, with world up as the reference.
        return Quaternion.lookRotation(Vector3.subtract(destinationPos, nodePos), Vector3.up());
    }

    /**
     * Keeps the translation and drops the rotation.
     */
    public static Vector3 fromPoseToVector3(Pose pos) {
        return new Vector3(pos.tx(), pos.ty(), pos.tz());
    }

    public static Vector3d fromPoseToVector3d(Pose pos) {
        return new Vector3d(pos.tx(), pos.ty(), pos.tz());
    }

    public static Pose fromVector3ToPose(Vector3 pos, Quaternion rotation) {
        float[] position = {pos.x, pos.y, pos.z};
        float[] rotations = {rotation.x, rotation.y, rotation.z, rotation.w};
        return new Pose(position, rotations);
    }

    /**
     * The doubles are narrowed to float, so precision beyond float is lost.
     */
    public static Pose fromVector3dToPose(Vector3d pos, Quaternion rotation) {
        float[] position = {(float) pos.x(), (float) pos.y(), (float) pos.z()};
        float[] rotations = {rotation.x, rotation.y, rotation.z, rotation.w};
        return new Pose(position, rotations);
    }

    public static Vector3d getCameraEulerAngles(Camera camera) {
        Quaternion q = camera.getWorldRotation();
        // Angles in radians, in the same x, y, z order that getEulerAngles composes.
        Vector3 eas = new Vector3(
                (float) Math.atan2(2.0 * (q.x * q.w - q.y * q.z), 1.0 - 2.0 * (q.x * q.x + q.y * q.y)),
                (float) Math.asin(Math.max(-1.0, Math.min(1.0, 2.0 * (q.x * q.z + q.y * q.w)))),
                (float) Math.atan2(2.0 * (q.z * q.w - q.x * q.y), 1.0 - 2.0 * (q.y * q.y + q.z * q.z)));

        // Each component is scaled by 180/PI, so 1.0 becomes about 57.3.
        final float rotationX = (float) (eas.x * 180.0 / Math.PI);
        final float rotationY = (float) (eas.y * 180.0 / Math.PI);
        final float rotationZ = (float) (eas.z * 180.0 / Math.PI);

        return new Vector3d(rotationX, rotationY, rotationZ);
    }

    /**
     * Calculate the orientation of the points relative to the renderer up axis.
     *
     * @param a - first (+)
     * @param b - second (-)
     * @param c - third (+)
     * @return - cosine between the renderer up axis and the normal of the plane through a, b, c:
     * positive if a, c are in counter-clockwise order around b (negative otherwise)
     */
    public static float getOrientationSign(Pose a, Pose b, Pose c) {
        Vector3 V1 = fromPoseToVector3(a);
        Vector3 V2 = fromPoseToVector3(b);
        Vector3 V3 = fromPoseToVector3(c);
        // This is the cross product of (a - b) and (c - b). With a=(1,0,0), b=(0,0,0) and
        // c=(0,0,-1), it gives (0,1,0). Against an up axis of (0,1,0), the result is 1.
        Vector3 tetraPlaneNormal = Vector3.cross(
                Vector3.subtract(V1, V2),
                Vector3.subtract(V3, V2)
        );
        // The up axis goes through a Pose only to turn a Vector3d into a Vector3, narrowing it to
        // float along the way.
        Vector3 upVector = fromPoseToVector3(
                SceneformHelper.fromVector3dToPose(ARCaptureHelper.GetRendererUpAxis(), Quaternion.identity()));
        return Vector3.dot(upVector, tetraPlaneNormal.normalized());
    }

    private static Quaternion getEulerAngles(Vector3 vector3) {
        Quaternion qx = new Quaternion(Vector3.right(), vector3.x);
        Quaternion qy = new Quaternion(Vector3.up(), vector3.y);
        Quaternion qz = new Quaternion(Vector3.back(), vector3.z);
        // Quaternion products are not commutative. Changing the order x, y, z changes the result.
        return Quaternion.multiply(Quaternion.multiply(qx, qy), qz);
    }
}
