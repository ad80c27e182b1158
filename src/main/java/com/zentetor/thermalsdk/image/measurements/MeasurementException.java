package com.zentetor.thermalsdk.image.measurements;

/**
 * Thrown when a measurement shape can no longer be changed, e.g. after it was removed from its
 * collection.
 */
public class MeasurementException extends Exception {
    public MeasurementException(String message) {
        super(message);
    }
}
