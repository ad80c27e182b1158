/*
 * Maps a native axis enum to fixed Java instances, each carrying a name and an integer. Y and X
 * take their numbers from native getters; None takes the number after X's, because constructors
 * run in declaration order and each explicit value sets swigNext to that value plus one.
 * swigToEnum turns an integer back into an instance.
 */
package com.evravio.magicplan.sdk.swig;

public final class MirrorAxis {
  public final static MirrorAxis MirrorAxis_Y = new MirrorAxis("MirrorAxis_Y", swigJNI.MirrorAxis_Y_get());
  public final static MirrorAxis MirrorAxis_X = new MirrorAxis("MirrorAxis_X", swigJNI.MirrorAxis_X_get());
  public final static MirrorAxis MirrorAxis_None = new MirrorAxis("MirrorAxis_None");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MirrorAxis swigToEnum(int swigValue) {
    // Tries the value as an array index first, then scans all entries; an unmatched value throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MirrorAxis.class + " with value " + swigValue);
  }

  private MirrorAxis(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MirrorAxis(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MirrorAxis(String swigName, MirrorAxis swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MirrorAxis[] swigValues = { MirrorAxis_Y, MirrorAxis_X, MirrorAxis_None };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
