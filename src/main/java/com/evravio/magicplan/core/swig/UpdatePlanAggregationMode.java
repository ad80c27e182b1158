/*
 * Type-safe enumeration whose int codes are read from native code through swigJNI while the class
 * initializes, so loading this class calls the native side once per constant. swigToEnum turns a
 * code coming back from native into the matching constant.
 */
package com.evravio.magicplan.core.swig;

public final class UpdatePlanAggregationMode {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;
  private static UpdatePlanAggregationMode swigValues[];
  /**
   * Uses the two-argument constructor, so each code is whatever swigJNI reports and is not tied to
   * declaration order; swigNext only ends up one past the last code read.
   */
  public static final UpdatePlanAggregationMode UPAF_AddRoom = new UpdatePlanAggregationMode("UPAF_AddRoom", swigJNI.UPAF_AddRoom_get());
  public static final UpdatePlanAggregationMode UPAF_SelectRoom = new UpdatePlanAggregationMode("UPAF_SelectRoom", swigJNI.UPAF_SelectRoom_get());
  public static final UpdatePlanAggregationMode UPAF_UnSelect = new UpdatePlanAggregationMode("UPAF_UnSelect", swigJNI.UPAF_UnSelect_get());
  public static final UpdatePlanAggregationMode UPAF_UpdateSelectedRoom = new UpdatePlanAggregationMode("UPAF_UpdateSelectedRoom", swigJNI.UPAF_UpdateSelectedRoom_get());
  public static final UpdatePlanAggregationMode UPAF_UpdateFloor = new UpdatePlanAggregationMode("UPAF_UpdateFloor", swigJNI.UPAF_UpdateFloor_get());
  public static final UpdatePlanAggregationMode UPAF_UpdateEntireFloor = new UpdatePlanAggregationMode("UPAF_UpdateEntireFloor", swigJNI.UPAF_UpdateEntireFloor_get());
  public static final UpdatePlanAggregationMode UPAF_SelectionChanged = new UpdatePlanAggregationMode("UPAF_SelectionChanged", swigJNI.UPAF_SelectionChanged_get());
  public static final UpdatePlanAggregationMode UPAF_SelectAddedRoom = new UpdatePlanAggregationMode("UPAF_SelectAddedRoom", swigJNI.UPAF_SelectAddedRoom_get());
  public static final UpdatePlanAggregationMode UPAF_RemoveSelection = new UpdatePlanAggregationMode("UPAF_RemoveSelection", swigJNI.UPAF_RemoveSelection_get());
  
  private UpdatePlanAggregationMode(String name) {
    swigName = name;
    swigValue = swigNext++;
  }
  
  private UpdatePlanAggregationMode(String name, int value) {
    swigName = name;
    swigValue = value;
    swigNext = value + 1;
  }
  
  private UpdatePlanAggregationMode(String name, UpdatePlanAggregationMode val) {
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
  
  static {
    // Constants in declaration order; a constant's position here equals its code only if the
    // native codes run 0, 1, 2 in this same order.
    swigValues = new UpdatePlanAggregationMode[] {
      UPAF_AddRoom, 
      UPAF_SelectRoom, 
      UPAF_UnSelect, 
      UPAF_UpdateSelectedRoom, 
      UPAF_UpdateFloor, 
      UPAF_UpdateEntireFloor, 
      UPAF_SelectionChanged, 
      UPAF_SelectAddedRoom, 
      UPAF_RemoveSelection
    };
  }
  
  public static UpdatePlanAggregationMode swigToEnum(int swigValue) {
    // Direct indexing is a shortcut only when the code at that position matches. For example, if
    // swigValues[0] held code 4, swigToEnum(0) would skip the shortcut and the loop would return
    // whichever constant carries 0. A code that matches no constant throws
    // IllegalArgumentException.
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(int i = 0; i < swigValues.length; i++)
      if(swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UpdatePlanAggregationMode.class + " with value " + swigValue);
  }
}
