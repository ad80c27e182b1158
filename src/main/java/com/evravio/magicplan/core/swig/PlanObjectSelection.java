/*
 * Models a three-value selection as a typesafe constant class whose members each carry a name and
 * an int used across the swigJNI boundary; swigToEnum maps an int back to its constant and
 * swigValue() goes the other way.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public final class PlanObjectSelection {
  public final static PlanObjectSelection PlanObjectSelection_None = new PlanObjectSelection("PlanObjectSelection_None");
  public final static PlanObjectSelection PlanObjectSelection_Left = new PlanObjectSelection("PlanObjectSelection_Left");
  public final static PlanObjectSelection PlanObjectSelection_Right = new PlanObjectSelection("PlanObjectSelection_Right");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the value first, which hits when values match their positions,
   * then falls back to a linear scan; e.g. 1 returns PlanObjectSelection_Left at once, while 5 or
   * -1 fails both and throws IllegalArgumentException.
   */
  public static PlanObjectSelection swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PlanObjectSelection.class + " with value " + swigValue);
  }

  private PlanObjectSelection(String swigName) {
    this.swigName = swigName;
    // The constants above are built before swigNext's own initializer runs, so they count up from
    // its default 0 and get 0, 1 and 2.
    this.swigValue = swigNext++;
  }

  private PlanObjectSelection(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PlanObjectSelection(String swigName, PlanObjectSelection swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PlanObjectSelection[] swigValues = { PlanObjectSelection_None, PlanObjectSelection_Left, PlanObjectSelection_Right };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
