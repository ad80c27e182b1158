/*
 * Represents the four touch phases as constants numbered in declaration order. swigToEnum maps a
 * code back to its constant and throws IllegalArgumentException for an unknown code.
 */
package com.evravio.magicplan.core.swig;

public final class TouchEvent {
  /**
   * Each constant takes swigNext++. The constants are created before swigNext's own initializer
   * runs, so counting starts from the default 0: Began gets 0, Changed 1, Ended 2 and Undefined 3.
   * The initializer then resets swigNext to 0.
   */
  public final static TouchEvent TouchEventBegan = new TouchEvent("TouchEventBegan");
  public final static TouchEvent TouchEventChanged = new TouchEvent("TouchEventChanged");
  public final static TouchEvent TouchEventEnded = new TouchEvent("TouchEventEnded");
  public final static TouchEvent TouchEventUndefined = new TouchEvent("TouchEventUndefined");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static TouchEvent swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TouchEvent.class + " with value " + swigValue);
  }

  private TouchEvent(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TouchEvent(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TouchEvent(String swigName, TouchEvent swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static TouchEvent[] swigValues = { TouchEventBegan, TouchEventChanged, TouchEventEnded, TouchEventUndefined };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
