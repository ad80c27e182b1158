/*
 * Enum-like set of device OS constants whose integer codes must match native values. The first
 * constant takes its code from ARConfigJNI, and each later one counts up from it through swigNext.
 * swigToEnum maps a native integer back to the shared instance.
 */
package com.evravio.magicplan.core.swig.capture;

public final class DeviceOsType {
  public final static DeviceOsType DEVICE_OS_IOS = new DeviceOsType("DEVICE_OS_IOS", ARConfigJNI.DEVICE_OS_IOS_get());
  public final static DeviceOsType DEVICE_OS_ANDROID = new DeviceOsType("DEVICE_OS_ANDROID");
  public final static DeviceOsType DEVICE_OS_COUNT = new DeviceOsType("DEVICE_OS_COUNT");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first and accepts it only if that slot holds the same code,
   * which is the case when the first code is 0. Otherwise it scans all three constants, and throws
   * IllegalArgumentException when none matches.
   */
  public static DeviceOsType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DeviceOsType.class + " with value " + swigValue);
  }

  private DeviceOsType(String swigName) {
    this.swigName = swigName;
    // With DEVICE_OS_IOS coded n, this gives DEVICE_OS_ANDROID n+1 and DEVICE_OS_COUNT n+2.
    this.swigValue = swigNext++;
  }

  private DeviceOsType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DeviceOsType(String swigName, DeviceOsType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DeviceOsType[] swigValues = { DEVICE_OS_IOS, DEVICE_OS_ANDROID, DEVICE_OS_COUNT };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
