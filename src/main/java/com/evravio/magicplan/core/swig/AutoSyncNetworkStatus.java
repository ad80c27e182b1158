/*
 * Enum-like class for three network states, NotConnected, Cellular and Wifi, each carrying a name
 * and a native integer code. The constants take codes 0, 1 and 2 in declaration order, and
 * swigToEnum converts a code received from native code back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class AutoSyncNetworkStatus {
  public final static AutoSyncNetworkStatus AutoSyncNetworkStatusNotConnected = new AutoSyncNetworkStatus("AutoSyncNetworkStatusNotConnected");
  public final static AutoSyncNetworkStatus AutoSyncNetworkStatusCellular = new AutoSyncNetworkStatus("AutoSyncNetworkStatusCellular");
  public final static AutoSyncNetworkStatus AutoSyncNetworkStatusWifi = new AutoSyncNetworkStatus("AutoSyncNetworkStatusWifi");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Indexes the array directly when the code is in range and that slot carries the same code;
   * otherwise it scans every constant. For example, 2 returns Wifi from slot 2, while 3 or -1
   * throws IllegalArgumentException.
   */
  public static AutoSyncNetworkStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AutoSyncNetworkStatus.class + " with value " + swigValue);
  }

  private AutoSyncNetworkStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AutoSyncNetworkStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AutoSyncNetworkStatus(String swigName, AutoSyncNetworkStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in declaration order, so each constant's array index equals its code, which the fast
   * path in swigToEnum relies on.
   */
  private static AutoSyncNetworkStatus[] swigValues = { AutoSyncNetworkStatusNotConnected, AutoSyncNetworkStatusCellular, AutoSyncNetworkStatusWifi };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
