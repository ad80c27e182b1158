/*
 * A type-safe enumeration of room kinds (none, room, closet, plus a count) for native calls.
 * swigValue() and swigToEnum convert between a constant and its int, and toString gives the name.
 */
package com.evravio.magicplan.sdk.swig;

public final class PMRoomMagicType {

    /**
     * Every constant uses the name-only constructor, so values follow declaration order from
     * swigNext's default 0: None 0, Room 1, Closet 2, Count 3. swigNext's own initializer runs
     * only after the constants are built.
     */
    public final static PMRoomMagicType PMRoomMagicTypeNone = new PMRoomMagicType("PMRoomMagicTypeNone");
    public final static PMRoomMagicType PMRoomMagicTypeRoom = new PMRoomMagicType("PMRoomMagicTypeRoom");
    public final static PMRoomMagicType PMRoomMagicTypeCloset = new PMRoomMagicType("PMRoomMagicTypeCloset");
    public final static PMRoomMagicType PMRoomMagicTypeCount = new PMRoomMagicType("PMRoomMagicTypeCount");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * Because each value equals its index, every valid value is found by the first check. For
     * example, 3 returns Count, and 4 throws after the scan.
     */
    public static PMRoomMagicType swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + PMRoomMagicType.class + " with value " + swigValue);
    }

    private PMRoomMagicType(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private PMRoomMagicType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private PMRoomMagicType(String swigName, PMRoomMagicType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static PMRoomMagicType[] swigValues = { PMRoomMagicTypeNone, PMRoomMagicTypeRoom, PMRoomMagicTypeCloset, PMRoomMagicTypeCount };
    private static int swigNext = 0;
}
