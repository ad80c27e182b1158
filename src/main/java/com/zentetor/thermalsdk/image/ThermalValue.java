/*
 * Pairs a double with a TemperatureUnit and tags it with a ThermalValueState, which the public
 * constructor fixes to OK. Unit conversion and text formatting run in native code, while equality
 * and hashing are plain Java over all three fields.
 */
package com.zentetor.thermalsdk.image;

import java.util.Objects;

/**
 * Class holding value with unit.
 */
public class ThermalValue {
    public final double value;
    public final TemperatureUnit unit;
    public final ThermalValueState state;

    public ThermalValue(final double value, final TemperatureUnit unit) {
        this(value, unit, ThermalValueState.OK);
    }

    /**
     * A state other than OK can only be set through this private constructor.
     */
    private ThermalValue(final double value, final TemperatureUnit unit, final ThermalValueState state) {
        this.value = value;
        this.unit = unit;
        this.state = state;
    }

    public native ThermalValue asCelsius();

    public native ThermalValue asFahrenheit();

    public native ThermalValue asKelvin();

    /**
     * Compares two {@link ThermalValue} objects
     *
     * @param other The object to compare to.
     * @return true if they are equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        final ThermalValue that = (ThermalValue) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with hashCode.
        return Double.compare(that.value, value) == 0 &&
                unit == that.unit && state == that.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit, state);
    }

    @Override
    public String toString() {
        return formatValue();
    }

    private native String formatValue();
}
