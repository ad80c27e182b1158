/*
 * Holds 16 named constants with integer codes 0 to 15 in declaration order, and converts between a
 * constant, its code and its identifier string. It uses the same
 * counter-during-class-initialization and indexed-array scheme as EventModificationPlanKey.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class EventObjectDetectionKey {
  /**
   * TakeAIShot gets code 0 and each following line one more, so ObjectType is 13 and
   * ObjectDimension is 14. Reordering these lines renumbers them.
   */
  public final static EventObjectDetectionKey EventObjectDetectionKey_TakeAIShot = new EventObjectDetectionKey("EventObjectDetectionKey_TakeAIShot");
  public final static EventObjectDetectionKey EventObjectDetectionKey_SelectSubType = new EventObjectDetectionKey("EventObjectDetectionKey_SelectSubType");
  public final static EventObjectDetectionKey EventObjectDetectionKey_SelectType = new EventObjectDetectionKey("EventObjectDetectionKey_SelectType");
  public final static EventObjectDetectionKey EventObjectDetectionKey_DestroyWallItem = new EventObjectDetectionKey("EventObjectDetectionKey_DestroyWallItem");
  public final static EventObjectDetectionKey EventObjectDetectionKey_CancelWallItem = new EventObjectDetectionKey("EventObjectDetectionKey_CancelWallItem");
  public final static EventObjectDetectionKey EventObjectDetectionKey_CreateManualWallItem = new EventObjectDetectionKey("EventObjectDetectionKey_CreateManualWallItem");
  public final static EventObjectDetectionKey EventObjectDetectionKey_WallItemConfirmed = new EventObjectDetectionKey("EventObjectDetectionKey_WallItemConfirmed");
  public final static EventObjectDetectionKey EventObjectDetectionKey_ModeStatusChanged = new EventObjectDetectionKey("EventObjectDetectionKey_ModeStatusChanged");
  public final static EventObjectDetectionKey EventObjectDetectionKey_PictureUploadStatusChanged = new EventObjectDetectionKey("EventObjectDetectionKey_PictureUploadStatusChanged");
  public final static EventObjectDetectionKey EventObjectDetectionKey_PictureUUID = new EventObjectDetectionKey("EventObjectDetectionKey_PictureUUID");
  public final static EventObjectDetectionKey EventObjectDetectionKey_PictureOrientation = new EventObjectDetectionKey("EventObjectDetectionKey_PictureOrientation");
  public final static EventObjectDetectionKey EventObjectDetectionKey_DistanceToWall = new EventObjectDetectionKey("EventObjectDetectionKey_DistanceToWall");
  public final static EventObjectDetectionKey EventObjectDetectionKey_AngleToWall = new EventObjectDetectionKey("EventObjectDetectionKey_AngleToWall");
  public final static EventObjectDetectionKey EventObjectDetectionKey_ObjectType = new EventObjectDetectionKey("EventObjectDetectionKey_ObjectType");
  public final static EventObjectDetectionKey EventObjectDetectionKey_ObjectDimension = new EventObjectDetectionKey("EventObjectDetectionKey_ObjectDimension");
  /**
   * Code 15, equal to the number of constants declared before it.
   */
  public final static EventObjectDetectionKey EventObjectDetectionKey_Count = new EventObjectDetectionKey("EventObjectDetectionKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Code 7 returns ModeStatusChanged straight from its array slot. A code of 16, or any negative
   * code, falls through the scan and throws IllegalArgumentException.
   */
  public static EventObjectDetectionKey swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Only needed when a constant's code differs from its array index, as the two-argument
    // constructors below can cause.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventObjectDetectionKey.class + " with value " + swigValue);
  }

  private EventObjectDetectionKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit code, and a later one-argument constant continues from that code plus one.
   */
  private EventObjectDetectionKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's code so both names share it; lookup then yields the one earlier in
   * the array.
   */
  private EventObjectDetectionKey(String swigName, EventObjectDetectionKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here must match the codes above so that index k holds code k, and the array must
   * also follow the constants it names.
   */
  private static EventObjectDetectionKey[] swigValues = { EventObjectDetectionKey_TakeAIShot, EventObjectDetectionKey_SelectSubType, EventObjectDetectionKey_SelectType, EventObjectDetectionKey_DestroyWallItem, EventObjectDetectionKey_CancelWallItem, EventObjectDetectionKey_CreateManualWallItem, EventObjectDetectionKey_WallItemConfirmed, EventObjectDetectionKey_ModeStatusChanged, EventObjectDetectionKey_PictureUploadStatusChanged, EventObjectDetectionKey_PictureUUID, EventObjectDetectionKey_PictureOrientation, EventObjectDetectionKey_DistanceToWall, EventObjectDetectionKey_AngleToWall, EventObjectDetectionKey_ObjectType, EventObjectDetectionKey_ObjectDimension, EventObjectDetectionKey_Count };
  /**
   * This still holds its default 0 while the constants above are built, because this initializer
   * runs after them. It then resets the counter from 16 to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
