/*
 * Fixed set of free-form edit modes whose integer codes mirror the native enum, numbered 0, 1 and
 * 2 in declaration order; swigToEnum maps a code back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class FreeFormEditMode {
  public final static FreeFormEditMode Normal = new FreeFormEditMode("Normal");
  public final static FreeFormEditMode Polygon = new FreeFormEditMode("Polygon");
  public final static FreeFormEditMode DrawOver = new FreeFormEditMode("DrawOver");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot at the code first, then scans every constant, and throws
   * IllegalArgumentException when none matches, as for 3 or -1.
   */
  public static FreeFormEditMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FreeFormEditMode.class + " with value " + swigValue);
  }

  private FreeFormEditMode(String swigName) {
    this.swigName = swigName;
    // A constant without an explicit code takes the running counter and advances it, so Normal
    // gets 0 and Polygon 1.
    this.swigValue = swigNext++;
  }

  private FreeFormEditMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FreeFormEditMode(String swigName, FreeFormEditMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static FreeFormEditMode[] swigValues = { Normal, Polygon, DrawOver };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
