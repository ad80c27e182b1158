/*
 * Enum-like pair of rendering constants. RENDERING_GLES1 takes its integer code from ARConfigJNI
 * and RENDERING_VES gets the next code through swigNext. swigToEnum turns codes read from native
 * fields back into these shared instances.
 */
package com.evravio.magicplan.core.swig.capture;

public final class RenderingType {
  public final static RenderingType RENDERING_GLES1 = new RenderingType("RENDERING_GLES1", ARConfigJNI.RENDERING_GLES1_get());
  public final static RenderingType RENDERING_VES = new RenderingType("RENDERING_VES");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Uses the value as an index when that slot's code equals it, as happens when RENDERING_GLES1 is
   * 0. Otherwise it scans both entries and throws when there is no match.
   */
  public static RenderingType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RenderingType.class + " with value " + swigValue);
  }

  private RenderingType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext so that a following single-argument constant continues from this code; for
   * example, code 5 makes the next one 6.
   */
  private RenderingType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private RenderingType(String swigName, RenderingType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static RenderingType[] swigValues = { RENDERING_GLES1, RENDERING_VES };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
