/*
 * A type-safe enumeration of side and handedness orientations whose int values are read from
 * swigJNI when the class loads. swigValue() gives the number sent to native code, and swigToEnum
 * turns a returned number back into the shared constant. Only the constants declared here exist,
 * since the constructors are private.
 */
package com.evravio.magicplan.sdk.swig;

public final class PMOrientation {
  /**
   * Each constant takes its number from swigJNI rather than from its declaration order, so the
   * values need not match positions in swigValues.
   */
  public final static PMOrientation PMOrientationNone = new PMOrientation("PMOrientationNone", swigJNI.PMOrientationNone_get());
  public final static PMOrientation PMOrientationSideMask = new PMOrientation("PMOrientationSideMask", swigJNI.PMOrientationSideMask_get());
  public final static PMOrientation PMOrientationInside = new PMOrientation("PMOrientationInside", swigJNI.PMOrientationInside_get());
  public final static PMOrientation PMOrientationOutside = new PMOrientation("PMOrientationOutside", swigJNI.PMOrientationOutside_get());
  public final static PMOrientation PMOrientationHandMask = new PMOrientation("PMOrientationHandMask", swigJNI.PMOrientationHandMask_get());
  public final static PMOrientation PMOrientationLeft = new PMOrientation("PMOrientationLeft", swigJNI.PMOrientationLeft_get());
  public final static PMOrientation PMOrientationRight = new PMOrientation("PMOrientationRight", swigJNI.PMOrientationRight_get());
  public final static PMOrientation PMOrientationInsideLeft = new PMOrientation("PMOrientationInsideLeft", swigJNI.PMOrientationInsideLeft_get());
  public final static PMOrientation PMOrientationOutsideLeft = new PMOrientation("PMOrientationOutsideLeft", swigJNI.PMOrientationOutsideLeft_get());
  public final static PMOrientation PMOrientationInsideRight = new PMOrientation("PMOrientationInsideRight", swigJNI.PMOrientationInsideRight_get());
  public final static PMOrientation PMOrientationOutsideRight = new PMOrientation("PMOrientationOutsideRight", swigJNI.PMOrientationOutsideRight_get());
  public final static PMOrientation PMOrientationCount = new PMOrientation("PMOrientationCount", swigJNI.PMOrientationCount_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The constant-time lookup works only where a value equals its array index. Any other value,
   * such as a mask, is found by the linear scan, which returns the first constant holding it. An
   * unknown value throws IllegalArgumentException.
   */
  public static PMOrientation swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PMOrientation.class + " with value " + swigValue);
  }

  private PMOrientation(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext to the following number, so a later name-only constant would continue from here;
   * no constant in this class uses that constructor.
   */
  private PMOrientation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PMOrientation(String swigName, PMOrientation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Lists the constants in declaration order; the lookup's fast path depends on positions here
   * matching the values.
   */
  private static PMOrientation[] swigValues = { PMOrientationNone, PMOrientationSideMask, PMOrientationInside, PMOrientationOutside, PMOrientationHandMask, PMOrientationLeft, PMOrientationRight, PMOrientationInsideLeft, PMOrientationOutsideLeft, PMOrientationInsideRight, PMOrientationOutsideRight, PMOrientationCount };
  private static int swigNext = 0;
}
