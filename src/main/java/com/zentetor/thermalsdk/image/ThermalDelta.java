package com.zentetor.thermalsdk.image;

import java.util.Objects;

/**
 * Class holding temperature delta with units, i.e. change of temperature. Accepts only temperature units.
 */
public class ThermalDelta {

    /**
     * All fields are public and final, so a delta never changes after construction; the conversion
     * methods return new objects.
     */
    public final double value;
    public final TemperatureUnit unit;
    public final ThermalValueState state;

    /**
     * Class constructor
     *
     * @param value value
     * @param unit  unit of the value.
     */
    public ThermalDelta(final double value, final TemperatureUnit unit) {
        // Public construction always yields state OK; any other state can only come through the
        // private constructor.
        this(value, unit, ThermalValueState.OK);
    }

    private ThermalDelta(final double value, final TemperatureUnit unit, final ThermalValueState state) {
        this.value = value;
        this.unit = unit;
        this.state = state;
    }

    /**
     * @return Computes a {@link ThermalDelta} in celsius
     */
    public native ThermalDelta asCelsius();

    /**
     * @return Computes a {@link ThermalDelta} in fahrenheit
     */
    public native ThermalDelta asFahrenheit();

    /**
     * @return Computes a {@link ThermalDelta} in kelvin
     */
    public native ThermalDelta asKelvin();

    /**
     * Compares two {@link ThermalDelta} objects.
     *
     * @param other the object to compare to.
     * @return true if they are equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        final ThermalDelta that = (ThermalDelta) other;
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0. Units must match
        // exactly, so a 1 degree Celsius delta does not equal a 1.8 degree Fahrenheit delta.
        return Double.compare(that.value, value) == 0 &&
                unit == that.unit && state == that.state;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal deltas always share a hash.
        return Objects.hash(value, unit, state);
    }

    @Override
    public String toString() {
        return formatValue();
    }

    private native String formatValue();
}
