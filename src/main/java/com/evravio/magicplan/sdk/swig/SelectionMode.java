/*
 * Maps a native selection-mode enum to Java constants named None, Explicit, Closest and DragNDrop,
 * numbered 0 to 3 by the swigNext counter in declaration order. swigToEnum turns an int back into
 * its constant, so swigToEnum(2) returns Closest through the index fast path, while swigToEnum(7)
 * finds no match in the scan and throws IllegalArgumentException.
 */
package com.evravio.magicplan.sdk.swig;

public final class SelectionMode {
    private final String swigName;
    private final int swigValue;
    public static final SelectionMode SelectionMode_None = new SelectionMode("SelectionMode_None");
    public static final SelectionMode SelectionMode_Explicit = new SelectionMode("SelectionMode_Explicit");
    public static final SelectionMode SelectionMode_Closest = new SelectionMode("SelectionMode_Closest");
    public static final SelectionMode SelectionMode_DragNDrop = new SelectionMode("SelectionMode_DragNDrop");

    public final int swigValue() {
        return this.swigValue;
    }


    public String toString() {
        return this.swigName;
    }


    public static SelectionMode swigToEnum(int swigValue) {
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
            return swigValues[swigValue];
        }

        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue) {
                return swigValues[i];
            }
        throw new IllegalArgumentException("No enum " + SelectionMode.class + " with value " + swigValue);
    }


    private static SelectionMode[] swigValues = {SelectionMode_None, SelectionMode_Explicit, SelectionMode_Closest, SelectionMode_DragNDrop};


    /**
     * Declared after the constants, so they count from the default of zero before this resets it
     * to 0.
     */
    private static int swigNext = 0;

    private SelectionMode(String swigName) {
        this.swigName = swigName;
        this.swigValue = (swigNext++);
    }


    /**
     * Sets an explicit value and continues counting after it.
     */
    private SelectionMode(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = (swigValue + 1);
    }

    private SelectionMode(String swigName, SelectionMode swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = (this.swigValue + 1);
    }
}
