/*
 * Models the closed set of MagicMeasure keys as singleton instances, each holding a name and an
 * int code. The name-only constructor numbers the constants in declaration order from a shared
 * static counter, so CancelCapture is 0, Status is 7 and Count is 8. swigToEnum maps a code back
 * to its instance through a lookup array that lists the constants in that same order.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class MagicMeasureKey {
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For 7 the index check passes and swigValues[7].swigValue is 7, so Status comes back without a
   * scan. For -1 the index check fails, no element has that code, and the method throws
   * IllegalArgumentException.
   */
  public static MagicMeasureKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MagicMeasureKey.class + " with value " + swigValue);
  }

  private MagicMeasureKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MagicMeasureKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Moves the shared counter so the next name-only constant gets swigValue+1; a constant given
    // 10 would be followed by 11.
    swigNext = swigValue+1;
  }

  private MagicMeasureKey(String swigName, MagicMeasureKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Gives this constant the same code as swigEnum, so swigToEnum returns whichever of the two
    // appears first in swigValues.
    swigNext = this.swigValue+1;
  }

  public static final MagicMeasureKey MagicMeasureKey_CancelCapture = new MagicMeasureKey("MagicMeasureKey_CancelCapture");
  public static final MagicMeasureKey MagicMeasureKey_MeasureType = new MagicMeasureKey("MagicMeasureKey_MeasureType");
  public static final MagicMeasureKey MagicMeasureKey_Measure = new MagicMeasureKey("MagicMeasureKey_Measure");
  public static final MagicMeasureKey MagicMeasureKey_ExitMeasure = new MagicMeasureKey("MagicMeasureKey_ExitMeasure");
  public static final MagicMeasureKey MagicMeasureKey_ModifyMeasure = new MagicMeasureKey("MagicMeasureKey_ModifyMeasure");
  public static final MagicMeasureKey MagicMeasureKey_MeasureName = new MagicMeasureKey("MagicMeasureKey_MeasureName");
  public static final MagicMeasureKey MagicMeasureKey_Changed = new MagicMeasureKey("MagicMeasureKey_Changed");
  public static final MagicMeasureKey MagicMeasureKey_Status = new MagicMeasureKey("MagicMeasureKey_Status");
  public static final MagicMeasureKey MagicMeasureKey_Count = new MagicMeasureKey("MagicMeasureKey_Count");

  private static MagicMeasureKey[] swigValues = { MagicMeasureKey_CancelCapture, MagicMeasureKey_MeasureType, MagicMeasureKey_Measure, MagicMeasureKey_ExitMeasure, MagicMeasureKey_ModifyMeasure, MagicMeasureKey_MeasureName, MagicMeasureKey_Changed, MagicMeasureKey_Status, MagicMeasureKey_Count };
  /**
   * This initializer runs only after the nine constants have advanced the counter from its default
   * 0 to 9, and it resets it to 0. No constructor runs later, so the codes 0 through 8 are
   * unaffected.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

}
