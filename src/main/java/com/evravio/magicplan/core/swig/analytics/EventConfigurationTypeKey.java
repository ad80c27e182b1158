/*
 * Maps four named constants to the ints 0 through 3 with a final class whose private constructors
 * number them in declaration order from a static counter. swigToEnum reverses the mapping through
 * a static array filled after the constants exist.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventConfigurationTypeKey {
  public final static EventConfigurationTypeKey EventConfigurationTypeKey_App = new EventConfigurationTypeKey("EventConfigurationTypeKey_App");
  public final static EventConfigurationTypeKey EventConfigurationTypeKey_Calibration = new EventConfigurationTypeKey("EventConfigurationTypeKey_Calibration");
  public final static EventConfigurationTypeKey EventConfigurationTypeKey_ArConfig = new EventConfigurationTypeKey("EventConfigurationTypeKey_ArConfig");
  /**
   * Count receives 3, the number of constants declared before it.
   */
  public final static EventConfigurationTypeKey EventConfigurationTypeKey_Count = new EventConfigurationTypeKey("EventConfigurationTypeKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 2 indexes straight to ArConfig because its stored value is also 2. Negative
   * values and values from 4 up fail the bounds test, match nothing in the scan, and throw.
   */
  public static EventConfigurationTypeKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventConfigurationTypeKey.class + " with value " + swigValue);
  }

  private EventConfigurationTypeKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Pins a chosen value and sets the counter to value+1, so numbering continues from there.
   */
  private EventConfigurationTypeKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EventConfigurationTypeKey(String swigName, EventConfigurationTypeKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Declared after the constants, so every slot holds a built object rather than null.
   */
  private static EventConfigurationTypeKey[] swigValues = { EventConfigurationTypeKey_App, EventConfigurationTypeKey_Calibration, EventConfigurationTypeKey_ArConfig, EventConfigurationTypeKey_Count };
  private static int swigNext = 0;
}
