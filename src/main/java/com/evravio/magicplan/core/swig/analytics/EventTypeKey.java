/*
 * Models a closed set of event-type keys as singleton instances, each pairing a name with an int
 * code. Codes come from a static counter during class initialization, so declaration order fixes
 * them: Configuration is 0 and Count is 8. swigToEnum turns an int back into its instance, and
 * toString yields the name.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventTypeKey {
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path assumes a code equals its array index: for 4 it returns swigValues[4], Capture,
   * at once. The scan finds instances whose codes were set out of sequence. A value outside 0..8,
   * such as 9 or -1, fails both and throws IllegalArgumentException.
   */
  public static EventTypeKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventTypeKey.class + " with value " + swigValue);
  }

  private EventTypeKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EventTypeKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Constants declared after this one with the name-only constructor continue from swigValue+1.
    swigNext = swigValue+1;
  }

  private EventTypeKey(String swigName, EventTypeKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final EventTypeKey EventTypeKey_Configuration = new EventTypeKey("EventTypeKey_Configuration");
  public static final EventTypeKey EventTypeKey_Inspection = new EventTypeKey("EventTypeKey_Inspection");
  public static final EventTypeKey EventTypeKey_Modification = new EventTypeKey("EventTypeKey_Modification");
  public static final EventTypeKey EventTypeKey_Statistics = new EventTypeKey("EventTypeKey_Statistics");
  public static final EventTypeKey EventTypeKey_Capture = new EventTypeKey("EventTypeKey_Capture");
  public static final EventTypeKey EventTypeKey_MagicMeasure = new EventTypeKey("EventTypeKey_MagicMeasure");
  public static final EventTypeKey EventTypeKey_Test = new EventTypeKey("EventTypeKey_Test");
  public static final EventTypeKey EventTypeKey_ObjectDetection = new EventTypeKey("EventTypeKey_ObjectDetection");
  public static final EventTypeKey EventTypeKey_Count = new EventTypeKey("EventTypeKey_Count");

  private static EventTypeKey[] swigValues = { EventTypeKey_Configuration, EventTypeKey_Inspection, EventTypeKey_Modification, EventTypeKey_Statistics, EventTypeKey_Capture, EventTypeKey_MagicMeasure, EventTypeKey_Test, EventTypeKey_ObjectDetection, EventTypeKey_Count };
  /**
   * Static initializers run top to bottom, so the nine constants take the counter from its default
   * 0 up to 9 before this line resets it to 0. No instance is built afterwards, so their codes
   * stay 0 through 8.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

}
