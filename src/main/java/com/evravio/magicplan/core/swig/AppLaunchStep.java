/*
 * Enum-like class of launch steps, currently with one constant, mapped to native integer codes.
 * Each constant holds a name and an integer value, and swigToEnum turns an integer received from
 * native code back into the matching constant.
 */
package com.evravio.magicplan.core.swig;

public final class AppLaunchStep {
  public final static AppLaunchStep AppLaunchStep_SymbolLoaded = new AppLaunchStep("AppLaunchStep_SymbolLoaded");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot whose index equals the value first, then scans every constant, and throws
   * for a code that no constant carries: 0 returns SymbolLoaded, while 1 throws.
   */
  public static AppLaunchStep swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AppLaunchStep.class + " with value " + swigValue);
  }

  /**
   * Takes the next code in sequence. The constant above is built before swigNext's own initializer
   * runs, so it gets 0 from the field's default value.
   */
  private AppLaunchStep(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AppLaunchStep(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AppLaunchStep(String swigName, AppLaunchStep swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AppLaunchStep[] swigValues = { AppLaunchStep_SymbolLoaded };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
