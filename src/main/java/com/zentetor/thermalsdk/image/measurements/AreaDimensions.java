package com.zentetor.thermalsdk.image.measurements;

/**
 * Area of a measurement shape, made by the native image.
 */
public class AreaDimensions {
}
