/*
 * Defines four filtering contexts as a typesafe enumeration, numbered 0 to 3 in declaration order
 * from EstimatorContext to WallElevationContext. swigToEnum turns such a code back into its
 * constant, and swigValue() returns the code for passing the other way.
 */
package com.evravio.magicplan.core.swig;

public final class FilteringContext {
  public final static FilteringContext EstimatorContext = new FilteringContext("EstimatorContext");
  public final static FilteringContext FloorContext = new FilteringContext("FloorContext");
  public final static FilteringContext RoomContext = new FilteringContext("RoomContext");
  public final static FilteringContext WallElevationContext = new FilteringContext("WallElevationContext");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 3 hit the direct index into swigValues. Any other code falls through the scan and
   * raises IllegalArgumentException, so a code outside the set never yields null.
   */
  public static FilteringContext swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FilteringContext.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FilteringContext(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private FilteringContext(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FilteringContext(String swigName, FilteringContext swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * The order must follow the codes, since the fast path in swigToEnum uses each constant's code
   * as its index.
   */
  private static FilteringContext[] swigValues = { EstimatorContext, FloorContext, RoomContext, WallElevationContext };
  private static int swigNext = 0;
}
