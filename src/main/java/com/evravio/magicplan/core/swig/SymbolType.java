/*
 * Represents a fixed set of symbol kinds as constants whose integer codes are read from native
 * code when the class loads, and maps between those codes and the Java objects. Each constant
 * carries a name for toString and a code for swigValue. swigToEnum turns a code received from a
 * native call back into the matching constant.
 */
package com.evravio.magicplan.core.swig;

public final class SymbolType {
  /**
   * Constants are built in declaration order through the two-argument constructor. Each code is
   * whatever the native getter returns, and nothing here assumes the codes are consecutive.
   */
  public final static SymbolType SymbolTypeNone = new SymbolType("SymbolTypeNone", swigJNI.SymbolTypeNone_get());
  public final static SymbolType SymbolTypeRoom = new SymbolType("SymbolTypeRoom", swigJNI.SymbolTypeRoom_get());
  public final static SymbolType SymbolTypeWall = new SymbolType("SymbolTypeWall", swigJNI.SymbolTypeWall_get());
  public final static SymbolType SymbolTypeFloor = new SymbolType("SymbolTypeFloor", swigJNI.SymbolTypeFloor_get());
  public final static SymbolType SymbolTypeWire = new SymbolType("SymbolTypeWire", swigJNI.SymbolTypeWire_get());
  public final static SymbolType SymbolTypeRoll = new SymbolType("SymbolTypeRoll", swigJNI.SymbolTypeRoll_get());
  public final static SymbolType SymbolTypeCatalog = new SymbolType("SymbolTypeCatalog", swigJNI.SymbolTypeCatalog_get());
  public final static SymbolType SymbolTypeTiles = new SymbolType("SymbolTypeTiles", swigJNI.SymbolTypeTiles_get());
  public final static SymbolType SymbolTypeInternal = new SymbolType("SymbolTypeInternal", swigJNI.SymbolTypeInternal_get());
  public final static SymbolType SymbolTypeLandSurvey = new SymbolType("SymbolTypeLandSurvey", swigJNI.SymbolTypeLandSurvey_get());
  public final static SymbolType SymbolTypePolygon = new SymbolType("SymbolTypePolygon", swigJNI.SymbolTypePolygon_get());
  public final static SymbolType SymbolTypeModuleTask = new SymbolType("SymbolTypeModuleTask", swigJNI.SymbolTypeModuleTask_get());
  public final static SymbolType SymbolTypePlan = new SymbolType("SymbolTypePlan", swigJNI.SymbolTypePlan_get());
  public final static SymbolType SymbolTypeModule = new SymbolType("SymbolTypeModule", swigJNI.SymbolTypeModule_get());
  public final static SymbolType SymbolTypeAll = new SymbolType("SymbolTypeAll", swigJNI.SymbolTypeAll_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot at the code's own index first, which hits when a code equals its
   * position. Otherwise it scans every entry, and throws IllegalArgumentException for a code that
   * no constant carries, including any negative code.
   */
  public static SymbolType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SymbolType.class + " with value " + swigValue);
  }

  /**
   * Assigns the code after the previous constant's, so a constant declared after one with code 5
   * would get 6.
   */
  private SymbolType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SymbolType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another constant's code and moves the counter past it.
   */
  private SymbolType(String swigName, SymbolType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Filled after the constants above, in the same order, so swigToEnum's index shortcut works only
   * where a constant's code equals its position.
   */
  private static SymbolType[] swigValues = { SymbolTypeNone, SymbolTypeRoom, SymbolTypeWall, SymbolTypeFloor, SymbolTypeWire, SymbolTypeRoll, SymbolTypeCatalog, SymbolTypeTiles, SymbolTypeInternal, SymbolTypeLandSurvey, SymbolTypePolygon, SymbolTypeModuleTask, SymbolTypePlan, SymbolTypeModule, SymbolTypeAll };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
