// Stand-in for Sceneform's Quaternion (com.google.ar.sceneform:core, not served): rotations as the
// AR capture screen builds and combines them (angles in degrees, as in Sceneform).
package com.google.ar.sceneform.math;

/**
 * Unlike Sceneform's Quaternion, this stub has no equals, inverted, normalized, rotateVector or
 * slerp, so two equal rotations compare only by identity.
 */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1;

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z, float w) {
        set(x, y, z, w);
        normalize();
    }

    public Quaternion(Vector3 axis, float angleDegrees) {
        Quaternion q = axisAngle(axis, angleDegrees);
        set(q.x, q.y, q.z, q.w);
    }

    /**
     * Private here, whereas Sceneform's set and normalize are public.
     */
    private void set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    private void normalize() {
        float l = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        if (l != 0) {
            set(x / l, y / l, z / l, w / l);
        }
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(degrees) / 2;
        float s = (float) Math.sin(half);
        Quaternion q = new Quaternion();
        q.set(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
        return q;
    }

    public static Quaternion multiply(Quaternion a, Quaternion b) {
        Quaternion q = new Quaternion();
        q.set(a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
        return q;
    }

    /** The rotation that turns the node's forward (-Z) toward the given direction, keeping up. */
    public static Quaternion lookRotation(Vector3 forwardInWorld, Vector3 desiredUpInWorld) {
        Vector3 zAxis = forwardInWorld.normalized().negated();
        Vector3 xAxis = Vector3.cross(desiredUpInWorld, zAxis).normalized();
        Vector3 yAxis = Vector3.cross(zAxis, xAxis);
        float m00 = xAxis.x, m01 = yAxis.x, m02 = zAxis.x;
        float m10 = xAxis.y, m11 = yAxis.y, m12 = zAxis.y;
        float m20 = xAxis.z, m21 = yAxis.z, m22 = zAxis.z;
        float trace = m00 + m11 + m22;
        Quaternion q = new Quaternion();
        if (trace > 0) {
            float s = (float) Math.sqrt(trace + 1) * 2;
            q.set((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, s / 4);
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1 + m00 - m11 - m22) * 2;
            q.set(s / 4, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1 + m11 - m00 - m22) * 2;
            q.set((m01 + m10) / s, s / 4, (m12 + m21) / s, (m02 - m20) / s);
        } else {
            float s = (float) Math.sqrt(1 + m22 - m00 - m11) * 2;
            q.set((m02 + m20) / s, (m12 + m21) / s, s / 4, (m10 - m01) / s);
        }
        q.normalize();
        return q;
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
