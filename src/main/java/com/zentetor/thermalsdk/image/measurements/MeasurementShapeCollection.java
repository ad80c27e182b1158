package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.ThermalImage;
import com.zentetor.thermalsdk.image.ThermalValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The collection used to manage measurement shapes operating on a <code>ThermalImage</code>.
 *  Shape objects represent data belonging to the ThermalImage the collection is part of. Any move
 *  or offset operation will cause all value to be drawn from the ThermalImage using values from
 *  the new position.
 */
public class MeasurementShapeCollection {
    /**
     * The image this collection belongs to. Per the class contract, shape values are read from its
     * data at each shape's current position.
     */
    private ThermalImage mThermalImage;

    /**
     * Private constructor: no other Java class can create a collection with new.
     */
    private MeasurementShapeCollection() {
    }

    /**
     * Adds a new MeasurementSpot at the specified position, native call.
     * @param x position within the bound of the image
     * @param y position within the bound of the image
     * @throws IllegalArgumentException x/y is negative
     * @see #remove(MeasurementShape)
     */
    public void addSpot(int x, int y) throws IllegalArgumentException {
        // There is no Java-side check. Coordinates, including negative ones, are passed to native
        // code unchanged.
        addMeasurementSpotNative(x,y);
    }

    /**
     * Adds a new MeasurementRectangle based on the specified position/values, native call.
     * @param left starting coordinate
     * @param top starting coordinate
     * @param width of the rectangle, must be positive
     * @param height of the rectangle, must be positive
     * @throws IllegalArgumentException any of the parameters is negative
     * @see #remove(MeasurementShape)
     */
    public void addRectangle(int left, int top, int width, int height) throws IllegalArgumentException {
        // Positional mapping to the native call: left becomes x and top becomes y. Width and
        // height keep their order.
        addMeasurementRectangleNative(left,top,width,height);
    }

    /**
     * Adds a new MeasurementCircle based on the specified position/radius, native call.
     * @param centerX center of the circle
     * @param centerY center of the circle
     * @param radius must be positive
     * @throws IllegalArgumentException if any of the passed values is negative
     * @see #remove(MeasurementShape)
     */
    public void addCircle(int centerX, int centerY, int radius) throws IllegalArgumentException {
        addMeasurementCircleNative(centerX, centerY, radius);
    }

    /**
     * Adds a new horizontal MeasurementLine object at the specified position, native call.
     * @param y coordinate at which the line will be drawn
     * @throws IllegalArgumentException if position is negative
     * @see #addVerticalLine(int)
     * @see #remove(MeasurementShape)
     */
    public void addHorizontalLine(int y) throws IllegalArgumentException {
        // The boolean tells the native side how to read the single position: true means it is a y
        // coordinate for a horizontal line.
        addMeasurementLineNative(y,true);
    }
    /**
     * Adds a new vertical MeasurementLine object at the specified position, native call.
     * @param x coordinate at which the line will be drawn
     * @throws IllegalArgumentException if position is negative
     * @see #addHorizontalLine(int)
     * @see #remove(MeasurementShape)
     */
    public void addVerticalLine(int x) throws IllegalArgumentException {
        // false marks a vertical line, so the position is read as an x coordinate.
        addMeasurementLineNative(x,false);
    }

    /**
     * Adds a new MeasurementDelta object based on the 2 specified shapes belonging to the collection,
     * native call.
     * @param shape 1st shape. See getSpots(), getRectangles(), getCircles(), getLines() and getReferences() methods.
     * @param shape1ValueType specifies how shape1 will be evaluated.
     * @param shape2 2nd shape
     * @param shape2ValueType specified how shape2 will be evaluated.
     * @throws IllegalArgumentException if the shape doesn't belong to the collection.
     *      Obtain a new reference using one of the getters methods
     * @see #remove(MeasurementShape)
     */
    public void addDelta(MeasurementShape shape,
                         DeltaMemberValueType shape1ValueType,
                         MeasurementShape shape2,
                         DeltaMemberValueType shape2ValueType) throws IllegalArgumentException
    {
        // Each shape is identified to native code by its identity plus its type's ordinal.
        // Reordering the MeasurementType constants changes the numbers sent. A null shape or
        // shape2 fails here with NullPointerException before any native call.
        addDeltaNative(shape.mIdentity, shape.getType().ordinal(), shape1ValueType,
                shape2.mIdentity, shape2.getType().ordinal(), shape2ValueType);
    }

    /**
     * Adds a new MeasurementReference based on the passed instance ThermalValue.
     * @param value will be used as reference to calculate the delta.
     * @throws IllegalArgumentException value is null
     * @see #remove(MeasurementShape)
     */
    public void addReference(ThermalValue value) throws IllegalArgumentException {
        // value is forwarded as is. No null check happens on the Java side.
        addReferenceNative(value);
    }

    /**
     * Returns the MeasurementSpot objects in the collection.
     * @return non null list of MeasurementSpot objects
     */
    public List<MeasurementSpot> getSpots() {
        // The native array is copied into a fresh ArrayList. Callers may modify the returned list
        // without affecting the collection. An empty array gives an empty list.
        List<MeasurementSpot> list = new ArrayList<>();
        Collections.addAll(list, getMeasurementSpotsNative());
        return list;
    }

    /**
     * Returns the MeasurementLine objects in the collection.
     * @return non null list of MeasurementLine objects
     */
    public List<MeasurementLine> getLines() {
        List<MeasurementLine> list = new ArrayList<>();
        Collections.addAll(list, getMeasurementLinesNative());
        return list;
    }

    /**
     * Returns the MeasurementRectangle objects in the collection.
     * @return non null list of MeasurementRectangle objects
     */
    public List<MeasurementRectangle> getRectangles() {
        List<MeasurementRectangle> list = new ArrayList<>();
        Collections.addAll(list, getMeasurementRectanglesNative());
        return list;
    }

    /**
     * Returns the MeasurementCircle objects in the collection.
     * @return non null list of MeasurementCircle objects
     */
    public List<MeasurementCircle> getCircles() {
        List<MeasurementCircle> list = new ArrayList<>();
        Collections.addAll(list, getMeasurementCirclesNative());
        return list;
    }

    /**
     * Returns the MeasurementDelta objects in the collection.
     * @return non null list of MeasurementDelta objects
     */
    public List<MeasurementDelta> getDeltas() {
        List<MeasurementDelta> list = new ArrayList<>();
        Collections.addAll(list, getMeasurementDeltasNative());
        return list;
    }

    /**
     * Returns the MeasurementReference objects in the collection.
     * @return non null list of MeasurementReference objects
     */
    public List<MeasurementReference> getReferences() {
        List<MeasurementReference> list = new ArrayList<>();
        Collections.addAll(list, getMeasurementReferencesNative());
        return list;
    }

    /**
     * Removes all Shape objects from the collection, this method is equivalent to call
     * {@link MeasurementShapeCollection#remove(MeasurementShape) remove} method for each shape in the collection.
     * <u>NOTE:</u> Each object is invalidated by calling this method.
     */
    public void clear() {
        // Every shape is gathered into a fixed list before any removal starts. The loop therefore
        // never reads from the collection while it is being emptied.
        List<MeasurementShape> shapes = new ArrayList<>();
        shapes.addAll(getSpots());
        shapes.addAll(getRectangles());
        shapes.addAll(getLines());
        shapes.addAll(getCircles());
        shapes.addAll(getDeltas());
        shapes.addAll(getReferences());

        // Each remove call also invalidates the Java object. After clear(), previously fetched
        // references can no longer be used.
        for(MeasurementShape s : shapes) {
            remove(s);
        }
    }

    /**
     * @param shape to check for existence
     * @return true if the shape is found by identity, false otherwise
     */
    public boolean contains(MeasurementShape shape) {
        // Membership depends on native identity and type ordinal, not on Java equals(). A null
        // shape throws NullPointerException.
        return containsNative(shape.getIdentity(), shape.getType().ordinal());
    }

    /**
     * Removes a shape from the Collection. The shape will not be part of the collection anymore
     * and is invalidated.
     * @param shape MeasurementShape to remove.
     */
    public void remove(MeasurementShape shape) {
        // The native removal runs first. If it throws, invalidate() is never reached and the Java
        // object stays valid.
        removeShapeNative(shape.getIdentity(), shape.getType().ordinal());
        shape.invalidate();
    }

    /**
     * Returns a list with all the Shape items of the collection.
     * Use this method, and than {@link MeasurementShape#getType() getType()} to discard
     * the different type of shape. <u>This is a snapshot copy of references</u>,
     * operation to the object stored in the list (ex: move,offset) work as expected, but operation
     * to the list itself (ex: add,remove) aren't reflected in the collection.
     * @return non null List containing all the Shapes founded in the Collection
     */
    public List<MeasurementShape> getItems() {
        // The list is grouped by type in a fixed order: spots, rectangles, lines, circles, deltas,
        // references. It is not ordered by insertion. clear() gathers shapes in the same order.
        List<MeasurementShape> list = new ArrayList<>();

        list.addAll(getSpots());
        list.addAll(getRectangles());
        list.addAll(getLines());
        list.addAll(getCircles());
        list.addAll(getDeltas());
        list.addAll(getReferences());

        return list;
    }

    /**
     * Returns the number of the shapes in the collection.
     * @return the number of shapes in this collection.
     */
    public int size() {
        return sizeNative();
    }

    ////////////////////////////////////////////////////////////////
    // native functions
    ////////////////////////////////////////////////////////////////


    private native void addMeasurementSpotNative(int x, int y);

    private native void addMeasurementRectangleNative(int x, int y, int width, int height);

    private native void addMeasurementCircleNative(int centerX, int centerY, int radius);

    private native void addMeasurementLineNative(int position, boolean horizontal);

    /**
     * Shapes cross the native boundary as a Guid plus an int type ordinal, never as Java objects.
     */
    private native void addDeltaNative(Guid shape1Guid, int shape1Type,
                                       DeltaMemberValueType shape1ValueType,
                                       Guid shape2Guid, int shape2Type,
                                       DeltaMemberValueType shape2ValueType);

    private native void addReferenceNative(ThermalValue value);

    private native void removeShapeNative(Guid shape, int shapeType);

    private native MeasurementCircle[] getMeasurementCirclesNative();

    private native MeasurementSpot[] getMeasurementSpotsNative();

    private native MeasurementDelta[] getMeasurementDeltasNative();

    private native MeasurementRectangle[] getMeasurementRectanglesNative();

    private native MeasurementLine[] getMeasurementLinesNative();

    private native MeasurementReference[] getMeasurementReferencesNative();

    private native boolean containsNative(Guid shape, int shapeType);

    private native int sizeNative();
}
