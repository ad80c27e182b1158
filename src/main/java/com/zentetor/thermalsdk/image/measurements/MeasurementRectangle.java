package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.Rectangle;
import com.zentetor.thermalsdk.image.ThermalValue;

/**
 * Represents a rectangle within an Image. Use ThermalImage.createRectangle() to create
 * a new Rectangle, the default is that all values (min, avg, max and area) are calculated. <br>
 *
 * If you do not need values (e.g. Temperature at specific image position) for the rectangle then we
 * suggest that you disable value calculation using the set*Calc() functions.
 *
 * Markers can be used to mark hot and cold spots, see set*Marker() functions.
 */
public class MeasurementRectangle extends MeasurementShapeMovable implements MeasurementMarker {


    /**
     * Private, so rectangles come from ThermalImage.createRectangle(), as the class doc says.
     */
    private MeasurementRectangle(){
    }

    /**
     * Used as an ordinal when this rectangle is a MeasurementDelta member, so it must stay
     * RECTANGLE.
     */
    @Override
    protected MeasurementType getType()
    {
        return MeasurementType.RECTANGLE;
    }

    /**
     * Move the position (top left corner) of the rectangle. Will throw IllegalArgumentException
     * if the rectangle size would be outside the image.
     * @param newPosition the new position of the rectangle.
     * @throws MeasurementException if the rectangle is removed from the image.
     * @throws IllegalArgumentException if the rectangle will be positioned outside the image.
     */
    public void moveTo(Point newPosition) throws MeasurementException, IllegalArgumentException {
        // Rejects a removed rectangle first. The native move then checks that the whole rectangle,
        // not just the corner, stays inside the image.
        checkValid();
        moveToNative(mIdentity, newPosition.x, newPosition.y);
    }

    /**
     * Adds parameter x and y to the current rectangle position (top left corner) coordinates.
     * @param x value for X axis which is added to the rectangle position coordinates
     * @param y value for Y axis which is added to the rectangle position coordinates
     * @throws MeasurementException if the rectangle is removed from the image.
     * @throws IllegalArgumentException if the rectangle size would be outside the image.
     */
    public void offset(int x, int y) throws MeasurementException, IllegalArgumentException {
        // Uses the top left corner. A null position means the rectangle was removed.
        Point newPoint = getPosition();
        if(newPoint != null) {
            // Example: position (10, 20) with offset (5, -3) gives (15, 17). Width and height are
            // unchanged, so the far corner moves by the same amount.
            newPoint = new Point(newPoint.x+x, newPoint.y+y);
        } else {
            throw new MeasurementException("Measurement was removed from the collection! "
                    + "Can't change it anymore.");
        }
        moveTo(newPoint);
    }

    /**
     * Returns the width (pixels) of the rectangle. Returns -1 if the
     * Rectangle was removed from the image.
     * @return width in pixels.
     */
    public int getWidth() {
        // Each call fetches the whole rectangle from native code. A null result means it was
        // removed.
        Rectangle rect = getRectangleNative(mIdentity);

        // -1 is a sentinel for a removed rectangle, so callers must not use it as a size.
        return rect != null ? rect.width : -1;
    }

    /**
     * Sets rectangle width (pixels).
     * @param newWidth new width of the rectangle in pixels
     * @throws MeasurementException if the rectangle is removed from the image.
     * @throws IllegalArgumentException if the new width is not accepted or if the
     * rectangle would be positioned outside the image.
     */
    public void setWidth(int newWidth) throws MeasurementException, IllegalArgumentException {
        // Width grows from the fixed top left corner. The native call rejects a width that would
        // push the right edge outside the image.
        checkValid();
        setWidthNative(mIdentity, newWidth);
    }

    /**
     * Returns the height (pixels) of the rectangle. Returns -1 if the
     * Rectangle was removed from the image.
     * @return height in pixels.
     */
    public int getHeight() {
        Rectangle rect = getRectangleNative(mIdentity);

        return rect != null ? rect.height : -1;
    }

    /**
     * Sets rectangle height (pixels).
     * @param newHeight new height of the rectangle in pixels
     * @throws MeasurementException if the rectangle is removed from the image.
     * @throws IllegalArgumentException if the new height is not accepted or if the
     * rectangle would be positioned outside the image.
     */
    public void setHeight(int newHeight) throws MeasurementException, IllegalArgumentException {
        // Height grows downward from the top left corner. The native call rejects a height that
        // would cross the bottom of the image.
        checkValid();
        setHeightNative(mIdentity, newHeight);
    }

    /**
     * Returns the position (top left corner) of the rectangle.
     * @return Position in the image.
     * Returns null if the Rectangle was removed from the image.
     */
    public Point getPosition() {
        Rectangle rect = getRectangleNative(mIdentity);

        // Returns a new Point built from the fetched rectangle, or null after removal. It does not
        // return -1 like the size getters.
        return rect != null ? new Point(rect.x, rect.y) : null;
    }

    /**
     * Return the rectangle. Returns null if the
     * Rectangle was removed from the image.
     * @return rectangle with location and size.
     */
    public Rectangle getRectangle() {
        return getRectangleNative(mIdentity);
    }

    @Override
    public Point getMinMarkerPosition() {
        return getColdSpotNative(mIdentity);
    }

    @Override
    public boolean getMinMarker() {
        return isColdSpotMarkerVisibleNative(mIdentity);
    }

    @Override
    public void setMinMarker(boolean showColdSpotMarker) throws MeasurementException {
        checkValid();
        setColdSpotMarkerVisibleNative(mIdentity, showColdSpotMarker);
    }

    @Override
    public Point getMaxMarkerPosition() {
        return getHotSpotNative(mIdentity);
    }

    @Override
    public boolean getMaxMarker() {
        return isHotSpotMarkerVisibleNative(mIdentity);
    }

    @Override
    public void setMaxMarker(boolean showHotSpotMarker) throws MeasurementException {
        checkValid();
        setHotSpotMarkerVisibleNative(mIdentity, showHotSpotMarker);
    }

    @Override
    public ThermalValue getAvgValue() {
        return getAverageNative(mIdentity);
    }

    @Override
    public ThermalValue getMinValue() {
        return getMinNative(mIdentity);
    }

    @Override
    public ThermalValue getMaxValue() {
        return getMaxNative(mIdentity);
    }

    @Override
    public boolean getAvgCalc() {
        return getAvgCalcNative(mIdentity);
    }

    @Override
    public void setAvgCalc(boolean averageCalculationEnabled) throws MeasurementException {
        checkValid();
        setAvgCalcNative(mIdentity,averageCalculationEnabled);
    }

    @Override
    public boolean getMinCalc() {
        return getMinCalcNative(mIdentity);
    }

    @Override
    public void setMinCalc(boolean minCalculationEnabled) throws MeasurementException {
        checkValid();
        setMinCalcNative(mIdentity, minCalculationEnabled);
    }

    @Override
    public boolean getMaxCalc() {
        return getMaxCalcNative(mIdentity);
    }

    @Override
    public void setMaxCalc(boolean maxCalculationEnabled) throws MeasurementException {
        checkValid();
        setMaxCalcNative(mIdentity, maxCalculationEnabled);
    }

    @Override
    public AreaDimensions getAreaDimensions() {
        return getAreaDimensionsNative(mIdentity);
    }

    @Override
    public boolean getAreaCalc() {
        return getAreaCalcNative(mIdentity);
    }

    @Override
    public void setAreaCalc(boolean areaCalculationEnabled) {
        setAreaCalcNative(mIdentity, areaCalculationEnabled);
    }


    @Override
    public String toString() {
        // Width, height, position and rectangle each query native code separately. On a removed
        // rectangle this prints -1, -1, null and null.
        return "MeasurementRectangle [mWidth=" + getWidth() + ", mHeight=" + getHeight() + ", mLocation="
                + getPosition() + ", mRectangle=" + getRectangle() + ", mMin=" + getMinValue()
                + ", mAverage=" + getAvgValue() + ", mMax=" + getMaxValue() + ", mColdSpot="
                + getMinMarkerPosition() + ", mHotSpot=" + getMaxMarkerPosition()
                + ", areaCalcEnabled=" + getAreaCalc() + ", area=" + getAreaDimensions() + "]";
    }

    /**
     * Every native method is keyed by mIdentity, this shape's Guid.
     */
    private native boolean getAreaCalcNative(Guid guid);
    private native AreaDimensions getAreaDimensionsNative(Guid guid);
    private native ThermalValue getAverageNative(Guid guid);
    private native boolean getAvgCalcNative(Guid guid);
    private native Point getColdSpotNative(Guid guid);
    private native Point getHotSpotNative(Guid guid);
    private native boolean getMaxCalcNative(Guid guid);
    private native ThermalValue getMaxNative(Guid guid);
    private native boolean getMinCalcNative(Guid guid);
    private native ThermalValue getMinNative(Guid guid);
    private native Rectangle getRectangleNative(Guid guid);
    private native boolean isColdSpotMarkerVisibleNative(Guid guid);
    private native boolean isHotSpotMarkerVisibleNative(Guid guid);
    private native void moveToNative(Guid guid, int newPositionX, int newPositionY);
    private native void setAreaCalcNative(Guid guid, boolean calculateArea);
    private native void setAvgCalcNative(Guid guid, boolean calculateAverage);
    private native void setColdSpotMarkerVisibleNative(Guid guid, boolean showColdSpot);
    private native void setHeightNative(Guid guid, int newHeight);
    private native void setHotSpotMarkerVisibleNative(Guid guid, boolean showHotSpot);
    private native void setMaxCalcNative(Guid guid, boolean calculateMax);
    private native void setMinCalcNative(Guid guid, boolean calculateMin);
    private native void setWidthNative(Guid guid, int newWidth);
}
