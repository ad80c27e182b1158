/*
 * Defines the fixed set of wall item kinds as typesafe constants, each pairing a name with an int
 * whose base comes from the native None value, with swigToEnum mapping an int back to its
 * constant.
 */
package com.evravio.magicplan.core.swig;

public final class CapturedWallItem {
  /**
   * Only None takes its value from native code; each later constant gets the previous value plus
   * one, so None 0 would give SimpleDoor 1 and Count 7.
   */
  public final static CapturedWallItem CapturedWallItem_None = new CapturedWallItem("CapturedWallItem_None", swigJNI.CapturedWallItem_None_get());

  public final static CapturedWallItem CapturedWallItem_SimpleDoor = new CapturedWallItem("CapturedWallItem_SimpleDoor");

  public final static CapturedWallItem CapturedWallItem_DoubleDoor = new CapturedWallItem("CapturedWallItem_DoubleDoor");

  public final static CapturedWallItem CapturedWallItem_Window = new CapturedWallItem("CapturedWallItem_Window");

  public final static CapturedWallItem CapturedWallItem_Outlet = new CapturedWallItem("CapturedWallItem_Outlet");

  public final static CapturedWallItem CapturedWallItem_Heater = new CapturedWallItem("CapturedWallItem_Heater");

  public final static CapturedWallItem CapturedWallItem_Other = new CapturedWallItem("CapturedWallItem_Other");

  public final static CapturedWallItem CapturedWallItem_Count = new CapturedWallItem("CapturedWallItem_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static CapturedWallItem swigToEnum(int swigValue) {
    // Takes the fast path when the value equals its array index; otherwise it scans all eight
    // constants. For example, with None at 5, input 5 finds Heater at index 5 holding 10 and falls
    // through to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CapturedWallItem.class + " with value " + swigValue);
  }

  private CapturedWallItem(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private CapturedWallItem(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CapturedWallItem(String swigName, CapturedWallItem swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static CapturedWallItem[] swigValues = { CapturedWallItem_None, CapturedWallItem_SimpleDoor, CapturedWallItem_DoubleDoor, CapturedWallItem_Window, CapturedWallItem_Outlet, CapturedWallItem_Heater, CapturedWallItem_Other, CapturedWallItem_Count };
  /**
   * Its initializer runs after the constants are built, so during construction it starts at the
   * default 0 and is then reset.
   */
  private static int swigNext = 0;
}
