/*
 * Type-safe enumeration of three cloud modes, numbered 0, 1 and 2 in declaration order, with
 * swigToEnum turning such an integer back into the shared constant.
 */
package com.evravio.magicplan.core.swig;

public final class CloudMode {
  public final static CloudMode CloudModeNone = new CloudMode("CloudModeNone");
  public final static CloudMode CloudModeDeactivated = new CloudMode("CloudModeDeactivated");
  public final static CloudMode CloudModeActivated = new CloudMode("CloudModeActivated");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, then scans. swigToEnum(2) returns CloudModeActivated
   * directly, while 3 or -1 throws IllegalArgumentException.
   */
  public static CloudMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CloudMode.class + " with value " + swigValue);
  }

  private CloudMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private CloudMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CloudMode(String swigName, CloudMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static CloudMode[] swigValues = { CloudModeNone, CloudModeDeactivated, CloudModeActivated };
  /**
   * The constants above are built before this initializer runs and read swigNext at its default 0,
   * so they take 0, 1 and 2.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
