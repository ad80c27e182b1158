/*
 * Enum-like class whose six constants take their integer values from native code when the class
 * loads. swigValue returns the native number, toString returns the constant's name, and swigToEnum
 * maps a native number back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class AppMode {
  public final static AppMode AppModeNone = new AppMode("AppModeNone", swigJNI.AppModeNone_get());
  public final static AppMode AppModeResidential = new AppMode("AppModeResidential", swigJNI.AppModeResidential_get());
  public final static AppMode AppModeCommercial = new AppMode("AppModeCommercial", swigJNI.AppModeCommercial_get());
  public final static AppMode AppModeCSI = new AppMode("AppModeCSI", swigJNI.AppModeCSI_get());
  public final static AppMode AppModeDemo = new AppMode("AppModeDemo", swigJNI.AppModeDemo_get());
  public final static AppMode AppModeAll = new AppMode("AppModeAll", swigJNI.AppModeAll_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * Fast path: when the number is a valid index and the constant at that index has that value, it
   * is returned directly. Otherwise every entry is scanned, for example a value of 8 with only six
   * entries fails the bounds check and falls through to the loop. An unmatched value throws
   * IllegalArgumentException.
   */
  public static AppMode swigToEnum(int swigValue) {
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(int i = 0; i < swigValues.length; i++)
      if(swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AppMode.class + " with value " + swigValue);
  }
  
  /**
   * Numbers a constant from swigNext, one past the last value assigned.
   */
  private AppMode(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private AppMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private AppMode(String swigName, AppMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private final String swigName;
  /**
   * Placed after the constants so static initialization fills it with already-built instances. The
   * order must match the declarations for the index fast path in swigToEnum to apply.
   */
  private static AppMode[] swigValues = { AppModeNone, AppModeResidential, AppModeCommercial, AppModeCSI, AppModeDemo, AppModeAll };
  private static int swigNext = 0;
}
