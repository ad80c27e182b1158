/*
 * Holds a Rajawali position vector and orientation quaternion. The constructor stores both
 * references as given and the getters return the same objects, so callers share them.
 */
package com.evravio.tangoutils;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class Pose
{
    private final Quaternion mOrientation;
    private final Vector3 mPosition;

    public Pose(Vector3 position, Quaternion orientation)
    {
        mOrientation = orientation;
        mPosition = position;
    }

    public Vector3 getPosition() { return mPosition; }
    public Quaternion getOrientation() { return mOrientation; }

    @Override
    public String toString()
    {
        return "p:" + mPosition  + ",q:" + mOrientation;
    }
}
