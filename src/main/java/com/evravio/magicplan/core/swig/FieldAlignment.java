/*
 * Models an alignment choice as a fixed set of four constants, each carrying a name and an integer
 * value; swigToEnum maps an integer back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class FieldAlignment {
  public final static FieldAlignment FieldAlignDefault = new FieldAlignment("FieldAlignDefault");
  public final static FieldAlignment FieldAlignCenter = new FieldAlignment("FieldAlignCenter");
  public final static FieldAlignment FieldAlignLeft = new FieldAlignment("FieldAlignLeft");
  public final static FieldAlignment FieldAlignRight = new FieldAlignment("FieldAlignRight");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, so 2 gives FieldAlignLeft directly. It then scans all
   * constants and throws IllegalArgumentException for anything unmatched, such as -1 or 4.
   */
  public static FieldAlignment swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FieldAlignment.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FieldAlignment(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private FieldAlignment(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FieldAlignment(String swigName, FieldAlignment swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static FieldAlignment[] swigValues = { FieldAlignDefault, FieldAlignCenter, FieldAlignLeft, FieldAlignRight };
  /**
   * This field is initialized after the constants in textual order, so they number themselves 0 to
   * 3 starting from its default 0, and only then is it reset to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
