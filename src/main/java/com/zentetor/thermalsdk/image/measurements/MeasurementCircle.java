package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.ThermalValue;

/**
 * Represents a circle within an Image. Use ThermalImage.createCircle() to create a new Circle,
 * the default is that all values (min, avg, max and area) are calculated. <br>
 *
 * If you do not need values (e.g. Temperature at specific image position) for the circle then we
 * suggest that you disable value calculation using the set*Calc() functions.
 *
 * Markers can be used to mark hot and cold spots, see set*Marker() functions.
 */
public class MeasurementCircle extends MeasurementShapeMovable implements MeasurementMarker {

    /**
     * Private, so circles come from ThermalImage.createCircle(), as the class doc says, and are
     * not constructed directly.
     */
    private MeasurementCircle()
    {
    }

    /**
     * MeasurementDelta passes this value's ordinal to native code when the circle is a delta
     * member, so it must stay CIRCLE.
     */
    @Override
    protected MeasurementType getType()
    {
        return MeasurementType.CIRCLE;
    }

    /**
     * Move the center of the circle. Will throw IllegalArgumentException if the circle will be
     * positioned outside the image.
     * @param newCenter the new center of the circle.
     * @throws MeasurementException if the circle is removed from the image.
     * @throws IllegalArgumentException if the circle will be positioned outside the image.
     */
    public void moveTo(Point newCenter) throws MeasurementException, IllegalArgumentException
    {
        // Runs first so that a circle already removed from the image fails with
        // MeasurementException before the native move is attempted.
        checkValid();
        // A null newCenter throws NullPointerException here. The native call rejects only a
        // position outside the image.
        moveToNative(mIdentity, newCenter.x, newCenter.y);
    }

    /**
     * Adds parameter x and y to the current circle center coordinates.
     * @param x value for X axis which is added to the center coordinates
     * @param y value for Y axis which is added to the center coordinates
     * @throws MeasurementException if the circle is removed from the image.
     * @throws IllegalArgumentException if the circle will be positioned outside the image.
     */
    public void offset(int x, int y) throws MeasurementException, IllegalArgumentException {
        // A null center is the only sign here that the circle was removed. It is turned into
        // MeasurementException because there is nothing to offset from.
        Point newPoint = getCenter();
        if(newPoint != null) {
            // Plain int addition with no range check. For example, center (10, 20) with offset (5,
            // -3) gives (15, 17). Bounds are enforced later by moveTo.
            newPoint = new Point(newPoint.x+x, newPoint.y+y);
        } else {
            throw new MeasurementException("Measurement was removed from the collection! "
                    + "Can't change it anymore.");
        }
        // moveTo runs checkValid again, then applies the same outside-the-image rule as a direct
        // move.
        moveTo(newPoint);
    }

    /**
     * Get the center of the circle. Returns null if the Circle was removed from
     * the image.
     * @return the center
     */
    public Point getCenter() {
        return getCenterNative(mIdentity);
    }

    /**
     * Sets radius for circle measurement
     * @param radius the new radius (pixels) of the circle
     * @throws IllegalArgumentException if the radius is less than 1 pixel or larger than the
     * image width or height.
     */
    public void setRadius(int radius) throws IllegalArgumentException {
        // Nothing is checked in Java. The 1-pixel minimum and the image width and height maximum
        // from the doc are enforced by the native call.
        setRadiusNative(mIdentity, radius);
    }

    /**
     * Get the width (diameter) of the circle.
     * @return width in pixels
     */
    public int getWidth() {
        // For a circle, width and height both report the diameter.
        return getWidthNative(mIdentity);
    }

    /**
     * Get the height (diameter) of the circle.
     * @return height in pixels
     */
    public int getHeight() {
        return getHeightNative(mIdentity);
    }


    /**
     * The min marker is the cold spot and the max marker is the hot spot. The MeasurementMarker
     * names map to these native calls.
     */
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
        // Makes one native call per field. On a removed circle the center is null, as getCenter
        // documents.
        return "MeasurementCircle [mWidth=" + getWidth() + ", mHeight=" + getHeight() + ", mCenter=" + getCenter()
                + ", mMin=" + getMinValue() + ", mAverage=" + getAvgValue()
                + ", mMax=" + getMaxValue() + ", mColdSpot=" + getMinMarkerPosition()
                + ", mHotSpot=" + getMaxMarkerPosition() + ", areaCalcEnabled=" + getAreaCalc()
                + ", area=" + getAreaDimensions() + "]";
    }

    /**
     * Every native method is keyed by mIdentity, the Guid that identifies this shape on the native
     * side.
     */
    private native boolean getAreaCalcNative(Guid guid);
    private native AreaDimensions getAreaDimensionsNative(Guid guid);
    private native ThermalValue getAverageNative(Guid guid);
    private native boolean getAvgCalcNative(Guid guid);
    private native Point getCenterNative(Guid guid);
    private native Point getColdSpotNative(Guid guid);
    private native int getHeightNative(Guid guid);
    private native Point getHotSpotNative(Guid guid);
    private native boolean getMaxCalcNative(Guid guid);
    private native ThermalValue getMaxNative(Guid guid);
    private native boolean getMinCalcNative(Guid guid);
    private native ThermalValue getMinNative(Guid guid);
    private native int getWidthNative(Guid guid);
    private native boolean isColdSpotMarkerVisibleNative(Guid guid);
    private native boolean isHotSpotMarkerVisibleNative(Guid guid);
    private native void moveToNative(Guid guid, int newCenterX, int newCenterY);
    private native void setAreaCalcNative(Guid guid, boolean calculateArea);
    private native void setAvgCalcNative(Guid guid, boolean calculateAverage);
    private native void setColdSpotMarkerVisibleNative(Guid guid, boolean showColdSpot);
    private native void setHotSpotMarkerVisibleNative(Guid guid, boolean showHotSpot);
    private native void setMaxCalcNative(Guid guid, boolean calculateMax);
    private native void setMinCalcNative(Guid guid, boolean calculateMin);
    private native void setRadiusNative(Guid guid, int radius);
}
