/*
 * Exposes eight measurement parameters, each read and written through native getter and setter
 * pairs, with no values cached in Java fields. The constructor is private and empty, so other
 * classes cannot create instances with new. toString, equals and hashCode all build on the same
 * eight getters, so each of them reaches native code again on every call.
 */
package com.zentetor.thermalsdk.image;

import java.util.Objects;

/**
 * Container class for camera parameters.
 */
@SuppressWarnings("unused")
public final class ImageParameters {
    /**
     * Links to native object where current image parameters container is created
     */

    private ThermalImage mThermalImage;

    /**
     * Private constructor used from native code.
     */
    private ImageParameters() {
    }

    /**
     * The three temperatures come back as ThermalValue objects; the other five values are plain
     * doubles.
     */
    public native ThermalValue getAtmosphericTemperature();

    public native double getDistance();

    public native double getEmissivity();

    public native ThermalValue getExternalOpticsTemperature();

    public native double getExternalOpticsTransmission();

    public native ThermalValue getReflectedTemperature();

    public native double getRelativeHumidity();

    public native double getTransmission();

    /**
     * Each setter matches one getter, and no range checks are done here in Java.
     */
    public native void setAtmosphericTemperature(ThermalValue value);

    public native void setDistance(double value);

    public native void setEmissivity(double value);

    public native void setExternalOpticsTemperature(ThermalValue value);

    public native void setExternalOpticsTransmission(double value);

    public native void setReflectedTemperature(ThermalValue value);

    public native void setRelativeHumidity(double value);

    public native void setTransmission(double value);

    @Override
    public String toString() {
        // Each getter is called once, so the text shows the native values at the moment of the
        // call.
        return "ImageParameters [mAtmosphericTemperature=" + getAtmosphericTemperature()
                + ", mDistance=" + getDistance()
                + ", mEmissivity=" + getEmissivity()
                + ", mExternalOpticsTemperature=" + getExternalOpticsTemperature()
                + ", mExternalOpticsTransmission=" + getExternalOpticsTransmission()
                + ", mReflectedTemperature=" + getReflectedTemperature()
                + ", mRelativeHumidity=" + getRelativeHumidity()
                + ", mTransmission=" + getTransmission() + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof matches only other ImageParameters and rejects
        // null.
        if (!(obj instanceof ImageParameters)) {
            return false;
        }
        final ImageParameters other = (ImageParameters) obj;
        // True only when none of the eight comparisons finds a difference; Double.compare treats
        // two NaN values as equal and tells 0.0 from -0.0, unlike ==.
        return !(!other.getAtmosphericTemperature().equals(getAtmosphericTemperature())
                || Double.compare(other.getDistance(), getDistance()) != 0
                || Double.compare(other.getEmissivity(), getEmissivity()) != 0
                || !other.getExternalOpticsTemperature().equals(getExternalOpticsTemperature())
                || Double.compare(other.getExternalOpticsTransmission(), getExternalOpticsTransmission()) != 0
                || !other.getReflectedTemperature().equals(getReflectedTemperature())
                || Double.compare(other.getRelativeHumidity(), getRelativeHumidity()) != 0
                || Double.compare(other.getTransmission(), getTransmission()) != 0);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight values that equals compares; boxed Double hashing agrees with
        // Double.compare, so equal doubles give equal contributions.
        return Objects.hash(getAtmosphericTemperature(), getDistance(), getEmissivity(), getExternalOpticsTemperature(),
                getExternalOpticsTransmission(), getReflectedTemperature(), getRelativeHumidity(), getTransmission());
    }
}
