/*
 * Defines a fixed set of named constants, each pairing an identifier string with a sequential
 * integer code, and converts between constants and codes in both directions. During class
 * initialization, a shared static counter assigns codes 0 to 68 in declaration order. A static
 * array lists the same constants in the same order, so a code can be turned back into its constant
 * by direct indexing. Callers get a code with swigValue(), the text with toString(), and a
 * constant from a code with swigToEnum(), which throws for any code that no constant holds.
 */
package com.evravio.magicplan.core.swig.analytics;

/**
 * The class is final and its constructors are all private, so code outside it cannot create
 * instances beyond the constants declared here.
 */
public final class EventModificationPlanKey {
  /**
   * Each constant uses the one-argument constructor, so its code is the counter value at that
   * moment: PlanAdd gets 0, PlanOpen 1, PlanClose 2, and so on down the list. Inserting or moving
   * a line here renumbers every constant after it, which changes the meaning of any code already
   * stored or exchanged.
   */
  public final static EventModificationPlanKey EventModificationPlanKey_PlanAdd = new EventModificationPlanKey("EventModificationPlanKey_PlanAdd");
  public final static EventModificationPlanKey EventModificationPlanKey_PlanOpen = new EventModificationPlanKey("EventModificationPlanKey_PlanOpen");
  public final static EventModificationPlanKey EventModificationPlanKey_PlanClose = new EventModificationPlanKey("EventModificationPlanKey_PlanClose");
  public final static EventModificationPlanKey EventModificationPlanKey_PlanChangeId = new EventModificationPlanKey("EventModificationPlanKey_PlanChangeId");
  public final static EventModificationPlanKey EventModificationPlanKey_PlanChangeName = new EventModificationPlanKey("EventModificationPlanKey_PlanChangeName");
  public final static EventModificationPlanKey EventModificationPlanKey_PlanRemove = new EventModificationPlanKey("EventModificationPlanKey_PlanRemove");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorOpen = new EventModificationPlanKey("EventModificationPlanKey_FloorOpen");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorClose = new EventModificationPlanKey("EventModificationPlanKey_FloorClose");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorRotate = new EventModificationPlanKey("EventModificationPlanKey_FloorRotate");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorAggregation = new EventModificationPlanKey("EventModificationPlanKey_FloorAggregation");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorOpenSymbols = new EventModificationPlanKey("EventModificationPlanKey_FloorOpenSymbols");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorAddSymbol = new EventModificationPlanKey("EventModificationPlanKey_FloorAddSymbol");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorRemoveSymbol = new EventModificationPlanKey("EventModificationPlanKey_FloorRemoveSymbol");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorDuplicateSymbol = new EventModificationPlanKey("EventModificationPlanKey_FloorDuplicateSymbol");
  public final static EventModificationPlanKey EventModificationPlanKey_FloorDropSymbol = new EventModificationPlanKey("EventModificationPlanKey_FloorDropSymbol");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomOpen = new EventModificationPlanKey("EventModificationPlanKey_RoomOpen");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomClose = new EventModificationPlanKey("EventModificationPlanKey_RoomClose");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomSelect = new EventModificationPlanKey("EventModificationPlanKey_RoomSelect");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomMove = new EventModificationPlanKey("EventModificationPlanKey_RoomMove");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomRotate = new EventModificationPlanKey("EventModificationPlanKey_RoomRotate");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomCapture = new EventModificationPlanKey("EventModificationPlanKey_RoomCapture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddCapture = new EventModificationPlanKey("EventModificationPlanKey_RoomAddCapture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddSquare = new EventModificationPlanKey("EventModificationPlanKey_RoomAddSquare");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomFreeForm = new EventModificationPlanKey("EventModificationPlanKey_RoomFreeForm");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddFreeForm = new EventModificationPlanKey("EventModificationPlanKey_RoomAddFreeForm");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddFillerRoom = new EventModificationPlanKey("EventModificationPlanKey_RoomAddFillerRoom");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddFillerWall = new EventModificationPlanKey("EventModificationPlanKey_RoomAddFillerWall");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomDuplicate = new EventModificationPlanKey("EventModificationPlanKey_RoomDuplicate");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomMerge = new EventModificationPlanKey("EventModificationPlanKey_RoomMerge");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomDelete = new EventModificationPlanKey("EventModificationPlanKey_RoomDelete");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddPoint = new EventModificationPlanKey("EventModificationPlanKey_RoomAddPoint");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomRemovePoint = new EventModificationPlanKey("EventModificationPlanKey_RoomRemovePoint");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomSelectPoint = new EventModificationPlanKey("EventModificationPlanKey_RoomSelectPoint");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomMovePoint = new EventModificationPlanKey("EventModificationPlanKey_RoomMovePoint");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddWallItem = new EventModificationPlanKey("EventModificationPlanKey_RoomAddWallItem");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomDuplicateWallItem = new EventModificationPlanKey("EventModificationPlanKey_RoomDuplicateWallItem");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomRemoveWallItem = new EventModificationPlanKey("EventModificationPlanKey_RoomRemoveWallItem");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomSelectWallItem = new EventModificationPlanKey("EventModificationPlanKey_RoomSelectWallItem");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomMoveWallItem = new EventModificationPlanKey("EventModificationPlanKey_RoomMoveWallItem");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomDropWallItem = new EventModificationPlanKey("EventModificationPlanKey_RoomDropWallItem");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomOpenSymbols = new EventModificationPlanKey("EventModificationPlanKey_RoomOpenSymbols");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddFurniture = new EventModificationPlanKey("EventModificationPlanKey_RoomAddFurniture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomRemoveFurniture = new EventModificationPlanKey("EventModificationPlanKey_RoomRemoveFurniture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomSelectFurniture = new EventModificationPlanKey("EventModificationPlanKey_RoomSelectFurniture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomMoveFurniture = new EventModificationPlanKey("EventModificationPlanKey_RoomMoveFurniture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomRotateFurniture = new EventModificationPlanKey("EventModificationPlanKey_RoomRotateFurniture");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomAddSymbol = new EventModificationPlanKey("EventModificationPlanKey_RoomAddSymbol");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomDropSymbol = new EventModificationPlanKey("EventModificationPlanKey_RoomDropSymbol");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomRemovePlanObject = new EventModificationPlanKey("EventModificationPlanKey_RoomRemovePlanObject");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomEqualize = new EventModificationPlanKey("EventModificationPlanKey_RoomEqualize");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomSelectWall = new EventModificationPlanKey("EventModificationPlanKey_RoomSelectWall");
  public final static EventModificationPlanKey EventModificationPlanKey_RoomMoveWall = new EventModificationPlanKey("EventModificationPlanKey_RoomMoveWall");
  public final static EventModificationPlanKey EventModificationPlanKey_FormOpen = new EventModificationPlanKey("EventModificationPlanKey_FormOpen");
  public final static EventModificationPlanKey EventModificationPlanKey_FormClose = new EventModificationPlanKey("EventModificationPlanKey_FormClose");
  public final static EventModificationPlanKey EventModificationPlanKey_FormChangeInformation = new EventModificationPlanKey("EventModificationPlanKey_FormChangeInformation");
  public final static EventModificationPlanKey EventModificationPlanKey_CameraOpen = new EventModificationPlanKey("EventModificationPlanKey_CameraOpen");
  public final static EventModificationPlanKey EventModificationPlanKey_CameraCancel = new EventModificationPlanKey("EventModificationPlanKey_CameraCancel");
  public final static EventModificationPlanKey EventModificationPlanKey_CameraFinish = new EventModificationPlanKey("EventModificationPlanKey_CameraFinish");
  public final static EventModificationPlanKey EventModificationPlanKey_CameraClose = new EventModificationPlanKey("EventModificationPlanKey_CameraClose");
  public final static EventModificationPlanKey EventModificationPlanKey_DimensionSelect = new EventModificationPlanKey("EventModificationPlanKey_DimensionSelect");
  public final static EventModificationPlanKey EventModificationPlanKey_DimensionSet = new EventModificationPlanKey("EventModificationPlanKey_DimensionSet");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorOpen = new EventModificationPlanKey("EventModificationPlanKey_EstimatorOpen");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorClose = new EventModificationPlanKey("EventModificationPlanKey_EstimatorClose");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorAddModule = new EventModificationPlanKey("EventModificationPlanKey_EstimatorAddModule");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorRemoveModule = new EventModificationPlanKey("EventModificationPlanKey_EstimatorRemoveModule");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorAddObject = new EventModificationPlanKey("EventModificationPlanKey_EstimatorAddObject");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorRemoveObject = new EventModificationPlanKey("EventModificationPlanKey_EstimatorRemoveObject");
  public final static EventModificationPlanKey EventModificationPlanKey_EstimatorRemoveTaskFromModule = new EventModificationPlanKey("EventModificationPlanKey_EstimatorRemoveTaskFromModule");
  /**
   * This is the last constant and takes code 68, which equals the number of constants declared
   * before it (PlanAdd through EstimatorRemoveTaskFromModule). Adding a constant above it raises
   * this value by one.
   */
  public final static EventModificationPlanKey EventModificationPlanKey_Count = new EventModificationPlanKey("EventModificationPlanKey_Count");

  /**
   * Returns the integer code fixed at construction. swigToEnum is the inverse, and because every
   * code here is distinct and listed in swigValues, swigToEnum(k.swigValue()) gives back k for
   * each constant k.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the identifier string passed to the constructor, which for each constant here is the
   * same text as its field name. For example, code 18 gives "EventModificationPlanKey_RoomMove".
   */
  public String toString() {
    return swigName;
  }

  /**
   * Maps an integer code back to its constant in two stages. The first is a direct array lookup,
   * which succeeds when the constant at index k carries code k; this holds for every constant here
   * because codes run 0 to 68 in array order. The second is a linear scan, for arrays whose codes
   * are not contiguous. For example, 18 returns RoomMove from the first stage, while -1 or 69 fail
   * both stages and throw.
   */
  public static EventModificationPlanKey swigToEnum(int swigValue) {
    // In this short-circuit condition the bounds checks come before the array access, so a
    // negative or too-large code goes on to the scan instead of raising
    // ArrayIndexOutOfBoundsException. The value check then confirms that the slot really holds
    // that code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Finds a constant whose code differs from its array position. If two constants shared a code,
    // the one earlier in array order would be returned.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for any code that no constant holds, such as 69 or -1. The message includes the
    // class and the rejected value, and the method never returns null.
    throw new IllegalArgumentException("No enum " + EventModificationPlanKey.class + " with value " + swigValue);
  }

  /**
   * Takes the current counter value as this constant's code and then advances the counter, so
   * codes follow the textual order of the constant declarations.
   */
  private EventModificationPlanKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Fixes an explicit code and moves the counter to one past it, so a one-argument constant
   * declared afterwards continues from there. For example, a code of 100 here would give the next
   * sequential constant 101, and the gap would mean only the scan in swigToEnum can find them.
   */
  private EventModificationPlanKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives this constant the same code as an existing one and resumes counting after it, so two
   * names map to one code. swigToEnum then returns whichever of them comes first in the array.
   */
  private EventModificationPlanKey(String swigName, EventModificationPlanKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Lists every constant in declaration order. The position of each must equal its code for the
   * direct lookup in swigToEnum to hit, and a constant left out here cannot be found from its code
   * at all. Because this initializer names the constants by simple name, it must stay below them;
   * such a forward reference in a static initializer does not compile.
   */
  private static EventModificationPlanKey[] swigValues = { EventModificationPlanKey_PlanAdd, EventModificationPlanKey_PlanOpen, EventModificationPlanKey_PlanClose, EventModificationPlanKey_PlanChangeId, EventModificationPlanKey_PlanChangeName, EventModificationPlanKey_PlanRemove, EventModificationPlanKey_FloorOpen, EventModificationPlanKey_FloorClose, EventModificationPlanKey_FloorRotate, EventModificationPlanKey_FloorAggregation, EventModificationPlanKey_FloorOpenSymbols, EventModificationPlanKey_FloorAddSymbol, EventModificationPlanKey_FloorRemoveSymbol, EventModificationPlanKey_FloorDuplicateSymbol, EventModificationPlanKey_FloorDropSymbol, EventModificationPlanKey_RoomOpen, EventModificationPlanKey_RoomClose, EventModificationPlanKey_RoomSelect, EventModificationPlanKey_RoomMove, EventModificationPlanKey_RoomRotate, EventModificationPlanKey_RoomCapture, EventModificationPlanKey_RoomAddCapture, EventModificationPlanKey_RoomAddSquare, EventModificationPlanKey_RoomFreeForm, EventModificationPlanKey_RoomAddFreeForm, EventModificationPlanKey_RoomAddFillerRoom, EventModificationPlanKey_RoomAddFillerWall, EventModificationPlanKey_RoomDuplicate, EventModificationPlanKey_RoomMerge, EventModificationPlanKey_RoomDelete, EventModificationPlanKey_RoomAddPoint, EventModificationPlanKey_RoomRemovePoint, EventModificationPlanKey_RoomSelectPoint, EventModificationPlanKey_RoomMovePoint, EventModificationPlanKey_RoomAddWallItem, EventModificationPlanKey_RoomDuplicateWallItem, EventModificationPlanKey_RoomRemoveWallItem, EventModificationPlanKey_RoomSelectWallItem, EventModificationPlanKey_RoomMoveWallItem, EventModificationPlanKey_RoomDropWallItem, EventModificationPlanKey_RoomOpenSymbols, EventModificationPlanKey_RoomAddFurniture, EventModificationPlanKey_RoomRemoveFurniture, EventModificationPlanKey_RoomSelectFurniture, EventModificationPlanKey_RoomMoveFurniture, EventModificationPlanKey_RoomRotateFurniture, EventModificationPlanKey_RoomAddSymbol, EventModificationPlanKey_RoomDropSymbol, EventModificationPlanKey_RoomRemovePlanObject, EventModificationPlanKey_RoomEqualize, EventModificationPlanKey_RoomSelectWall, EventModificationPlanKey_RoomMoveWall, EventModificationPlanKey_FormOpen, EventModificationPlanKey_FormClose, EventModificationPlanKey_FormChangeInformation, EventModificationPlanKey_CameraOpen, EventModificationPlanKey_CameraCancel, EventModificationPlanKey_CameraFinish, EventModificationPlanKey_CameraClose, EventModificationPlanKey_DimensionSelect, EventModificationPlanKey_DimensionSet, EventModificationPlanKey_EstimatorOpen, EventModificationPlanKey_EstimatorClose, EventModificationPlanKey_EstimatorAddModule, EventModificationPlanKey_EstimatorRemoveModule, EventModificationPlanKey_EstimatorAddObject, EventModificationPlanKey_EstimatorRemoveObject, EventModificationPlanKey_EstimatorRemoveTaskFromModule, EventModificationPlanKey_Count };
  /**
   * This is a shared counter used only while the class initializes. Static initializers run in
   * textual order, so each constant above is built while this field still holds its default 0, and
   * the counter climbs to 69. This initializer then runs last and sets it back to 0, which does
   * not alter any code already assigned.
   */
  private static int swigNext = 0;
  /**
   * The code of this constant, set once in a constructor and distinct across the constants
   * declared above.
   */
  private final int swigValue;
  /**
   * The text returned by toString; swigToEnum never reads it and matches on the code alone.
   */
  private final String swigName;
}
