/*
 * Defines nine constants numbered 0 through 8 in declaration order, each keeping its own name for
 * toString. Values come from a static counter that each constructor call advances. swigToEnum
 * turns an int back into the matching constant using a static array declared after the constants.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventConfigurationCalibrationKey {
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_Imu = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_Imu");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_ImuReset = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_ImuReset");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_Camera = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_Camera");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_CameraReset = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_CameraReset");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_UserHeight = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_UserHeight");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_UserHeightReset = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_UserHeightReset");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_UserPosture = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_UserPosture");
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_UserPostureReset = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_UserPostureReset");
  /**
   * Count gets 8, the number of constants before it.
   */
  public final static EventConfigurationCalibrationKey EventConfigurationCalibrationKey_Count = new EventConfigurationCalibrationKey("EventConfigurationCalibrationKey_Count");

  /**
   * The number this constant stands for, 0..8 here, since every constant uses the auto-numbering
   * constructor.
   */
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 4 passes the bounds check and swigValues[4].swigValue is 4, so UserHeight returns
   * at once. The scan handles tables where explicit values break the index-equals-value order.
   * With these values it finds nothing the direct check missed, so 9 or -2 throw.
   */
  public static EventConfigurationCalibrationKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventConfigurationCalibrationKey.class + " with value " + swigValue);
  }

  /**
   * Post-increment gives the constant the current counter before the counter moves on, so the
   * first call yields 0.
   */
  private EventConfigurationCalibrationKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EventConfigurationCalibrationKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's value and resumes numbering right after it.
   */
  private EventConfigurationCalibrationKey(String swigName, EventConfigurationCalibrationKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * The order must match the values 0..8 for the direct lookup to hit; if it is reordered, only
   * the slower scan finds constants.
   */
  private static EventConfigurationCalibrationKey[] swigValues = { EventConfigurationCalibrationKey_Imu, EventConfigurationCalibrationKey_ImuReset, EventConfigurationCalibrationKey_Camera, EventConfigurationCalibrationKey_CameraReset, EventConfigurationCalibrationKey_UserHeight, EventConfigurationCalibrationKey_UserHeightReset, EventConfigurationCalibrationKey_UserPosture, EventConfigurationCalibrationKey_UserPostureReset, EventConfigurationCalibrationKey_Count };
  private static int swigNext = 0;
}
