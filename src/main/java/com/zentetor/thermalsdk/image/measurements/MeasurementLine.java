package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.ThermalValue;

/**
 * Represents a vertical, horizontal or diagonal line and its measurement data
 * that lies within the Image.
 * Use ThermalImage.createLine() to create a new Line,
 * the default is that all values are calculated. <br>
 *
 * If you do not need values (e.g. Temperature at specific image position) for the line then we
 * suggest that you disable value calculation using the set*Calc() functions.
 *
 * The Line's length and endpoint are fixed and can not be resized when added to an image.
 * If you wish to change the lines size you must remove it from the image
 * and then readd it. <br>
 *
 * Markers can be used to mark hot and cold spots, see set*Marker() functions.
 */
public class MeasurementLine extends MeasurementShapeMovable implements MeasurementMarker {

    /**
     * Private, so lines come from ThermalImage.createLine(), as the class doc says.
     */
    private MeasurementLine(){
    }

    /**
     * Used as an ordinal when this line is a MeasurementDelta member, so it must stay LINE.
     */
    @Override
    protected MeasurementType getType()
    {
        return MeasurementType.LINE;
    }


    /**
     * Move the start of the line. Will throw IllegalArgumentException if the line would start
     * outside the image. The line keeps size and direction.
     * @param start the new start of the line.
     * @throws MeasurementException if the line is removed from the image.
     * @throws IllegalArgumentException if the line will be positioned outside the image.
     */
    public void moveTo(Point start) throws MeasurementException, IllegalArgumentException {
        // Rejects a removed line before moving. The native move keeps length and direction, and
        // only the start point is given.
        checkValid();
        moveToNative(mIdentity, start.x, start.y);
    }

    /**
     * Adds parameter x and y to the current line start coordinates.
     * @param x value for X axis which is added to the line start coordinates
     * @param y value for Y axis which is added to the line start coordinates
     * @throws MeasurementException if the line is removed from the image.
     * @throws IllegalArgumentException if the line will be positioned outside the image.
     * The line keeps size and direction.
     */
    public void offset(int x, int y) throws MeasurementException, IllegalArgumentException {
        // A null start is the removal signal here. It becomes MeasurementException instead of a
        // NullPointerException in the arithmetic below.
        Point newPoint = getStart();
        if(newPoint != null) {
            // Example: start (3, 7) with offset (2, 2) gives (5, 9). The end shifts by the same
            // amount because moveTo keeps size and direction.
            newPoint = new Point(newPoint.x+x, newPoint.y+y);
        } else {
            throw new MeasurementException("Measurement was removed from the collection! "
                    + "Can't change it anymore.");
        }
        moveTo(newPoint);
    }

    /**
     * Getter method for horizon line values
     * @return true if line is horizon, otherwise false
     */
    public boolean isHorizontal() {

        // Start and end are fetched in two separate native calls. If either is null, as after
        // removal, the result is false.
        Point start = getStartNative(mIdentity);
        Point end = getEndNative(mIdentity);
        // Only equal y values count as horizontal, so vertical and diagonal lines return false. A
        // line whose start and end are the same point returns true.
        return start != null && end != null && start.y == end.y;
    }

    /**
     * Get the start of the line. Returns null if the Line was removed from
     * the image.
     * @return the start Point of the line
     */
    public Point getStart() {
        return getStartNative(mIdentity);
    }

    /**
     * The min marker is the cold spot and the max marker is the hot spot along the line.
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

    /**
     * Only the start point is printed. The end is not part of this string.
     */
    @Override
    public String toString() {
        return "MeasurementLine [mStart=" + getStart() + ", "
                + "mMin=" + getMinValue() + ", mAverage="
                + getAvgValue() + ", mMax=" + getMaxValue() + ", mColdSpot="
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
    private native Point getEndNative(Guid guid);
    private native Point getHotSpotNative(Guid guid);
    private native boolean getMaxCalcNative(Guid guid);
    private native ThermalValue getMaxNative(Guid guid);
    private native boolean getMinCalcNative(Guid guid);
    private native ThermalValue getMinNative(Guid guid);
    private native Point getStartNative(Guid guid);
    private native boolean isColdSpotMarkerVisibleNative(Guid guid);
    private native boolean isHotSpotMarkerVisibleNative(Guid guid);
    private native void moveToNative(Guid guid, int newStartX, int newStartY);
    private native void setAreaCalcNative(Guid guid, boolean calculateArea);
    private native void setAvgCalcNative(Guid guid, boolean calculateAverage);
    private native void setColdSpotMarkerVisibleNative(Guid guid, boolean showColdSpot);
    private native void setHotSpotMarkerVisibleNative(Guid guid, boolean showHotSpot);
    private native void setMaxCalcNative(Guid guid, boolean calculateMax);
    private native void setMinCalcNative(Guid guid, boolean calculateMin);
}
