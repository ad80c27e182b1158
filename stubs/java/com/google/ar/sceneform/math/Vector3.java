// Stand-in for Sceneform's Vector3 (com.google.ar.sceneform:core, not served): the vector maths the
// AR capture screen calls.
package com.google.ar.sceneform.math;

/**
 * No equals, set, lerp or lengthSquared here, unlike Sceneform's Vector3, so vectors compare only
 * by identity.
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vector3 v) {
        this(v.x, v.y, v.z);
    }

    public static Vector3 zero() { return new Vector3(); }
    public static Vector3 up() { return new Vector3(0, 1, 0); }
    public static Vector3 down() { return new Vector3(0, -1, 0); }
    public static Vector3 left() { return new Vector3(-1, 0, 0); }
    public static Vector3 right() { return new Vector3(1, 0, 0); }
    public static Vector3 forward() { return new Vector3(0, 0, -1); }
    public static Vector3 back() { return new Vector3(0, 0, 1); }

    public static Vector3 add(Vector3 a, Vector3 b) {
        return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public static Vector3 subtract(Vector3 a, Vector3 b) {
        return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static float dot(Vector3 a, Vector3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static Vector3 cross(Vector3 a, Vector3 b) {
        return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public Vector3 scaled(float s) {
        return new Vector3(x * s, y * s, z * s);
    }

    public Vector3 negated() {
        return new Vector3(-x, -y, -z);
    }

    public Vector3 normalized() {
        float l = length();
        return l == 0 ? new Vector3() : scaled(1f / l);
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
