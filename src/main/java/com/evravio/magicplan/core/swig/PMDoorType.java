/*
 * Defines a fixed set of door type constants as a class-based enum. Each constant carries a name
 * returned by toString() and an int from swigValue() that is passed to native code. swigToEnum
 * maps an int back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class PMDoorType {
  /**
   * The one-argument constructor numbers constants in declaration order, so PMDoorTypeNone is 0
   * and PMDoorTypeCount, the fourteenth, is 13.
   */
  public final static PMDoorType PMDoorTypeNone = new PMDoorType("PMDoorTypeNone");
  public final static PMDoorType PMDoorTypeOpening = new PMDoorType("PMDoorTypeOpening");
  public final static PMDoorType PMDoorTypeHinged = new PMDoorType("PMDoorTypeHinged");
  public final static PMDoorType PMDoorTypeSwing = new PMDoorType("PMDoorTypeSwing");
  public final static PMDoorType PMDoorTypeDoubleHinged = new PMDoorType("PMDoorTypeDoubleHinged");
  public final static PMDoorType PMDoorTypeUneven = new PMDoorType("PMDoorTypeUneven");
  public final static PMDoorType PMDoorTypeOpposing = new PMDoorType("PMDoorTypeOpposing");
  public final static PMDoorType PMDoorTypePocket = new PMDoorType("PMDoorTypePocket");
  public final static PMDoorType PMDoorTypeDoubleSliding = new PMDoorType("PMDoorTypeDoubleSliding");
  public final static PMDoorType PMDoorTypeByPass = new PMDoorType("PMDoorTypeByPass");
  public final static PMDoorType PMDoorTypeSlidingGlass = new PMDoorType("PMDoorTypeSlidingGlass");
  public final static PMDoorType PMDoorTypeFolding = new PMDoorType("PMDoorTypeFolding");
  public final static PMDoorType PMDoorTypeDoubleFolding = new PMDoorType("PMDoorTypeDoubleFolding");
  public final static PMDoorType PMDoorTypeCount = new PMDoorType("PMDoorTypeCount");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Since values equal array indexes, swigToEnum(3) checks swigValues[3], finds PMDoorTypeSwing
   * with value 3 and returns it. 14 or a negative value fails both the fast path and the scan and
   * throws IllegalArgumentException.
   */
  public static PMDoorType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PMDoorType.class + " with value " + swigValue);
  }

  private PMDoorType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PMDoorType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PMDoorType(String swigName, PMDoorType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static PMDoorType[] swigValues = { PMDoorTypeNone, PMDoorTypeOpening, PMDoorTypeHinged, PMDoorTypeSwing, PMDoorTypeDoubleHinged, PMDoorTypeUneven, PMDoorTypeOpposing, PMDoorTypePocket, PMDoorTypeDoubleSliding, PMDoorTypeByPass, PMDoorTypeSlidingGlass, PMDoorTypeFolding, PMDoorTypeDoubleFolding, PMDoorTypeCount };
  /**
   * Static fields initialize in textual order, so the constants above were numbered while swigNext
   * still held its default 0; this line then sets it to 0 again.
   */
  private static int swigNext = 0;
}
