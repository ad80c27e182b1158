/*
 * Enum-like class for the outcome of a button action, with four constants, None,
 * RequestingConfirmation, ShouldQuit and WasNotHandled, coded 0 to 3 in declaration order. Each
 * constant exposes its code through swigValue and its name through toString.
 */
package com.evravio.magicplan.core.swig;

public final class ButtonActionStatusType {
  public final static ButtonActionStatusType None = new ButtonActionStatusType("None");
  public final static ButtonActionStatusType RequestingConfirmation = new ButtonActionStatusType("RequestingConfirmation");
  public final static ButtonActionStatusType ShouldQuit = new ButtonActionStatusType("ShouldQuit");
  public final static ButtonActionStatusType WasNotHandled = new ButtonActionStatusType("WasNotHandled");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 1 hits slot 1 and returns RequestingConfirmation. 4 is out of range, the scan
   * finds nothing, and the method throws IllegalArgumentException naming the class and the value.
   */
  public static ButtonActionStatusType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ButtonActionStatusType.class + " with value " + swigValue);
  }

  private ButtonActionStatusType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and moves the counter past it, so a single-name constant declared after
   * it would continue from that code plus one.
   */
  private ButtonActionStatusType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ButtonActionStatusType(String swigName, ButtonActionStatusType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ButtonActionStatusType[] swigValues = { None, RequestingConfirmation, ShouldQuit, WasNotHandled };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
