/*
 * A type-safe enumeration of plan types for native calls. The first three constants take their
 * numbers from swigJNI, and swigToEnum maps a number back to a constant or throws for an unknown
 * one.
 */
package com.evravio.magicplan.sdk.swig;

public final class PMPlanType {
  public static final PMPlanType PMPlanTypeNone = new PMPlanType("PMPlanTypeNone", swigJNI.PMPlanTypeNone_get());
  public static final PMPlanType PMPlanTypeResidential = new PMPlanType("PMPlanTypeResidential", swigJNI.PMPlanTypeResidential_get());
  public static final PMPlanType PMPlanTypeCommercial = new PMPlanType("PMPlanTypeCommercial", swigJNI.PMPlanTypeCommercial_get());
  /**
   * Takes swigNext, which the Commercial constructor has just set to its value plus one. For
   * example, Commercial read as 2 makes Count 3.
   */
  public static final PMPlanType PMPlanTypeCount = new PMPlanType("PMPlanTypeCount");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * An in-range value whose slot holds it returns directly; otherwise the array is scanned, so
   * values that differ from their position still resolve.
   */
  public static PMPlanType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PMPlanType.class + " with value " + swigValue);
  }

  private PMPlanType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PMPlanType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PMPlanType(String swigName, PMPlanType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PMPlanType[] swigValues = { PMPlanTypeNone, PMPlanTypeResidential, PMPlanTypeCommercial, PMPlanTypeCount };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
