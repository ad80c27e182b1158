package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.ThermalValue;

/**
 * Concrete implementation of a MeasurementSpot
 */
public class MeasurementSpot extends MeasurementShapeMovable {

    /**
     * Private constructor: no other Java class can create a spot with new.
     */
    private MeasurementSpot() {
    }

    @Override
    protected MeasurementShape.MeasurementType getType() {
        return MeasurementType.SPOT;
    }

    /**
     * Moves the spot to a new position.
     * @param newPosition desired new location of the measurement
     */
    @Override
    public void moveTo(Point newPosition) throws MeasurementException, IllegalArgumentException {
        // Validity is checked before the native move. A spot invalidated by remove() is stopped
        // here rather than being passed to native code.
        checkValid();
        moveToNative(mIdentity, newPosition.x, newPosition.y);
    }

    /**
     * @param x number of pixels to offset on x-axis
     * @param y number of pixels to offset on y-axis
     * @throws MeasurementException if current position can't be determined
     */
    @Override
    public void offset(int x, int y) throws MeasurementException, IllegalArgumentException {
        // The offset is relative to the current position. For example, a spot at (10, 20) given
        // offset(3, -5) moves to (13, 15). Negative results are handed to moveTo as is.
        final Point p = getPosition();
        if(p == null) throw new MeasurementException("Unable to determine initial position to offset from.");
        moveTo(new Point(p.x+x, p.y+y));
    }

    /**
     * Return the current ThermalValue of the Spot.
     */
    public ThermalValue getValue() {
        return getThermalValueNative(mIdentity);
    }

    /**
     * @return current position of the Spot, ie, coordinates of the pixel, enclosed in the Point obj
     */
    public Point getPosition() {
        return getPositionNative(mIdentity);
    }

    @Override
    public String toString() {
        // If no position is available, -1 is printed for both coordinates.
        final Point p = getPosition();
        return "MeasurementSpot [x=" + (p != null ? p.x : -1) +
                ", y=" + (p != null ? p.y : -1) +
                ", Value="+getValue()+"]";
    }

    ////////////////////////////////////////////////////////////////
    // native functions
    ////////////////////////////////////////////////////////////////
    private native Point getPositionNative(Guid id);
    private native void moveToNative(Guid id, int x, int y);
    private native ThermalValue getThermalValueNative(Guid id);
}
