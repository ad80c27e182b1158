/*
 * A type-safe enumeration of angle constraints whose int values pass to and from native code.
 * swigValue() gives the number to send, swigToEnum turns a number back into its constant, and
 * toString gives the name. The four constants are the only instances because every constructor is
 * private.
 */
package com.evravio.magicplan.sdk.swig;

public final class PMAngleConstraint {
  public static final PMAngleConstraint PMAngleConstraint_NONE = new PMAngleConstraint("PMAngleConstraint_NONE");
  public static final PMAngleConstraint PMAngleConstraint_ALIGNED = new PMAngleConstraint("PMAngleConstraint_ALIGNED");
  public static final PMAngleConstraint PMAngleConstraint_NOT_ALIGNED = new PMAngleConstraint("PMAngleConstraint_NOT_ALIGNED");
  public static final PMAngleConstraint PMAngleConstraintCount = new PMAngleConstraint("PMAngleConstraintCount");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the value first and then scans. For example, 2 returns
   * NOT_ALIGNED at once, while 7 or -1 matches nothing and throws.
   */
  public static PMAngleConstraint swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PMAngleConstraint.class + " with value " + swigValue);
  }

  private PMAngleConstraint(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PMAngleConstraint(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PMAngleConstraint(String swigName, PMAngleConstraint swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PMAngleConstraint[] swigValues = { PMAngleConstraint_NONE, PMAngleConstraint_ALIGNED, PMAngleConstraint_NOT_ALIGNED, PMAngleConstraintCount };
  /**
   * This field is declared after the constants, so they count up from its default 0 (NONE 0
   * through Count 3) before this initializer runs.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
