package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.Point;

/**
 * A measurement shape that can be moved within its image.
 */
public abstract class MeasurementShapeMovable extends MeasurementShape {

    public abstract void moveTo(Point newPosition) throws MeasurementException, IllegalArgumentException;

    public abstract void offset(int x, int y) throws MeasurementException, IllegalArgumentException;
}
