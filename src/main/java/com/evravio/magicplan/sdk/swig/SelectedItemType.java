/*
 * Models a native enum as a final class of constants, each pairing a name with an int value. None
 * and Door take their values from native getters; every later constant takes the running counter
 * swigNext, so it follows Door's value plus one in declaration order. swigToEnum maps an int back
 * to its constant, trying the matching array index first and then scanning the array.
 */
package com.evravio.magicplan.sdk.swig;

public final class SelectedItemType {
    private final String swigName;
    private final int swigValue;
    public static final SelectedItemType SelectedItemType_None = new SelectedItemType("SelectedItemType_None", swigJNI.SelectedItemType_None_get());
    public static final SelectedItemType SelectedItemType_Door = new SelectedItemType("SelectedItemType_Door", swigJNI.SelectedItemType_Door_get());
    /**
     * From here on each value is swigNext++, so Window gets Door's native value plus one, Corner
     * the next, and so on.
     */
    public static final SelectedItemType SelectedItemType_Window = new SelectedItemType("SelectedItemType_Window");
    public static final SelectedItemType SelectedItemType_Corner = new SelectedItemType("SelectedItemType_Corner");
    public static final SelectedItemType SelectedItemType_Furniture = new SelectedItemType("SelectedItemType_Furniture");
    public static final SelectedItemType SelectedItemType_PlanObject = new SelectedItemType("SelectedItemType_PlanObject");
    public static final SelectedItemType SelectedItemType_Wall = new SelectedItemType("SelectedItemType_Wall");
    public static final SelectedItemType SelectedItemType_Dimension = new SelectedItemType("SelectedItemType_Dimension");
    public static final SelectedItemType SelectedItemType_Room = new SelectedItemType("SelectedItemType_Room");
    public static final SelectedItemType SelectedItemType_FirstPointAnchor = new SelectedItemType("SelectedItemType_FirstPointAnchor");
    public static final SelectedItemType SelectedItemType_PointAnchor = new SelectedItemType("SelectedItemType_PointAnchor");
    public static final SelectedItemType SelectedItemType_SegmentAnchor = new SelectedItemType("SelectedItemType_SegmentAnchor");
    public static final SelectedItemType SelectedItemType_Constraint = new SelectedItemType("SelectedItemType_Constraint");
    public static final SelectedItemType SelectedItemType_Wire = new SelectedItemType("SelectedItemType_Wire");
    public static final SelectedItemType SelectedItemType_WirePoint = new SelectedItemType("SelectedItemType_WirePoint");
    public static final SelectedItemType SelectedItemType_WallObject = new SelectedItemType("SelectedItemType_WallObject");

    /**
     * Count is built last, so its value is one past WallObject's.
     */
    public static final SelectedItemType SelectedItemType_Count = new SelectedItemType("SelectedItemType_Count");

    public final int swigValue() {
        return this.swigValue;
    }


    public String toString() {
        return this.swigName;
    }


    /**
     * Fast path: when the constants run 0,1,2,…, value 3 is checked at index 3 and returned.
     * Otherwise the loop checks every entry, and an unmatched value, such as a negative one,
     * throws IllegalArgumentException.
     */
    public static SelectedItemType swigToEnum(int swigValue) {
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
            return swigValues[swigValue];
        }

        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue) {
                return swigValues[i];
            }
        throw new IllegalArgumentException("No enum " + SelectedItemType.class + " with value " + swigValue);
    }


    /**
     * Array order follows declaration order, which the index fast path in swigToEnum relies on.
     */
    private static SelectedItemType[] swigValues = {SelectedItemType_None, SelectedItemType_Door, SelectedItemType_Window, SelectedItemType_Corner, SelectedItemType_Furniture, SelectedItemType_PlanObject, SelectedItemType_Wall, SelectedItemType_Dimension, SelectedItemType_Room, SelectedItemType_FirstPointAnchor, SelectedItemType_PointAnchor, SelectedItemType_SegmentAnchor, SelectedItemType_Constraint, SelectedItemType_Wire, SelectedItemType_WirePoint, SelectedItemType_WallObject, SelectedItemType_Count};


    /**
     * The constants above are built before this initializer runs, so they count from the field's
     * default of zero; this line then sets it back to 0.
     */
    private static int swigNext = 0;

    private SelectedItemType(String swigName) {
        this.swigName = swigName;
        this.swigValue = (swigNext++);
    }


    /**
     * Fixes an explicit value and moves the counter past it, so the next counter-numbered constant
     * follows on.
     */
    private SelectedItemType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = (swigValue + 1);
    }

    /**
     * Takes the value of an existing constant, making an alias, and continues counting after it.
     */
    private SelectedItemType(String swigName, SelectedItemType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = (this.swigValue + 1);
    }
}
