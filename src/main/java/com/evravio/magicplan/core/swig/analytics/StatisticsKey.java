/*
 * Enum-style set of sixteen statistics keys, each holding a string name and an int code. A shared
 * counter gives the codes in declaration order, Status 0 through Count 15. swigValue() exposes the
 * code, swigToEnum maps a code back through the swigValues table, and toString returns the name.
 */
package com.evravio.magicplan.core.swig.analytics;

/**
 * These constants are built during class initialization, before the swigNext initializer further
 * down runs, so the counter starts from the int default of 0; reordering these lines renumbers the
 * keys.
 */
public final class StatisticsKey {  public final static StatisticsKey StatisticsKey_Status = new StatisticsKey("StatisticsKey_Status");
  public final static StatisticsKey StatisticsKey_CreationDate = new StatisticsKey("StatisticsKey_CreationDate");
  public final static StatisticsKey StatisticsKey_LastInspectionDate = new StatisticsKey("StatisticsKey_LastInspectionDate");
  public final static StatisticsKey StatisticsKey_LastModificationDate = new StatisticsKey("StatisticsKey_LastModificationDate");
  public final static StatisticsKey StatisticsKey_Removed = new StatisticsKey("StatisticsKey_Removed");
  public final static StatisticsKey StatisticsKey_SimpleRooms = new StatisticsKey("StatisticsKey_SimpleRooms");
  public final static StatisticsKey StatisticsKey_IntermediateRooms = new StatisticsKey("StatisticsKey_IntermediateRooms");
  public final static StatisticsKey StatisticsKey_ComplexRooms = new StatisticsKey("StatisticsKey_ComplexRooms");
  public final static StatisticsKey StatisticsKey_Captured = new StatisticsKey("StatisticsKey_Captured");
  public final static StatisticsKey StatisticsKey_Drawn = new StatisticsKey("StatisticsKey_Drawn");
  public final static StatisticsKey StatisticsKey_Filled = new StatisticsKey("StatisticsKey_Filled");
  public final static StatisticsKey StatisticsKey_Walls = new StatisticsKey("StatisticsKey_Walls");
  public final static StatisticsKey StatisticsKey_WallsLocked = new StatisticsKey("StatisticsKey_WallsLocked");
  public final static StatisticsKey StatisticsKey_WallsLockedWithLaser = new StatisticsKey("StatisticsKey_WallsLockedWithLaser");
  public final static StatisticsKey StatisticsKey_Photos = new StatisticsKey("StatisticsKey_Photos");
  public final static StatisticsKey StatisticsKey_Count = new StatisticsKey("StatisticsKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static StatisticsKey swigToEnum(int swigValue) {
    // Fast path: while codes run contiguously from 0, the code equals the array index, so 5
    // returns swigValues[5], StatisticsKey_SimpleRooms; the range checks keep negatives and values
    // of 16 or more from indexing out of bounds.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for codes that do not match their index; a value found nowhere, such as 16 or
    // -1, falls through to the exception.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + StatisticsKey.class + " with value " + swigValue);
  }

  /**
   * Takes the current counter value and advances it, which numbers the constants above in order.
   */
  private StatisticsKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Pins an explicit code, and any counter-numbered constant after it continues from that code
   * plus one.
   */
  private StatisticsKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private StatisticsKey(String swigName, StatisticsKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Holds the constants in code order, which lets the fast path in swigToEnum index directly by
   * code.
   */
  private static StatisticsKey[] swigValues = { StatisticsKey_Status, StatisticsKey_CreationDate, StatisticsKey_LastInspectionDate, StatisticsKey_LastModificationDate, StatisticsKey_Removed, StatisticsKey_SimpleRooms, StatisticsKey_IntermediateRooms, StatisticsKey_ComplexRooms, StatisticsKey_Captured, StatisticsKey_Drawn, StatisticsKey_Filled, StatisticsKey_Walls, StatisticsKey_WallsLocked, StatisticsKey_WallsLockedWithLaser, StatisticsKey_Photos, StatisticsKey_Count };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
