/*
 * Maps four named constants to the ints 0 through 3 with a final class, private constructors and a
 * static counter advanced per construction. swigToEnum converts an int back to its constant
 * through an array built after the constants.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventKey {
  public final static EventKey EventKey_TimeStamp = new EventKey("EventKey_TimeStamp");
  public final static EventKey EventKey_MPVersion = new EventKey("EventKey_MPVersion");
  public final static EventKey EventKey_MPBuildVersion = new EventKey("EventKey_MPBuildVersion");
  /**
   * Count takes 3, one past MPBuildVersion.
   */
  public final static EventKey EventKey_Count = new EventKey("EventKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 1 returns MPVersion directly, while 5 is out of range, matches nothing in the
   * scan and throws.
   */
  public static EventKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventKey.class + " with value " + swigValue);
  }

  private EventKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EventKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EventKey(String swigName, EventKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static EventKey[] swigValues = { EventKey_TimeStamp, EventKey_MPVersion, EventKey_MPBuildVersion, EventKey_Count };
  /**
   * Runs after the constants are built, so the values already assigned stay as they are.
   */
  private static int swigNext = 0;
}
