/*
 * A type-safe enumeration of which dimension a size applies to, converted to and from ints for
 * native calls through swigValue() and swigToEnum.
 */
package com.evravio.magicplan.sdk.swig;

public final class SetSizeType {
  /**
   * Only NoneSpecified reads its number from swigJNI; the three constants below continue from it.
   * For example, NoneSpecified 0 gives Width 1, Depth 2 and Height 3.
   */
  public final static SetSizeType SetSizeType_NoneSpecified = new SetSizeType("SetSizeType_NoneSpecified", swigJNI.SetSizeType_NoneSpecified_get());
  public final static SetSizeType SetSizeType_Width = new SetSizeType("SetSizeType_Width");
  public final static SetSizeType SetSizeType_Depth = new SetSizeType("SetSizeType_Depth");
  public final static SetSizeType SetSizeType_Height = new SetSizeType("SetSizeType_Height");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When the values equal their positions, the first check answers. Otherwise the scan finds the
   * match, and a value that no constant holds throws.
   */
  public static SetSizeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SetSizeType.class + " with value " + swigValue);
  }

  private SetSizeType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SetSizeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SetSizeType(String swigName, SetSizeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SetSizeType[] swigValues = { SetSizeType_NoneSpecified, SetSizeType_Width, SetSizeType_Depth, SetSizeType_Height };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
