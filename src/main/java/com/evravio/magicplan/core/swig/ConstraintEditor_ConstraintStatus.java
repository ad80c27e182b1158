/*
 * Type-safe enumeration of four constraint statuses, whose integer values follow on from the
 * native value fetched for the first. swigToEnum maps an integer back to its shared constant.
 */
package com.evravio.magicplan.core.swig;

public final class ConstraintEditor_ConstraintStatus {
  /**
   * This constructor sets swigNext to the fetched value plus 1, so the three constants below
   * continue from it: a fetched 0 gives 0, 1, 2, 3.
   */
  public final static ConstraintEditor_ConstraintStatus ConstraintEditor_ConstraintStatus_None = new ConstraintEditor_ConstraintStatus("ConstraintEditor_ConstraintStatus_None", swigJNI.ConstraintEditor_ConstraintStatus_None_get());
  public final static ConstraintEditor_ConstraintStatus ConstraintEditor_ConstraintStatus_AdHocMeasureBroken = new ConstraintEditor_ConstraintStatus("ConstraintEditor_ConstraintStatus_AdHocMeasureBroken");
  public final static ConstraintEditor_ConstraintStatus ConstraintEditor_ConstraintStatus_AdHocMeasureInconsistent = new ConstraintEditor_ConstraintStatus("ConstraintEditor_ConstraintStatus_AdHocMeasureInconsistent");
  public final static ConstraintEditor_ConstraintStatus ConstraintEditor_ConstraintStatus_AdHocSolvingFailed = new ConstraintEditor_ConstraintStatus("ConstraintEditor_ConstraintStatus_AdHocSolvingFailed");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When the values start at 0, the index lookup hits at once. If None were fetched as 5, the
   * values would be 5 to 8, each lookup would fall through to the scan, and unmatched values would
   * throw.
   */
  public static ConstraintEditor_ConstraintStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConstraintEditor_ConstraintStatus.class + " with value " + swigValue);
  }

  private ConstraintEditor_ConstraintStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConstraintEditor_ConstraintStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConstraintEditor_ConstraintStatus(String swigName, ConstraintEditor_ConstraintStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ConstraintEditor_ConstraintStatus[] swigValues = { ConstraintEditor_ConstraintStatus_None, ConstraintEditor_ConstraintStatus_AdHocMeasureBroken, ConstraintEditor_ConstraintStatus_AdHocMeasureInconsistent, ConstraintEditor_ConstraintStatus_AdHocSolvingFailed };
  /**
   * This runs after the constants are built, so resetting to 0 here does not change their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
