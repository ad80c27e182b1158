/*
 * Represents the four kinds of wall item as constants whose codes follow declaration order.
 * swigValue and swigToEnum convert between a constant and its code in each direction.
 */
package com.evravio.magicplan.core.swig;

public final class WallItemType {
  /**
   * Codes come from swigNext++ before swigNext's initializer runs, so counting begins at the
   * default 0: None gets 0, Door 1, Window 2 and WideOpening 3.
   */
  public final static WallItemType WallItemTypeNone = new WallItemType("WallItemTypeNone");
  public final static WallItemType WallItemTypeDoor = new WallItemType("WallItemTypeDoor");
  public final static WallItemType WallItemTypeWindow = new WallItemType("WallItemTypeWindow");
  public final static WallItemType WallItemTypeWideOpening = new WallItemType("WallItemTypeWideOpening");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code from 0 to 3 is found directly by index. Any other code also misses the fallback scan
   * and throws IllegalArgumentException.
   */
  public static WallItemType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + WallItemType.class + " with value " + swigValue);
  }

  private WallItemType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private WallItemType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private WallItemType(String swigName, WallItemType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in code order, so each constant sits at the index equal to its code.
   */
  private static WallItemType[] swigValues = { WallItemTypeNone, WallItemTypeDoor, WallItemTypeWindow, WallItemTypeWideOpening };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
