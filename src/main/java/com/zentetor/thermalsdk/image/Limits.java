package com.zentetor.thermalsdk.image;

import java.util.Objects;

/**
 * Container with limits for image parameters.
 */
@SuppressWarnings({"unused", "SameParameterValue"})
class Limits {
    /**
     * Atmospheric temperature allowed range
     */
    private static Range<Double> mAtmosphericTemperature;
    /**
     * Distance allowed range
     */
    private static Range<Double> mDistance;
    /**
     * Emissivity allowed range
     */
    private static Range<Double> mEmissivity;
    /**
     * External optics temperature allowed range
     */
    private static Range<Double> mExternalOpticsTemperature;
    /**
     * External optics transmission allowed range
     */
    private static Range<Double> mExternalOpticsTransmission;
    /**
     * Reference temperature allowed range
     */
    private static Range<Double> mReferenceTemperature;
    /**
     * Reflected temperature allowed range
     */
    private static Range<Double> mReflectedTemperature;
    /**
     * Relative humidity allowed range
     */
    private static Range<Double> mRelativeHumidity;
    /**
     * Transmission allowed range
     */
    private static Range<Double> mTransmission;


    /**
     * @return the mAtmosphericTemperature
     */
    public static Range<Double> getAtmosphericTemperature() {
        // Each getter returns the static field as it stands. A field not yet assigned gives null.
        return mAtmosphericTemperature;
    }

    /**
     * @return the mDistance
     */
    public static Range<Double> getDistance() {
        return mDistance;
    }

    /**
     * @return the mEmissivity
     */
    public static Range<Double> getEmissivity() {
        return mEmissivity;
    }

    /**
     * @return the mExternalOpticsTemperature
     */
    public static Range<Double> getExternalOpticsTemperature() {
        return mExternalOpticsTemperature;
    }

    /**
     * @return the mExternalOpticsTransmission
     */
    public static Range<Double> getExternalOpticsTransmission() {
        return mExternalOpticsTransmission;
    }

    /**
     * @return the mReferenceTemperature
     */
    public static Range<Double> getReferenceTemperature() {
        return mReferenceTemperature;
    }

    /**
     * @return the mReflectedTemperature
     */
    public static Range<Double> getReflectedTemperature() {
        return mReflectedTemperature;
    }

    /**
     * @return the mRelativeHumidity
     */
    public static Range<Double> getRelativeHumidity() {
        return mRelativeHumidity;
    }

    /**
     * @return the mTransmission
     */
    public static Range<Double> getTransmission() {
        return mTransmission;
    }

    /** Generic class representing range of elements of specified type.<br><br>
     *
     * Routines containsRange(), isInsideRange(), isValid() and containsValue()
     * always return false.
     */
    class Range<T> {

        /**
         * Minimum value
         */
        private T mMinimum;

        /**
         * Maximum value
         */
        private T mMaximum;

        /**
         * No ordering is enforced, so min may exceed max.
         */
        Range(final T min, final T max) {
            this.mMinimum = min;
            this.mMaximum = max;
        }

        public T getMinimum() {
            return mMinimum;
        }

        public void setMinimum(T min) {
            this.mMinimum = min;
        }

        public T getMaximum() {
            return mMaximum;
        }

        public void setMaximum(T max) {
            this.mMaximum = max;
        }

        @Override
        public String toString() {
            // Requires a non-null minimum, because the type name comes from its runtime class. For
            // example: "Range<Double>: from=0.1, to=1.0".
            return "Range<" + mMinimum.getClass().getSimpleName() + ">: from=" + mMinimum + ", to=" + mMaximum;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // Accepts any Range regardless of element type, comparing only the two bounds with
            // Objects.equals.
            if (!(o instanceof Range)) return false;
            final Range<?> range = (Range<?>) o;
            return Objects.equals(mMinimum, range.mMinimum) &&
                    Objects.equals(mMaximum, range.mMaximum);
        }

        @Override
        public int hashCode() {
            // Hashes the same two bounds that equals() compares.
            return Objects.hash(mMinimum, mMaximum);
        }

        boolean isValid() {
            return false;
        }

        boolean containsValue(T value) {
            return false;
        }

        boolean containsRange(Range<T> value) {
            return false;
        }

        boolean isInsideRange(Range<T> value) {
            return false;
        }
    }

}
