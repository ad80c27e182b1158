package com.zentetor.thermalsdk.image.measurements;

/**
 * Which value of a shape a {@link MeasurementDelta} uses; the values come from the native image.
 */
public enum DeltaMemberValueType {
}
