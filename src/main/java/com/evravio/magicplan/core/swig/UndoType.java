/*
 * Type-safe enumeration where each constant pairs a name with an int code used when crossing to
 * native code, and swigToEnum maps a code back to its constant. Every constant here uses the
 * one-argument constructor, so codes follow declaration order.
 */
package com.evravio.magicplan.core.swig;

public final class UndoType {
  private final String swigName;
  private final int swigValue;
  /**
   * Initialized before the constants below; each one-argument constructor takes its current value
   * and increments it, giving UndoTypeNone 0, UndoTypeAddRoom 1, and so on up to UndoTypeAddSymbol
   * 12.
   */
  private static int swigNext = 0;
  private static UndoType swigValues[];
  public static final UndoType UndoTypeNone = new UndoType("UndoTypeNone");
  
  private UndoType(String name) {
    swigName = name;
    swigValue = swigNext++;
  }
  
  private UndoType(String name, int value) {
    swigName = name;
    swigValue = value;
    swigNext = value + 1;
  }
  
  private UndoType(String name, UndoType val) {
    swigName = name;
    swigValue = val.swigValue;
    swigNext = val.swigValue + 1;
  }
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  public final static UndoType UndoTypeAddRoom = new UndoType("UndoTypeAddRoom");
  public final static UndoType UndoTypeMoveRoom = new UndoType("UndoTypeMoveRoom");
  public final static UndoType UndoTypeResizeRoom = new UndoType("UndoTypeResizeRoom");
  public final static UndoType UndoTypeRemoveRoom = new UndoType("UndoTypeRemoveRoom");
  public final static UndoType UndoTypeCaptureRoom = new UndoType("UndoTypeCaptureRoom");
  public final static UndoType UndoTypeMergeRooms = new UndoType("UndoTypeMergeRooms");
  public final static UndoType UndoTypeNewRoom = new UndoType("UndoTypeNewRoom");
  public final static UndoType UndoTypeRotateFloor = new UndoType("UndoTypeRotateFloor");
  public final static UndoType UndoTypeNewPlanObject = new UndoType("UndoTypeNewPlanObject");
  public final static UndoType UndoTypeRemovePlanObject = new UndoType("UndoTypeRemovePlanObject");
  public final static UndoType UndoTypeEditAttributes = new UndoType("UndoTypeEditAttributes");
  public final static UndoType UndoTypeAddSymbol = new UndoType("UndoTypeAddSymbol");
  
  static {
    // Array position equals each constant's code here, which is what lets swigToEnum index
    // directly.
    swigValues = new UndoType[] {  UndoTypeNone, UndoTypeAddRoom, UndoTypeMoveRoom, UndoTypeResizeRoom, UndoTypeRemoveRoom, UndoTypeCaptureRoom, UndoTypeMergeRooms, UndoTypeNewRoom, UndoTypeRotateFloor, UndoTypeNewPlanObject, UndoTypeRemovePlanObject, UndoTypeEditAttributes, UndoTypeAddSymbol };
  }
  
  public static UndoType swigToEnum(int swigValue) {
    // Fast path: for 3 it finds swigValues[3], UndoTypeResizeRoom, whose code is 3; a code outside
    // 0 to 12 falls through to the scan and, matching nothing, throws IllegalArgumentException.
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(int i = 0; i < swigValues.length; i++)
      if(swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UndoType.class + " with value " + swigValue);
  }
}
