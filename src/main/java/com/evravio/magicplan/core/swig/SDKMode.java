/*
 * Enum-like class whose four constants are numbered 0 to 3 from the shared swigNext counter, in
 * declaration order; swigToEnum maps an int back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class SDKMode {
  public final static SDKMode SDKMode_None = new SDKMode("SDKMode_None");
  public final static SDKMode SDKMode_Plan = new SDKMode("SDKMode_Plan");
  public final static SDKMode SDKMode_Floor = new SDKMode("SDKMode_Floor");
  public final static SDKMode SDKMode_Room = new SDKMode("SDKMode_Room");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index shortcut succeeds here because each value equals its array position, with the loop
   * as a fallback; for example 2 returns SDKMode_Floor and 7 throws IllegalArgumentException.
   */
  public static SDKMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SDKMode.class + " with value " + swigValue);
  }

  private SDKMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SDKMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SDKMode(String swigName, SDKMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SDKMode[] swigValues = { SDKMode_None, SDKMode_Plan, SDKMode_Floor, SDKMode_Room };
  /**
   * Static initializers run in textual order, so the constants count up from the default 0 before
   * this line resets the counter to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
