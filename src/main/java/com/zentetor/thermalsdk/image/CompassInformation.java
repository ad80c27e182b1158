package com.zentetor.thermalsdk.image;

import java.util.Objects;

/**
 * Container for information regarding compass
 */
@SuppressWarnings("unused")
public final class CompassInformation {
    /**
     * Angle from magnetic north
     */
    private int degrees;
    /**
     * Picture pitch of the compass: from DOWN(-90) to UP(+90)
     */
    private int pitch;
    /**
     * Picture roll of the compass: from LEFT(-180) to RIGHT(+180)
     */
    private int roll;
    /**
     * Picture tilt the compass: angle from 0 to 360
     */
    private int tilt;

    /**
     * Skips the range checks; all fields stay 0, which lies inside every allowed range.
     */
    private CompassInformation() {
    }

    /**
     * @param degrees angle from magnetic north
     * @param pitch   picture pitch of the compass: from DOWN(-90) to UP(+90)
     * @param roll    picture roll of the compass: from LEFT(-180) to RIGHT(+180)
     * @param tilt    picture tilt of the compass: angle from 0 to 360
     */
    public CompassInformation(final int degrees, final int pitch, final int roll, final int tilt) {
        // All bounds are inclusive. Degrees stop at 359 while tilt accepts 360, so 360 is rejected
        // here but valid for tilt.
        if (degrees < 0 || degrees > 359) {
            throw new IllegalArgumentException("Incorrect degrees parameter: " + degrees + " - it has to be in range of [0, 359]");
        }
        if (pitch < -90 || pitch > 90) {
            throw new IllegalArgumentException("Incorrect pitch parameter: " + pitch + " - it has to be in range of [-90, 90]");
        }
        if (roll < -180 || roll > 180) {
            throw new IllegalArgumentException("Incorrect roll parameter: " + roll + " - it has to be in range of [-180, 180]");
        }
        if (tilt < 0 || tilt > 360) {
            throw new IllegalArgumentException("Incorrect tilt parameter: " + tilt + " - it has to be in range of [0, 360]");
        }

        // Fields are assigned only after all four checks pass.
        this.degrees = degrees;
        this.pitch = pitch;
        this.roll = roll;
        this.tilt = tilt;
    }

    /**
     * Provides angle from magnetic north as an integer value
     *
     * @return angle
     */
    public int getDegrees() {
        return degrees;
    }

    /**
     * Updates angle from magnetic north
     *
     * @param degrees angle
     */
    public void setDegrees(final int degrees) {
        // Uses the same bound as the constructor, so keep the two in step. On a rejected value the
        // previous degrees stay unchanged.
        if (degrees < 0 || degrees > 359) {
            throw new IllegalArgumentException("Incorrect degrees parameter: " + degrees + " - it has to be in range of [0, 359]");
        }
        this.degrees = degrees;
    }

    /**
     * Provides angle of pitch of the compass, expected to be in interval from DOWN(-90) to UP(+90)
     *
     * @return pitch
     */
    public int getPitch() {
        return pitch;
    }

    /**
     * Updates compass pitch
     *
     * @param pitch angle in degrees
     */
    public void setPitch(final int pitch) {
        // Uses the same bound as the constructor. On a rejected value the previous pitch stays
        // unchanged.
        if (pitch < -90 || pitch > 90) {
            throw new IllegalArgumentException("Incorrect pitch parameter: " + pitch + " - it has to be in range of [-90, 90]");
        }
        this.pitch = pitch;
    }

    /**
     * Provides angle of roll of the compass, expected to be in interval from LEFT(-180) to RIGHT(+180)
     *
     * @return roll
     */
    public int getRoll() {
        return roll;
    }

    /**
     * Updates compass roll
     *
     * @param roll angle value
     */
    public void setRoll(final int roll) {
        // Uses the same bound as the constructor. On a rejected value the previous roll stays
        // unchanged.
        if (roll < -180 || roll > 180) {
            throw new IllegalArgumentException("Incorrect roll parameter: " + roll + " - it has to be in range of [-180, 180]");
        }
        this.roll = roll;
    }

    /**
     * Provides angle of tilt of the compass, expected to be in interval from 0 to 360
     *
     * @return tilt angle
     */
    public int getTilt() {
        return tilt;
    }

    /**
     * Updates compass tilt
     *
     * @param tilt angle value
     */
    public void setTilt(final int tilt) {
        // Uses the same bound as the constructor. On a rejected value the previous tilt stays
        // unchanged.
        if (tilt < 0 || tilt > 360) {
            throw new IllegalArgumentException("Incorrect tilt parameter: " + tilt + " - it has to be in range of [0, 360]");
        }
        this.tilt = tilt;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires an exact class match. The class is final, so this behaves the same as
        // instanceof apart from null.
        if (o == null || CompassInformation.class != o.getClass()) return false;
        final CompassInformation that = (CompassInformation) o;
        return degrees == that.degrees && pitch == that.pitch && roll == that.roll && tilt == that.tilt;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals() compares, keeping equal objects' hashes equal.
        return Objects.hash(degrees, pitch, roll, tilt);
    }

    @Override
    public String toString() {
        return "CompassInformation{" +
                "degrees=" + degrees +
                ", pitch=" + pitch +
                ", roll=" + roll +
                ", tilt=" + tilt +
                "}";
    }
}
