/*
 * Maps three named constants to the ints 0, 1 and 2 via a final class with private constructors
 * and a static counter that advances once per construction. swigToEnum looks a constant up by its
 * int, and toString returns its name.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventInspectionTypeKey {
  public final static EventInspectionTypeKey EventInspectionTypeKey_Info = new EventInspectionTypeKey("EventInspectionTypeKey_Info");
  public final static EventInspectionTypeKey EventInspectionTypeKey_Tap3DFloor = new EventInspectionTypeKey("EventInspectionTypeKey_Tap3DFloor");
  /**
   * Count ends up with 2, matching the two constants above it.
   */
  public final static EventInspectionTypeKey EventInspectionTypeKey_Count = new EventInspectionTypeKey("EventInspectionTypeKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 1 returns Tap3DFloor through the direct index path, and 3 falls through the scan
   * and throws IllegalArgumentException.
   */
  public static EventInspectionTypeKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventInspectionTypeKey.class + " with value " + swigValue);
  }

  private EventInspectionTypeKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EventInspectionTypeKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses an existing constant's value and continues numbering after it.
   */
  private EventInspectionTypeKey(String swigName, EventInspectionTypeKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Index i holds the constant whose value is i, which the direct lookup relies on.
   */
  private static EventInspectionTypeKey[] swigValues = { EventInspectionTypeKey_Info, EventInspectionTypeKey_Tap3DFloor, EventInspectionTypeKey_Count };
  private static int swigNext = 0;
}
