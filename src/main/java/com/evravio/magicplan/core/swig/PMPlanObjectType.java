/*
 * Type-safe constants for plan object kinds, each carrying a name and an int code assigned in
 * declaration order: None 0, Compass 1, Dimension 2, Annotation 3, Count 4. swigToEnum turns a
 * native code back into its constant.
 */
package com.evravio.magicplan.core.swig;

public final class PMPlanObjectType {
  public static final PMPlanObjectType PMPlanObjectTypeNone = new PMPlanObjectType("PMPlanObjectTypeNone");
  public static final PMPlanObjectType PMPlanObjectTypeCompass = new PMPlanObjectType("PMPlanObjectTypeCompass");
  public static final PMPlanObjectType PMPlanObjectTypeDimension = new PMPlanObjectType("PMPlanObjectTypeDimension");
  public static final PMPlanObjectType PMPlanObjectTypeAnnotation = new PMPlanObjectType("PMPlanObjectTypeAnnotation");
  public static final PMPlanObjectType PMPlanObjectTypeCount = new PMPlanObjectType("PMPlanObjectTypeCount");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static PMPlanObjectType swigToEnum(int swigValue) {
    // Each code here equals its index, so a valid code like 3 returns swigValues[3], Annotation,
    // without scanning; the loop covers codes that differ from their index, and anything else,
    // such as -1 or 5, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PMPlanObjectType.class + " with value " + swigValue);
  }

  private PMPlanObjectType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PMPlanObjectType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Makes the next constant built with the one-argument constructor take the code after this
    // one.
    swigNext = swigValue+1;
  }

  private PMPlanObjectType(String swigName, PMPlanObjectType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PMPlanObjectType[] swigValues = { PMPlanObjectTypeNone, PMPlanObjectTypeCompass, PMPlanObjectTypeDimension, PMPlanObjectTypeAnnotation, PMPlanObjectTypeCount };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
