/*
 * Enumerates furniture kinds as fixed constants whose integer codes mirror the native enum, and
 * turns codes back into constants with swigToEnum. Codes run from 0 for FurnitureTypeNone to 21
 * for FurnitureTypeCount, which therefore equals the number of kinds declared before it.
 */
package com.evravio.magicplan.core.swig;

public final class FurnitureType {
  public final static FurnitureType FurnitureTypeNone = new FurnitureType("FurnitureTypeNone");
  public final static FurnitureType FurnitureTypeStraightStaircase = new FurnitureType("FurnitureTypeStraightStaircase");
  public final static FurnitureType FurnitureTypeCornerLanding = new FurnitureType("FurnitureTypeCornerLanding");
  public final static FurnitureType FurnitureTypePillar = new FurnitureType("FurnitureTypePillar");
  public final static FurnitureType FurnitureTypeFurnace = new FurnitureType("FurnitureTypeFurnace");
  public final static FurnitureType FurnitureTypeOilTank = new FurnitureType("FurnitureTypeOilTank");
  public final static FurnitureType FurnitureTypeWaterTank = new FurnitureType("FurnitureTypeWaterTank");
  public final static FurnitureType FurnitureTypeRefrigerator = new FurnitureType("FurnitureTypeRefrigerator");
  public final static FurnitureType FurnitureTypeOven = new FurnitureType("FurnitureTypeOven");
  public final static FurnitureType FurnitureTypeBathroomSink = new FurnitureType("FurnitureTypeBathroomSink");
  public final static FurnitureType FurnitureTypeKitchenSink = new FurnitureType("FurnitureTypeKitchenSink");
  public final static FurnitureType FurnitureTypeWasher = new FurnitureType("FurnitureTypeWasher");
  public final static FurnitureType FurnitureTypeDryer = new FurnitureType("FurnitureTypeDryer");
  public final static FurnitureType FurnitureTypeCounter = new FurnitureType("FurnitureTypeCounter");
  public final static FurnitureType FurnitureTypeToilet = new FurnitureType("FurnitureTypeToilet");
  public final static FurnitureType FurnitureTypeShower = new FurnitureType("FurnitureTypeShower");
  public final static FurnitureType FurnitureTypeBath = new FurnitureType("FurnitureTypeBath");
  public final static FurnitureType FurnitureTypeTable = new FurnitureType("FurnitureTypeTable");
  public final static FurnitureType FurnitureTypeSeat = new FurnitureType("FurnitureTypeSeat");
  public final static FurnitureType FurnitureTypeChair = new FurnitureType("FurnitureTypeChair");
  public final static FurnitureType FurnitureTypeBed = new FurnitureType("FurnitureTypeBed");
  /**
   * Last constant, code 21; it counts the kinds above it rather than naming a furniture kind.
   */
  public final static FurnitureType FurnitureTypeCount = new FurnitureType("FurnitureTypeCount");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Fast path: when the array slot at the code holds a constant with that same code, as 20 gives
   * FurnitureTypeBed, it is returned directly. Otherwise every constant is scanned, and a code
   * with no match, such as 22 or -1, raises IllegalArgumentException.
   */
  public static FurnitureType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FurnitureType.class + " with value " + swigValue);
  }

  private FurnitureType(String swigName) {
    this.swigName = swigName;
    // Static fields initialise in textual order, so the constants run this while swigNext still
    // has its default 0; the later swigNext = 0 initialiser only resets the counter after all 22
    // codes are assigned.
    this.swigValue = swigNext++;
  }

  private FurnitureType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // The explicit-code constructors restart numbering, so a constant declared after one with code
    // n would get n+1.
    swigNext = swigValue+1;
  }

  private FurnitureType(String swigName, FurnitureType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order must match the codes for the fast path in swigToEnum to hit; a mismatch only falls
   * back to the linear scan.
   */
  private static FurnitureType[] swigValues = { FurnitureTypeNone, FurnitureTypeStraightStaircase, FurnitureTypeCornerLanding, FurnitureTypePillar, FurnitureTypeFurnace, FurnitureTypeOilTank, FurnitureTypeWaterTank, FurnitureTypeRefrigerator, FurnitureTypeOven, FurnitureTypeBathroomSink, FurnitureTypeKitchenSink, FurnitureTypeWasher, FurnitureTypeDryer, FurnitureTypeCounter, FurnitureTypeToilet, FurnitureTypeShower, FurnitureTypeBath, FurnitureTypeTable, FurnitureTypeSeat, FurnitureTypeChair, FurnitureTypeBed, FurnitureTypeCount };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
