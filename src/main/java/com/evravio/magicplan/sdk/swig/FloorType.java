/*
 * Emulates an enum whose constants carry integer codes shared with native code. Constants built
 * with a value take it from a swigJNI getter, while those built with only a name take the previous
 * constant's code plus one through the static counter swigNext. Static initializers run in textual
 * order, so the constants are created first. After that, swigValues lists them in declaration
 * order and swigNext is set back to 0. swigToEnum maps a code back to its constant, and toString
 * yields the constant's name.
 */
package com.evravio.magicplan.sdk.swig;

public final class FloorType {
  public final static FloorType FloorTypeNone = new FloorType("FloorTypeNone", swigJNI.FloorTypeNone_get());
  public final static FloorType FloorTypeHigherGround = new FloorType("FloorTypeHigherGround", swigJNI.FloorTypeHigherGround_get());
  public final static FloorType FloorTypeSemiBasement = new FloorType("FloorTypeSemiBasement", swigJNI.FloorTypeSemiBasement_get());
  public final static FloorType FloorTypeMinus5 = new FloorType("FloorTypeMinus5", swigJNI.FloorTypeMinus5_get());
  public final static FloorType FloorTypeMinus4 = new FloorType("FloorTypeMinus4", swigJNI.FloorTypeMinus4_get());
  public final static FloorType FloorTypeMinus3 = new FloorType("FloorTypeMinus3", swigJNI.FloorTypeMinus3_get());
  public final static FloorType FloorTypeMinus2 = new FloorType("FloorTypeMinus2", swigJNI.FloorTypeMinus2_get());
  public final static FloorType FloorTypeBasement = new FloorType("FloorTypeBasement", swigJNI.FloorTypeBasement_get());
  public final static FloorType FloorTypeGround = new FloorType("FloorTypeGround", swigJNI.FloorTypeGround_get());
  public final static FloorType FloorType1 = new FloorType("FloorType1", swigJNI.FloorType1_get());
  /**
   * Takes FloorType1's native code plus one; each following name-only constant adds one more, so
   * if FloorType1 had code v, FloorType50 gets v + 49.
   */
  public final static FloorType FloorType2 = new FloorType("FloorType2");
  public final static FloorType FloorType3 = new FloorType("FloorType3");
  public final static FloorType FloorType4 = new FloorType("FloorType4");
  public final static FloorType FloorType5 = new FloorType("FloorType5");
  public final static FloorType FloorType6 = new FloorType("FloorType6");
  public final static FloorType FloorType7 = new FloorType("FloorType7");
  public final static FloorType FloorType8 = new FloorType("FloorType8");
  public final static FloorType FloorType9 = new FloorType("FloorType9");
  public final static FloorType FloorType10 = new FloorType("FloorType10");
  public final static FloorType FloorType11 = new FloorType("FloorType11");
  public final static FloorType FloorType12 = new FloorType("FloorType12");
  public final static FloorType FloorType13 = new FloorType("FloorType13");
  public final static FloorType FloorType14 = new FloorType("FloorType14");
  public final static FloorType FloorType15 = new FloorType("FloorType15");
  public final static FloorType FloorType16 = new FloorType("FloorType16");
  public final static FloorType FloorType17 = new FloorType("FloorType17");
  public final static FloorType FloorType18 = new FloorType("FloorType18");
  public final static FloorType FloorType19 = new FloorType("FloorType19");
  public final static FloorType FloorType20 = new FloorType("FloorType20");
  public final static FloorType FloorType21 = new FloorType("FloorType21");
  public final static FloorType FloorType22 = new FloorType("FloorType22");
  public final static FloorType FloorType23 = new FloorType("FloorType23");
  public final static FloorType FloorType24 = new FloorType("FloorType24");
  public final static FloorType FloorType25 = new FloorType("FloorType25");
  public final static FloorType FloorType26 = new FloorType("FloorType26");
  public final static FloorType FloorType27 = new FloorType("FloorType27");
  public final static FloorType FloorType28 = new FloorType("FloorType28");
  public final static FloorType FloorType29 = new FloorType("FloorType29");
  public final static FloorType FloorType30 = new FloorType("FloorType30");
  public final static FloorType FloorType31 = new FloorType("FloorType31");
  public final static FloorType FloorType32 = new FloorType("FloorType32");
  public final static FloorType FloorType33 = new FloorType("FloorType33");
  public final static FloorType FloorType34 = new FloorType("FloorType34");
  public final static FloorType FloorType35 = new FloorType("FloorType35");
  public final static FloorType FloorType36 = new FloorType("FloorType36");
  public final static FloorType FloorType37 = new FloorType("FloorType37");
  public final static FloorType FloorType38 = new FloorType("FloorType38");
  public final static FloorType FloorType39 = new FloorType("FloorType39");
  public final static FloorType FloorType40 = new FloorType("FloorType40");
  public final static FloorType FloorType41 = new FloorType("FloorType41");
  public final static FloorType FloorType42 = new FloorType("FloorType42");
  public final static FloorType FloorType43 = new FloorType("FloorType43");
  public final static FloorType FloorType44 = new FloorType("FloorType44");
  public final static FloorType FloorType45 = new FloorType("FloorType45");
  public final static FloorType FloorType46 = new FloorType("FloorType46");
  public final static FloorType FloorType47 = new FloorType("FloorType47");
  public final static FloorType FloorType48 = new FloorType("FloorType48");
  public final static FloorType FloorType49 = new FloorType("FloorType49");
  public final static FloorType FloorType50 = new FloorType("FloorType50");
  /**
   * Code comes from native code again, and this resets swigNext so the next name-only constant
   * counts on from it.
   */
  public final static FloorType FloorTypeRoof = new FloorType("FloorTypeRoof", swigJNI.FloorTypeRoof_get());
  public final static FloorType FloorTypeLandSurvey = new FloorType("FloorTypeLandSurvey", swigJNI.FloorTypeLandSurvey_get());
  /**
   * Name-only, so its code is FloorTypeLandSurvey's code plus one.
   */
  public final static FloorType FloorTypeCount = new FloorType("FloorTypeCount");

  /**
   * Returns the integer code shared with native code, as assigned at construction.
   */
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static FloorType swigToEnum(int swigValue) {
    // Fast path: when codes match array positions, the constant sits at its own index, and the
    // bounds check keeps a negative or too-large code from indexing the array. For example, code 4
    // returns swigValues[4] at once if that constant's code is 4.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Otherwise scan every constant, which covers codes that do not equal their index; a code no
    // constant carries ends in IllegalArgumentException.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FloorType.class + " with value " + swigValue);
  }

  /**
   * Name-only constructor: assigns the current counter and advances it. It relies on the preceding
   * constructor having set swigNext, since that field's own initializer runs only after every
   * constant.
   */
  @SuppressWarnings("unused")
  private FloorType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Explicit-code constructor: stores the code and points the counter one past it for any
   * name-only constant that follows.
   */
  @SuppressWarnings("unused")
  private FloorType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Alias constructor: reuses another constant's code and sets the counter one past it.
   */
  @SuppressWarnings("unused")
  private FloorType(String swigName, FloorType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Lists constants in declaration order; swigToEnum searches it, and its index equals a
   * constant's code only where the codes run from 0 without gaps.
   */
  private static FloorType[] swigValues = { FloorTypeNone, FloorTypeHigherGround, FloorTypeSemiBasement, FloorTypeMinus5, FloorTypeMinus4, FloorTypeMinus3, FloorTypeMinus2, FloorTypeBasement, FloorTypeGround, FloorType1, FloorType2, FloorType3, FloorType4, FloorType5, FloorType6, FloorType7, FloorType8, FloorType9, FloorType10, FloorType11, FloorType12, FloorType13, FloorType14, FloorType15, FloorType16, FloorType17, FloorType18, FloorType19, FloorType20, FloorType21, FloorType22, FloorType23, FloorType24, FloorType25, FloorType26, FloorType27, FloorType28, FloorType29, FloorType30, FloorType31, FloorType32, FloorType33, FloorType34, FloorType35, FloorType36, FloorType37, FloorType38, FloorType39, FloorType40, FloorType41, FloorType42, FloorType43, FloorType44, FloorType45, FloorType46, FloorType47, FloorType48, FloorType49, FloorType50, FloorTypeRoof, FloorTypeLandSurvey, FloorTypeCount };
  /**
   * Runs after every constant above is built, so resetting to 0 does not change any code already
   * assigned.
   */
  private static int swigNext = 0;
}
