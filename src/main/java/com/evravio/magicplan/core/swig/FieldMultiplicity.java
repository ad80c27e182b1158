/*
 * Maps field multiplicity between Java constants and native integers: Single, OneOrPlus and
 * ZeroOrPlus get 0, 1 and 2 in declaration order, and swigToEnum converts back, throwing
 * IllegalArgumentException for any other number.
 */
package com.evravio.magicplan.core.swig;

public final class FieldMultiplicity {
  public final static FieldMultiplicity FieldMultiplicity_Single = new FieldMultiplicity("FieldMultiplicity_Single");
  public final static FieldMultiplicity FieldMultiplicity_OneOrPlus = new FieldMultiplicity("FieldMultiplicity_OneOrPlus");
  public final static FieldMultiplicity FieldMultiplicity_ZeroOrPlus = new FieldMultiplicity("FieldMultiplicity_ZeroOrPlus");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static FieldMultiplicity swigToEnum(int swigValue) {
    // With sequential numbering, 2 indexes straight to FieldMultiplicity_ZeroOrPlus; the loop
    // below only matters for numbers not at their own index.
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FieldMultiplicity.class + " with value " + swigValue);
  }

  private FieldMultiplicity(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private FieldMultiplicity(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FieldMultiplicity(String swigName, FieldMultiplicity swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Initialized after the constants, so it holds the instances rather than nulls, and their
   * positions match their numbers.
   */
  private static FieldMultiplicity[] swigValues = { FieldMultiplicity_Single, FieldMultiplicity_OneOrPlus, FieldMultiplicity_ZeroOrPlus };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
