/*
 * Enum-like class whose four constants get their numbers from native getters during class
 * initialization rather than from declaration order; swigToEnum maps a native number back to the
 * matching constant or throws IllegalArgumentException.
 */
package com.evravio.magicplan.core.swig;

public final class FieldAccess {
  /**
   * Because these numbers come from native code, they need not equal array positions; swigToEnum
   * then finds them by the linear scan instead of the index fast path.
   */
  public final static FieldAccess FieldAccessNone = new FieldAccess("FieldAccessNone", swigJNI.FieldAccessNone_get());
  public final static FieldAccess FieldAccessHidden = new FieldAccess("FieldAccessHidden", swigJNI.FieldAccessHidden_get());
  public final static FieldAccess FieldAccessLocked = new FieldAccess("FieldAccessLocked", swigJNI.FieldAccessLocked_get());
  public final static FieldAccess FieldAccessReadOnly = new FieldAccess("FieldAccessReadOnly", swigJNI.FieldAccessReadOnly_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static FieldAccess swigToEnum(int swigValue) {
    // A value such as -1 fails the bounds check and falls through to the scan.
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FieldAccess.class + " with value " + swigValue);
  }

  private FieldAccess(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private FieldAccess(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FieldAccess(String swigName, FieldAccess swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must follow the constants so it holds initialized instances.
   */
  private static FieldAccess[] swigValues = { FieldAccessNone, FieldAccessHidden, FieldAccessLocked, FieldAccessReadOnly };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
