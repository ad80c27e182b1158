/*
 * Maps eight named constants to the ints 0 through 7 using a final class with private constructors
 * instead of a Java enum. Static fields initialize in text order, so each constant takes the next
 * counter value before the lookup array below is filled from the finished constants.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventConfigurationAppKey {
  public final static EventConfigurationAppKey EventConfigurationAppKey_Install = new EventConfigurationAppKey("EventConfigurationAppKey_Install");
  public final static EventConfigurationAppKey EventConfigurationAppKey_Foreground = new EventConfigurationAppKey("EventConfigurationAppKey_Foreground");
  public final static EventConfigurationAppKey EventConfigurationAppKey_Background = new EventConfigurationAppKey("EventConfigurationAppKey_Background");
  public final static EventConfigurationAppKey EventConfigurationAppKey_SignUp = new EventConfigurationAppKey("EventConfigurationAppKey_SignUp");
  public final static EventConfigurationAppKey EventConfigurationAppKey_SignIn = new EventConfigurationAppKey("EventConfigurationAppKey_SignIn");
  public final static EventConfigurationAppKey EventConfigurationAppKey_SignOut = new EventConfigurationAppKey("EventConfigurationAppKey_SignOut");
  public final static EventConfigurationAppKey EventConfigurationAppKey_SoftReset = new EventConfigurationAppKey("EventConfigurationAppKey_SoftReset");
  /**
   * Count gets 7, the number of constants declared above it, and swigToEnum(7) returns it like any
   * other constant.
   */
  public final static EventConfigurationAppKey EventConfigurationAppKey_Count = new EventConfigurationAppKey("EventConfigurationAppKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the int as an array index first, which hits because values run 0..7 in array order; for
   * example 3 returns SignUp at once. Otherwise it scans every entry and throws for values like -1
   * or 8.
   */
  public static EventConfigurationAppKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventConfigurationAppKey.class + " with value " + swigValue);
  }

  private EventConfigurationAppKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and moves the counter past it, so a later auto-numbered constant would
   * continue from there.
   */
  private EventConfigurationAppKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EventConfigurationAppKey(String swigName, EventConfigurationAppKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Must stay below the constant declarations, because if it were built earlier it would hold
   * nulls.
   */
  private static EventConfigurationAppKey[] swigValues = { EventConfigurationAppKey_Install, EventConfigurationAppKey_Foreground, EventConfigurationAppKey_Background, EventConfigurationAppKey_SignUp, EventConfigurationAppKey_SignIn, EventConfigurationAppKey_SignOut, EventConfigurationAppKey_SoftReset, EventConfigurationAppKey_Count };
  /**
   * This initializer runs after every constant is built, so it resets the counter to 0 without
   * changing any assigned value. The increments above start from the field's default zero.
   */
  private static int swigNext = 0;
}
