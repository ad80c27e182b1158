/*
 * Defines NetworkMode as three constants numbered in declaration order, since each one uses the
 * one-argument constructor. swigToEnum turns such a number back into its constant.
 */
package com.evravio.magicplan.core.swig;

public final class NetworkMode {
  /**
   * Values come from swigNext++: None is 0, WifiOnly is 1 and WifiAndCellular is 2.
   */
  public final static NetworkMode NetworkModeNone = new NetworkMode("NetworkModeNone");
  public final static NetworkMode NetworkModeWifiOnly = new NetworkMode("NetworkModeWifiOnly");
  public final static NetworkMode NetworkModeWifiAndCellular = new NetworkMode("NetworkModeWifiAndCellular");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static NetworkMode swigToEnum(int swigValue) {
    // Example: swigToEnum(1) finds index 1 directly and returns WifiOnly. swigToEnum(5) fails both
    // the index check and the scan, and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + NetworkMode.class + " with value " + swigValue);
  }

  private NetworkMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private NetworkMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private NetworkMode(String swigName, NetworkMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static NetworkMode[] swigValues = { NetworkModeNone, NetworkModeWifiOnly, NetworkModeWifiAndCellular };
  /**
   * This initializer runs after the constants are built, so they count up from the default of 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
