/*
 * Enum-like class for eight button kinds, numbered 0 to 7 in declaration order through swigNext,
 * with swigValue() giving the number sent to native code and swigToEnum returning the shared
 * constant for a number.
 */
package com.evravio.magicplan.core.swig;

public final class FieldButtonType {
  /**
   * swigNext still holds its default 0 when these initializers run, since its own initializer
   * comes later, so Action is 0 and Link is 7.
   */
  public final static FieldButtonType FieldButtonType_Action = new FieldButtonType("FieldButtonType_Action");
  public final static FieldButtonType FieldButtonType_Delete = new FieldButtonType("FieldButtonType_Delete");
  public final static FieldButtonType FieldButtonType_Accessory = new FieldButtonType("FieldButtonType_Accessory");
  public final static FieldButtonType FieldButtonType_Add = new FieldButtonType("FieldButtonType_Add");
  public final static FieldButtonType FieldButtonType_Edit = new FieldButtonType("FieldButtonType_Edit");
  public final static FieldButtonType FieldButtonType_LabelButton = new FieldButtonType("FieldButtonType_LabelButton");
  public final static FieldButtonType FieldButtonType_LeftAlignButton = new FieldButtonType("FieldButtonType_LeftAlignButton");
  public final static FieldButtonType FieldButtonType_Link = new FieldButtonType("FieldButtonType_Link");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static FieldButtonType swigToEnum(int swigValue) {
    // With sequential values every valid number takes this index path; for example 4 returns
    // FieldButtonType_Edit directly.
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for numbers outside 0 to 7, such as 8 or -1, because the scan finds no match.
    throw new IllegalArgumentException("No enum " + FieldButtonType.class + " with value " + swigValue);
  }

  private FieldButtonType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private FieldButtonType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FieldButtonType(String swigName, FieldButtonType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order must match the numbering for the index fast path to succeed.
   */
  private static FieldButtonType[] swigValues = { FieldButtonType_Action, FieldButtonType_Delete, FieldButtonType_Accessory, FieldButtonType_Add, FieldButtonType_Edit, FieldButtonType_LabelButton, FieldButtonType_LeftAlignButton, FieldButtonType_Link };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
