package com.evravio.magicplan.core.theta.model;

import android.graphics.Bitmap;

/**
 * A 360 photo from the camera: the equirectangular picture and the camera's attitude when it was
 * taken, in degrees (any angle may be unknown, null).
 */
public class Photo {

    private final Bitmap photo;
    private final Double orientationAngle;
    private final Double elevetionAngle;
    private final Double horizontalAngle;

    /**
     * @param photo the equirectangular picture
     * @param yaw   heading, in degrees
     * @param pitch elevation, in degrees
     * @param roll  horizontal tilt, in degrees
     */
    public Photo(Bitmap photo, Double yaw, Double pitch, Double roll) {
        this.photo = photo;
        this.orientationAngle = yaw;
        this.elevetionAngle = pitch;
        this.horizontalAngle = roll;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public Double getOrientationAngle() {
        return orientationAngle;
    }

    public Double getElevetionAngle() {
        return elevetionAngle;
    }

    public Double getHorizontalAngle() {
        return horizontalAngle;
    }
}
