/*
 * Defines a closed set of operator constants as a class with fixed instances, each carrying a name
 * and an int code that swigToEnum maps back to its instance. Codes follow declaration order, from
 * OperatorNone at 0 through OperatorBitXor at 16, because each constant is built by the
 * one-argument constructor while swigNext still holds its default 0.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("missing-explicit-ctor")
public final class Comparator {
  public static final Comparator OperatorNone = new Comparator("OperatorNone");
  public static final Comparator OperatorEqual = new Comparator("OperatorEqual");
  public static final Comparator OperatorNotEqual = new Comparator("OperatorNotEqual");
  public static final Comparator OperatorLess = new Comparator("OperatorLess");
  public static final Comparator OperatorLessOrEqual = new Comparator("OperatorLessOrEqual");
  public static final Comparator OperatorGreater = new Comparator("OperatorGreater");
  public static final Comparator OperatorGreaterOrEqual = new Comparator("OperatorGreaterOrEqual");
  public static final Comparator OperatorAnd = new Comparator("OperatorAnd");
  public static final Comparator OperatorOr = new Comparator("OperatorOr");
  public static final Comparator OperatorAdd = new Comparator("OperatorAdd");
  public static final Comparator OperatorSubstract = new Comparator("OperatorSubstract");
  public static final Comparator OperatorMultiply = new Comparator("OperatorMultiply");
  public static final Comparator OperatorDivide = new Comparator("OperatorDivide");
  public static final Comparator OperatorModulo = new Comparator("OperatorModulo");
  public static final Comparator OperatorBitAnd = new Comparator("OperatorBitAnd");
  public static final Comparator OperatorBitOr = new Comparator("OperatorBitOr");
  public static final Comparator OperatorBitXor = new Comparator("OperatorBitXor");

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * The fast path checks the array slot whose index equals the code, and falls back to a linear
   * scan if that slot holds another code. For example, 3 returns OperatorLess from the fast path,
   * while 17 or -1 throws IllegalArgumentException.
   */
  public static Comparator swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Comparator.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Comparator(String swigName) {
    this.swigName = swigName;
    // Takes the current counter and advances it, so the next constant declared gets the following
    // code.
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private Comparator(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Comparator(String swigName, Comparator swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here must match declaration order so the index lookup in swigToEnum hits for every
   * constant.
   */
  private static Comparator[] swigValues = { OperatorNone, OperatorEqual, OperatorNotEqual, OperatorLess, OperatorLessOrEqual, OperatorGreater, OperatorGreaterOrEqual, OperatorAnd, OperatorOr, OperatorAdd, OperatorSubstract, OperatorMultiply, OperatorDivide, OperatorModulo, OperatorBitAnd, OperatorBitOr, OperatorBitXor };
  /**
   * This initializer runs after all constants are built, so it resets the counter to 0 rather than
   * seeding their codes.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
