/*
 * Maps two named constants to the ints 0 and 1 through a final class with private constructors.
 * Building each constant in declaration order advances a shared counter, and the lookup array is
 * filled afterwards.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventConfigurationArConfigKey {
  public final static EventConfigurationArConfigKey EventConfigurationArConfigKey_Update = new EventConfigurationArConfigKey("EventConfigurationArConfigKey_Update");
  public final static EventConfigurationArConfigKey EventConfigurationArConfigKey_Count = new EventConfigurationArConfigKey("EventConfigurationArConfigKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Only 0 (Update) and 1 (Count) resolve, and the direct index check handles both. Any other
   * value goes through the scan and then reaches the exception.
   */
  public static EventConfigurationArConfigKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventConfigurationArConfigKey.class + " with value " + swigValue);
  }

  private EventConfigurationArConfigKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EventConfigurationArConfigKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives the new constant the same value as an existing one, so the direct lookup returns
   * whichever constant sits at that index.
   */
  private EventConfigurationArConfigKey(String swigName, EventConfigurationArConfigKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static EventConfigurationArConfigKey[] swigValues = { EventConfigurationArConfigKey_Update, EventConfigurationArConfigKey_Count };
  private static int swigNext = 0;
}
