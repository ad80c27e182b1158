/*
 * Wraps a handle to an editor object held outside the Java heap and forwards its editing work
 * (touch gestures, selection, room, shape and free-form editing, undo, rendering and view fitting)
 * to matching static calls on swigJNI, always passing the stored handle first. The handle and an
 * ownership flag are the only instance state, so every query such as isElevationMode asks swigJNI
 * again instead of reading a Java field. The factories and the public no-argument constructor
 * produce owning wrappers, while the getters that return rooms, floors, symbol instances or
 * sub-editors wrap them without ownership, except getFormSession. delete, called directly or from
 * finalize, frees the editor only when owned and then zeroes the handle. Enumerated arguments such
 * as Action cross as their integer swigValue, and integer results are turned back into enums
 * through each type's swigToEnum.
 */
package com.evravio.magicplan.core.swig;

public class PlanEditor {
  /**
   * Handle passed as the first argument of every swigJNI call; delete sets it to 0, and getCPtr
   * reports 0 for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the editor or only forgets the handle; it starts from the
   * constructor argument and can be changed with swigSetCMemOwn.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing handle. cMemoryOwn true makes this wrapper responsible for freeing it; the
   * factories here pass true and most getters pass false for the objects they return.
   */
  public PlanEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to handle 0, so callers can pass null where a PlanEditor handle is
   * expected without a NullPointerException.
   */
  public static long getCPtr(PlanEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Setting false before delete makes delete drop the handle without freeing; setting true makes a
   * non-owning wrapper free the object on its next delete.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Runs when the garbage collector reclaims the wrapper; because delete zeroes the handle, an
   * earlier explicit delete turns this call into a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalize cannot both pass the checks and free twice.
   * Ownership is cleared before the free call, and the handle is zeroed whether or not it was
   * owned. Example: on an owning wrapper the first delete frees and zeroes, and a second sees 0
   * and does nothing; on a non-owning wrapper delete only zeroes.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new editor through swigJNI.new_PlanEditor and marks it owned, so delete or finalize
   * releases it.
   */
  public PlanEditor() {
    this(swigJNI.new_PlanEditor(), true);
  }

  /**
   * action.swigValue() is evaluated in Java before the call, so a null action throws
   * NullPointerException; Action.Undo, for example, is sent as 18.
   */
  public boolean canPerformAction(PlanEditor.Action action) {
    return swigJNI.PlanEditor_canPerformAction(swigCPtr, this, action.swigValue());
  }

  /**
   * Uses the same integer encoding as canPerformAction; Action.Redo is sent as 19.
   */
  public void performAction(PlanEditor.Action action) {
    swigJNI.PlanEditor_performAction(swigCPtr, this, action.swigValue());
  }

  /**
   * Returns null when swigJNI yields 0, and otherwise an owning wrapper. A null floor, viewData or
   * listener reaches swigJNI as handle 0 through the getCPtr helpers.
   */
  public static PlanEditor MakeEditor(Floor floor, IViewData viewData, PlanEditorListener listener) {
    long cPtr = swigJNI.PlanEditor_MakeEditor(Floor.getCPtr(floor), floor, IViewData.getCPtr(viewData), viewData, PlanEditorListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new PlanEditor(cPtr, true);
  }

  /**
   * Same null-or-owning rule as MakeEditor, but the first argument is a Furniture handle rather
   * than a Floor handle.
   */
  public static PlanEditor MakeEditorForFreeForm(Furniture freeForm, IViewData viewData, PlanEditorListener listener) {
    long cPtr = swigJNI.PlanEditor_MakeEditorForFreeForm(Furniture.getCPtr(freeForm), freeForm, IViewData.getCPtr(viewData), viewData, PlanEditorListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new PlanEditor(cPtr, true);
  }

  /**
   * Takes no inputs and goes through its own swigJNI entry point; a zero result still gives null.
   */
  public static PlanEditor MakeEditorForFreeForm() {
    long cPtr = swigJNI.PlanEditor_MakeEditorForFreeForm__SWIG_1();
    return (cPtr == 0) ? null : new PlanEditor(cPtr, true);
  }

  public boolean terminate() {
    return swigJNI.PlanEditor_terminate(swigCPtr, this);
  }

  public boolean hasSelection() {
    return swigJNI.PlanEditor_hasSelection(swigCPtr, this);
  }

  public SelectedItemType getSelectedItemType() {
    // The integer from swigJNI is converted with SelectedItemType.swigToEnum; no Java-side
    // selection state exists.
    return SelectedItemType.swigToEnum(swigJNI.PlanEditor_getSelectedItemType(swigCPtr, this));
  }

  public void resetSelection() {
    swigJNI.PlanEditor_resetSelection(swigCPtr, this);
  }

  /**
   * The PMRoom is wrapped without ownership, so deleting or collecting it never frees the room; a
   * zero handle gives null.
   */
  public PMRoom getLastAddedRoom() {
    long cPtr = swigJNI.PlanEditor_getLastAddedRoom(swigCPtr, this);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public void positionNewRoomOnFloor() {
    swigJNI.PlanEditor_positionNewRoomOnFloor(swigCPtr, this);
  }

  /**
   * A null symbol is sent as handle 0; x and y pass through unchanged.
   */
  public void addSymbol(Symbol symbol, double x, double y) {
    swigJNI.PlanEditor_addSymbol(swigCPtr, this, Symbol.getCPtr(symbol), symbol, x, y);
  }

  public void addWirePoint() {
    swigJNI.PlanEditor_addWirePoint(swigCPtr, this);
  }

  public boolean isInSetScaleMode() {
    return swigJNI.PlanEditor_isInSetScaleMode(swigCPtr, this);
  }

  public void addScale() {
    swigJNI.PlanEditor_addScale(swigCPtr, this);
  }

  public void onSetScaleButtonPressed() {
    swigJNI.PlanEditor_onSetScaleButtonPressed(swigCPtr, this);
  }

  /**
   * All three flags and the length go to swigJNI as given, and its boolean is returned unchanged.
   */
  public boolean setDimension(double length, boolean keepPointFixed, boolean liveUpdate) {
    return swigJNI.PlanEditor_setDimension(swigCPtr, this, length, keepPointFixed, liveUpdate);
  }

  /**
   * The gesture handlers return the boolean from swigJNI unchanged, with no Java-side filtering of
   * coordinates.
   */
  public boolean onSingleTap(double x, double y) {
    return swigJNI.PlanEditor_onSingleTap(swigCPtr, this, x, y);
  }

  public boolean onDoubleTap(double x, double y) {
    return swigJNI.PlanEditor_onDoubleTap(swigCPtr, this, x, y);
  }

  /**
   * The three-argument overload goes to a separate entry point; the two-argument form never sends
   * an isEstimator value.
   */
  public boolean onDoubleTap(double x, double y, boolean isEstimator) {
    return swigJNI.PlanEditor_onDoubleTap__SWIG_1(swigCPtr, this, x, y, isEstimator);
  }

  public boolean onRotateFloor() {
    return swigJNI.PlanEditor_onRotateFloor(swigCPtr, this);
  }

  /**
   * touchEvent.swigValue() is called in Java first, so a null touchEvent throws
   * NullPointerException before any swigJNI call.
   */
  public boolean onPan(double deltaX, double deltaY, double centerX, double centerY, TouchEvent touchEvent) {
    return swigJNI.PlanEditor_onPan(swigCPtr, this, deltaX, deltaY, centerX, centerY, touchEvent.swigValue());
  }

  /**
   * The two onScale overloads differ in arity (seven versus five parameters), so a call such as
   * onScale(1.1f, 200f, 300f, 2, ev) selects the float form below.
   */
  public boolean onScale(double scaleX, double scaleY, double centerX, double centerY, int rotationDegrees, double screenToWorldScale, TouchEvent touchEvent) {
    return swigJNI.PlanEditor_onScale(swigCPtr, this, scaleX, scaleY, centerX, centerY, rotationDegrees, screenToWorldScale, touchEvent.swigValue());
  }

  /**
   * Float arguments and the pointer count go to a different entry point from the seven-argument
   * double form; the TouchEvent is encoded the same way.
   */
  public boolean onScale(float scaleFactor, float focalX, float focalY, int pointerCount, TouchEvent touchEvent) {
    return swigJNI.PlanEditor_onScale__SWIG_1(swigCPtr, this, scaleFactor, focalX, focalY, pointerCount, touchEvent.swigValue());
  }

  public void enableConstraintEditor() {
    swigJNI.PlanEditor_enableConstraintEditor(swigCPtr, this);
  }

  public void disableConstraintEditor() {
    swigJNI.PlanEditor_disableConstraintEditor(swigCPtr, this);
  }

  public boolean willSizeNextDimension() {
    return swigJNI.PlanEditor_willSizeNextDimension(swigCPtr, this);
  }

  /**
   * The three createRoom overloads (type; type and icon; nothing) each use their own entry point,
   * chosen at compile time by argument count.
   */
  public void createRoom(String type) {
    swigJNI.PlanEditor_createRoom__SWIG_0(swigCPtr, this, type);
  }

  public void createRoom(String type, String icon) {
    swigJNI.PlanEditor_createRoom__SWIG_1(swigCPtr, this, type, icon);
  }

  public void createRoom() {
    swigJNI.PlanEditor_createRoom__SWIG_2(swigCPtr, this);
  }

  /**
   * Both createFillerRoom overloads start with two ints; only the trailing icon String selects
   * this (roomIndex, pointIndex) form over the (x, y) form.
   */
  public void createFillerRoom(int roomIndex, int pointIndex, String icon) {
    swigJNI.PlanEditor_createFillerRoom(swigCPtr, this, roomIndex, pointIndex, icon);
  }

  /**
   * A two-int call lands here and is sent as x and y, not as room and point indices.
   */
  public void createFillerRoom(int x, int y) {
    swigJNI.PlanEditor_createFillerRoom__SWIG_1(swigCPtr, this, x, y);
  }

  public void createFillerWall(int roomIndex, int pointIndex) {
    swigJNI.PlanEditor_createFillerWall(swigCPtr, this, roomIndex, pointIndex);
  }

  public void save() {
    swigJNI.PlanEditor_save(swigCPtr, this);
  }

  public boolean isRotatingFloor() {
    return swigJNI.PlanEditor_isRotatingFloor(swigCPtr, this);
  }

  /**
   * Returns a non-owning Floor wrapper, or null for a zero handle.
   */
  public Floor getFloor() {
    long cPtr = swigJNI.PlanEditor_getFloor(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public boolean canGenerateBuildingLayout() {
    return swigJNI.PlanEditor_canGenerateBuildingLayout(swigCPtr, this);
  }

  public String getBaseFloorName() {
    return swigJNI.PlanEditor_getBaseFloorName(swigCPtr, this);
  }

  public void generateBuildingLayout() {
    swigJNI.PlanEditor_generateBuildingLayout(swigCPtr, this);
  }

  /**
   * The String is returned exactly as swigJNI produced it.
   */
  public String getGltf() {
    return swigJNI.PlanEditor_getGltf(swigCPtr, this);
  }

  public String getSelectionDisplayName() {
    return swigJNI.PlanEditor_getSelectionDisplayName(swigCPtr, this);
  }

  /**
   * Non-owning wrapper; a zero handle gives null.
   */
  public ViewMotionManagerData getViewMotionManagerData() {
    long cPtr = swigJNI.PlanEditor_getViewMotionManagerData(swigCPtr, this);
    return (cPtr == 0) ? null : new ViewMotionManagerData(cPtr, false);
  }

  public PMRoom getRoom() {
    long cPtr = swigJNI.PlanEditor_getRoom(swigCPtr, this);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  /**
   * The raw int from swigJNI, with no Java-side range mapping.
   */
  public int getSelectedItemIndex() {
    return swigJNI.PlanEditor_getSelectedItemIndex(swigCPtr, this);
  }

  /**
   * Non-owning SymbolInstance; a zero handle gives null.
   */
  public SymbolInstance getSelectedSymbolInstance() {
    long cPtr = swigJNI.PlanEditor_getSelectedSymbolInstance(swigCPtr, this);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public void cancelShape() {
    swigJNI.PlanEditor_cancelShape(swigCPtr, this);
  }

  public boolean isEditingNewShape() {
    return swigJNI.PlanEditor_isEditingNewShape(swigCPtr, this);
  }

  public boolean isEditingShape() {
    return swigJNI.PlanEditor_isEditingShape(swigCPtr, this);
  }

  public boolean isCreatingFreeForm() {
    return swigJNI.PlanEditor_isCreatingFreeForm(swigCPtr, this);
  }

  /**
   * As with onPan, a null event throws NullPointerException in Java before the call.
   */
  public boolean onLongPress(double x, double y, TouchEvent event) {
    return swigJNI.PlanEditor_onLongPress(swigCPtr, this, x, y, event.swigValue());
  }

  public boolean isSelectionAnnotated() {
    return swigJNI.PlanEditor_isSelectionAnnotated(swigCPtr, this);
  }

  public boolean removeSelection() {
    return swigJNI.PlanEditor_removeSelection(swigCPtr, this);
  }

  public void optimizeIfNeeded() {
    swigJNI.PlanEditor_optimizeIfNeeded(swigCPtr, this);
  }

  public void changeSymbol(Symbol newSymbol) {
    swigJNI.PlanEditor_changeSymbol(swigCPtr, this, Symbol.getCPtr(newSymbol), newSymbol);
  }

  public void setHiddenObjectToShowUID(String UID) {
    swigJNI.PlanEditor_setHiddenObjectToShowUID(swigCPtr, this, UID);
  }

  public boolean isElevationMode() {
    return swigJNI.PlanEditor_isElevationMode(swigCPtr, this);
  }

  public int getWallIndex() {
    return swigJNI.PlanEditor_getWallIndex(swigCPtr, this);
  }

  public void enableDetailsPanelEditor() {
    swigJNI.PlanEditor_enableDetailsPanelEditor(swigCPtr, this);
  }

  public boolean isDetailsPanelEditorEnabled() {
    return swigJNI.PlanEditor_isDetailsPanelEditorEnabled(swigCPtr, this);
  }

  public void disableDetailsPanelEditor() {
    swigJNI.PlanEditor_disableDetailsPanelEditor(swigCPtr, this);
  }

  /**
   * Unlike the other getters, this wraps the FormSession as owning, so calling delete on it, or
   * its finalization, frees the session; getFormSessionForCustomerInfo wraps without ownership.
   */
  public FormSession getFormSession() {
    long cPtr = swigJNI.PlanEditor_getFormSession(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }

  public FreeFormEditMode getFreeFormMode() {
    // The integer result is converted by FreeFormEditMode.swigToEnum, the reverse of the swigValue
    // sent by setFreeFormMode.
    return FreeFormEditMode.swigToEnum(swigJNI.PlanEditor_getFreeFormMode(swigCPtr, this));
  }

  public boolean isRoomValid() {
    return swigJNI.PlanEditor_isRoomValid(swigCPtr, this);
  }

  public void onFreeFormEditorCancel() {
    swigJNI.PlanEditor_onFreeFormEditorCancel(swigCPtr, this);
  }

  public boolean isEditingFloor() {
    return swigJNI.PlanEditor_isEditingFloor(swigCPtr, this);
  }

  public boolean isEditingRoom() {
    return swigJNI.PlanEditor_isEditingRoom(swigCPtr, this);
  }

  public boolean isEditingFreeForm() {
    return swigJNI.PlanEditor_isEditingFreeForm(swigCPtr, this);
  }

  /**
   * viewingFloorType is converted with swigValue() before the call, so it must be non-null;
   * tabToDisplay is passed as is.
   */
  public void requestEditPlan(String tabToDisplay, FloorType viewingFloorType) {
    swigJNI.PlanEditor_requestEditPlan(swigCPtr, this, tabToDisplay, viewingFloorType.swigValue());
  }

  public void requestEditFloor() {
    swigJNI.PlanEditor_requestEditFloor__SWIG_0(swigCPtr, this);
  }

  /**
   * Overloads of requestEditFloor are split by whether a FloorType is given, each going to its own
   * entry point.
   */
  public void requestEditFloor(FloorType floorType) {
    swigJNI.PlanEditor_requestEditFloor__SWIG_1(swigCPtr, this, floorType.swigValue());
  }

  public void requestEditRoom() {
    swigJNI.PlanEditor_requestEditRoom__SWIG_0(swigCPtr, this);
  }

  /**
   * A null room reaches swigJNI as handle 0 through PMRoom.getCPtr.
   */
  public void requestEditRoom(PMRoom room) {
    swigJNI.PlanEditor_requestEditRoom__SWIG_1(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public void requestEditLastRoom() {
    swigJNI.PlanEditor_requestEditLastRoom(swigCPtr, this);
  }

  public void requestEditWall() {
    swigJNI.PlanEditor_requestEditWall(swigCPtr, this);
  }

  public void requestEditShape() {
    swigJNI.PlanEditor_requestEditShape(swigCPtr, this);
  }

  /**
   * The argument form passes the chosen SymbolInstance handle; the no-argument overload below
   * sends none.
   */
  public void requestEditFreeForm(SymbolInstance freeForm) {
    swigJNI.PlanEditor_requestEditFreeForm__SWIG_0(swigCPtr, this, SymbolInstance.getCPtr(freeForm), freeForm);
  }

  public void requestEditFreeForm() {
    swigJNI.PlanEditor_requestEditFreeForm__SWIG_1(swigCPtr, this);
  }

  /**
   * Passes the renderer's handle together with the renderer object; a null renderer becomes handle
   * 0.
   */
  public void render(RendererInterface renderer) {
    swigJNI.PlanEditor_render(swigCPtr, this, RendererInterface.getCPtr(renderer), renderer);
  }

  public void disableBackgroundImageRendering() {
    swigJNI.PlanEditor_disableBackgroundImageRendering(swigCPtr, this);
  }

  public void disableGridRendering() {
    swigJNI.PlanEditor_disableGridRendering(swigCPtr, this);
  }

  public void disableAnnotationsRendering() {
    swigJNI.PlanEditor_disableAnnotationsRendering(swigCPtr, this);
  }

  /**
   * The six-argument form adds screenToWorldDefaultScale; the five-argument overload below omits
   * it and goes to a separate entry point.
   */
  public void applyBestScaleAndOffset(boolean zoomOut, int screenWidth, int screenHeight, int rotationDegrees, int miniMapPositionMask, float screenToWorldDefaultScale) {
    swigJNI.PlanEditor_applyBestScaleAndOffset__SWIG_0(swigCPtr, this, zoomOut, screenWidth, screenHeight, rotationDegrees, miniMapPositionMask, screenToWorldDefaultScale);
  }

  public void applyBestScaleAndOffset(boolean zoomOut, int screenWidth, int screenHeight, int rotationDegrees, int miniMapPositionMask) {
    swigJNI.PlanEditor_applyBestScaleAndOffset__SWIG_1(swigCPtr, this, zoomOut, screenWidth, screenHeight, rotationDegrees, miniMapPositionMask);
  }

  /**
   * The four sizes are sent as doubles in the order user-plan width, user-plan height, then the
   * non-user-plan pair.
   */
  public void applyBestScaleAndOffsetForSelectedDimension(double userPlanScreenWidth, double userPlanScreenHeight, double nonUserPlanScreenWidth, double nonUserPlanScreenHeight) {
    swigJNI.PlanEditor_applyBestScaleAndOffsetForSelectedDimension(swigCPtr, this, userPlanScreenWidth, userPlanScreenHeight, nonUserPlanScreenWidth, nonUserPlanScreenHeight);
  }

  /**
   * Enumeration whose 31 constants are numbered 0 to 30 in declaration order; these integers are
   * what swigJNI receives.
   */
  public final static class Action {
    public final static Action AddWallPoint = new Action("AddWallPoint");
    public final static Action AddPartialWall = new Action("AddPartialWall");
    public final static Action Duplicate = new Action("Duplicate");
    public final static Action DuplicateMirroredHorizontally = new Action("DuplicateMirroredHorizontally");
    public final static Action DuplicateMirroredVertically = new Action("DuplicateMirroredVertically");
    public final static Action DuplicateRepeated = new Action("DuplicateRepeated");
    public final static Action Remove = new Action("Remove");
    public final static Action RemoveSilent = new Action("RemoveSilent");
    public final static Action RemoveConstraints = new Action("RemoveConstraints");
    public final static Action EnableLayoutMode = new Action("EnableLayoutMode");
    public final static Action EnterRoom = new Action("EnterRoom");
    public final static Action EnterElevationView = new Action("EnterElevationView");
    public final static Action EnableSetSizeMode = new Action("EnableSetSizeMode");
    public final static Action DisableSetSizeMode = new Action("DisableSetSizeMode");
    public final static Action SplitRoom = new Action("SplitRoom");
    public final static Action StartMergeRooms = new Action("StartMergeRooms");
    public final static Action StopMergeRooms = new Action("StopMergeRooms");
    public final static Action ToggleOrientation = new Action("ToggleOrientation");
    public final static Action Undo = new Action("Undo");
    public final static Action Redo = new Action("Redo");
    public final static Action ActivateBackground = new Action("ActivateBackground");
    public final static Action DisableBackground = new Action("DisableBackground");
    public final static Action RestoreWall = new Action("RestoreWall");
    public final static Action ResetFloorCompass = new Action("ResetFloorCompass");
    public final static Action SetDefaultRoomOrientation = new Action("SetDefaultRoomOrientation");
    public final static Action GoToLeftWall = new Action("GoToLeftWall");
    public final static Action GoToRightWall = new Action("GoToRightWall");
    public final static Action EnableConstraintEditor = new Action("EnableConstraintEditor");
    public final static Action DisableConstraintEditor = new Action("DisableConstraintEditor");
    public final static Action EndRotateFloor = new Action("EndRotateFloor");
    public final static Action ExitFreeFormEdition = new Action("ExitFreeFormEdition");

    /**
     * The integer sent across to swigJNI; EnterRoom, for example, is 10.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Returns the declared name, so Action.Undo prints as "Undo".
     */
    public String toString() {
      return swigName;
    }

    /**
     * Fast path: if the value is a valid index and the constant there carries that value, it is
     * returned directly. Otherwise a linear scan runs, and if nothing matches an
     * IllegalArgumentException is thrown. Example: 18 returns swigValues[18], Undo; 31 fails the
     * length check, the scan finds no match, and it throws.
     */
    public static Action swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The scan matters only when values and positions disagree, as the explicit-value
      // constructors could cause.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    /**
     * Static fields initialize in textual order, so the constants are built while swigNext still
     * holds the default 0 and it counts to 31; the swigNext initializer, declared later, then
     * resets it to 0.
     */
    private Action(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit value and continues automatic numbering after it; a value of 10 would make
     * the next automatically numbered constant 11.
     */
    private Action(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Gives this constant the same integer as another one, so both send the same value and
     * swigToEnum returns whichever it finds first.
     */
    private Action(String swigName, Action swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Order must match declaration order so that swigValues[i].swigValue == i and the fast path in
     * swigToEnum hits; a new constant must be appended here too. Declared after the constants, so
     * the array holds built objects rather than nulls.
     */
    private static Action[] swigValues = { AddWallPoint, AddPartialWall, Duplicate, DuplicateMirroredHorizontally, DuplicateMirroredVertically, DuplicateRepeated, Remove, RemoveSilent, RemoveConstraints, EnableLayoutMode, EnterRoom, EnterElevationView, EnableSetSizeMode, DisableSetSizeMode, SplitRoom, StartMergeRooms, StopMergeRooms, ToggleOrientation, Undo, Redo, ActivateBackground, DisableBackground, RestoreWall, ResetFloorCompass, SetDefaultRoomOrientation, GoToLeftWall, GoToRightWall, EnableConstraintEditor, DisableConstraintEditor, EndRotateFloor, ExitFreeFormEdition };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same rule as the other factories: null for a zero handle, otherwise an owning wrapper.
   */
  public static PlanEditor MakeEditorForRoom() {
    long cPtr = swigJNI.PlanEditor_MakeEditorForRoom();
    return (cPtr == 0) ? null : new PlanEditor(cPtr, true);
  }

  public static PlanEditor MakeEditorForFloor() {
    long cPtr = swigJNI.PlanEditor_MakeEditorForFloor();
    return (cPtr == 0) ? null : new PlanEditor(cPtr, true);
  }

  /**
   * A null shape or position reaches swigJNI as handle 0.
   */
  public void editNewShape(Symbol shape, Vector2d position) {
    swigJNI.PlanEditor_editNewShape(swigCPtr, this, Symbol.getCPtr(shape), shape, Vector2d.getCPtr(position), position);
  }

  public void editShape() {
    swigJNI.PlanEditor_editShape(swigCPtr, this);
  }

  public void shapeAddCorner() {
    swigJNI.PlanEditor_shapeAddCorner(swigCPtr, this);
  }

  public void shapeDeleteCorner() {
    swigJNI.PlanEditor_shapeDeleteCorner(swigCPtr, this);
  }

  /**
   * The boolean result from swigJNI is returned unchanged.
   */
  public boolean finishShape() {
    return swigJNI.PlanEditor_finishShape(swigCPtr, this);
  }

  public void previousWall() {
    swigJNI.PlanEditor_previousWall(swigCPtr, this);
  }

  public void nextWall() {
    swigJNI.PlanEditor_nextWall(swigCPtr, this);
  }

  /**
   * A null listener is sent as handle 0 through PlanEditorListener.getCPtr.
   */
  public void registerListener(PlanEditorListener listener) {
    swigJNI.PlanEditor_registerListener(swigCPtr, this, PlanEditorListener.getCPtr(listener), listener);
  }

  public void setViewData(IViewData viewData) {
    swigJNI.PlanEditor_setViewData(swigCPtr, this, IViewData.getCPtr(viewData), viewData);
  }

  /**
   * mode.swigValue() is evaluated first, so a null mode throws NullPointerException.
   */
  public void setFreeFormMode(FreeFormEditMode mode) {
    swigJNI.PlanEditor_setFreeFormMode(swigCPtr, this, mode.swigValue());
  }

  /**
   * The three init overloads are chosen at compile time by the argument's static type (Furniture,
   * PMRoom or Floor), and each has its own entry point.
   */
  public void init(Furniture freeForm) {
    swigJNI.PlanEditor_init__SWIG_0(swigCPtr, this, Furniture.getCPtr(freeForm), freeForm);
  }

  public void init(PMRoom room) {
    swigJNI.PlanEditor_init__SWIG_1(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public void init(Floor floor) {
    swigJNI.PlanEditor_init__SWIG_2(swigCPtr, this, Floor.getCPtr(floor), floor);
  }

  public void undo() {
    swigJNI.PlanEditor_undo(swigCPtr, this);
  }

  public boolean hasUndoElements() {
    return swigJNI.PlanEditor_hasUndoElements(swigCPtr, this);
  }

  /**
   * Returns the raw int from swigJNI with no Java-side interpretation.
   */
  public int validateRoom() {
    return swigJNI.PlanEditor_validateRoom(swigCPtr, this);
  }

  public void onMergeRoom(int roomId) {
    swigJNI.PlanEditor_onMergeRoom(swigCPtr, this, roomId);
  }

  public void fixSelection() {
    swigJNI.PlanEditor_fixSelection(swigCPtr, this);
  }

  public int getSelectedRoomIndex() {
    return swigJNI.PlanEditor_getSelectedRoomIndex(swigCPtr, this);
  }

  public void clearUndoElements() {
    swigJNI.PlanEditor_clearUndoElements(swigCPtr, this);
  }

  /**
   * Non-owning ConstraintEditor; a zero handle gives null.
   */
  public ConstraintEditor getConstraintEditor() {
    long cPtr = swigJNI.PlanEditor_getConstraintEditor(swigCPtr, this);
    return (cPtr == 0) ? null : new ConstraintEditor(cPtr, false);
  }

  public void disableMergeRoomEditor() {
    swigJNI.PlanEditor_disableMergeRoomEditor(swigCPtr, this);
  }

  /**
   * Returned as a 64-bit long, not an int.
   */
  public long getUndoStackSize() {
    return swigJNI.PlanEditor_getUndoStackSize(swigCPtr, this);
  }

  public void selectRoom(int roomId) {
    swigJNI.PlanEditor_selectRoom(swigCPtr, this, roomId);
  }

  public boolean haveRoomSelected() {
    return swigJNI.PlanEditor_haveRoomSelected(swigCPtr, this);
  }

  public void enableMergeRoomEditor() {
    swigJNI.PlanEditor_enableMergeRoomEditor(swigCPtr, this);
  }

  public void duplicate() {
    swigJNI.PlanEditor_duplicate(swigCPtr, this);
  }

  public void duplicateVerticallyMirrored() {
    swigJNI.PlanEditor_duplicateVerticallyMirrored(swigCPtr, this);
  }

  public void duplicateHorizontallyMirrored() {
    swigJNI.PlanEditor_duplicateHorizontallyMirrored(swigCPtr, this);
  }

  public void addPartialWallFromSelection() {
    swigJNI.PlanEditor_addPartialWallFromSelection(swigCPtr, this);
  }

  public void splitRoom() {
    swigJNI.PlanEditor_splitRoom(swigCPtr, this);
  }

  /**
   * No Java field caches this flag, so isElevationMode always asks swigJNI for the current value.
   */
  public void setElevationMode(boolean elevation) {
    swigJNI.PlanEditor_setElevationMode(swigCPtr, this, elevation);
  }

  /**
   * Like the elevation flag, the wall index is stored only on the swigJNI side and read back
   * through getWallIndex.
   */
  public void setWallIndex(int wallIndex) {
    swigJNI.PlanEditor_setWallIndex(swigCPtr, this, wallIndex);
  }

  public void selectMainDimension(int index) {
    swigJNI.PlanEditor_selectMainDimension(swigCPtr, this, index);
  }

  public void recomputeDimensions() {
    swigJNI.PlanEditor_recomputeDimensions(swigCPtr, this);
  }

  public boolean needsOptimize() {
    return swigJNI.PlanEditor_needsOptimize(swigCPtr, this);
  }

  public void freezeStructuralElementsSelection() {
    swigJNI.PlanEditor_freezeStructuralElementsSelection(swigCPtr, this);
  }

  public void unfreezeStructuralElementsSelection() {
    swigJNI.PlanEditor_unfreezeStructuralElementsSelection(swigCPtr, this);
  }

  public void addPointFromSelection() {
    swigJNI.PlanEditor_addPointFromSelection(swigCPtr, this);
  }

  public void restoreSelectedWall() {
    swigJNI.PlanEditor_restoreSelectedWall(swigCPtr, this);
  }

  public void toggleSelectionOrientation() {
    swigJNI.PlanEditor_toggleSelectionOrientation(swigCPtr, this);
  }

  public void addUndoState() {
    swigJNI.PlanEditor_addUndoState(swigCPtr, this);
  }

  /**
   * Non-owning SymbolInstance; a zero handle gives null.
   */
  public SymbolInstance getSelectedItemFurnitureOrWire() {
    long cPtr = swigJNI.PlanEditor_getSelectedItemFurnitureOrWire(swigCPtr, this);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public void generateBuildingLayoutForSelectedItem() {
    swigJNI.PlanEditor_generateBuildingLayoutForSelectedItem(swigCPtr, this);
  }

  public boolean removeSelectedItem() {
    return swigJNI.PlanEditor_removeSelectedItem(swigCPtr, this);
  }

  public void terminateFloorRotation() {
    swigJNI.PlanEditor_terminateFloorRotation(swigCPtr, this);
  }

  /**
   * Non-owning RoomEditorFormSession; a zero handle gives null.
   */
  public RoomEditorFormSession getRoomFormSession() {
    long cPtr = swigJNI.PlanEditor_getRoomFormSession(swigCPtr, this);
    return (cPtr == 0) ? null : new RoomEditorFormSession(cPtr, false);
  }

  /**
   * Wrapped without ownership, unlike getFormSession, so deleting this wrapper only zeroes its
   * handle.
   */
  public FormSession getFormSessionForCustomerInfo() {
    long cPtr = swigJNI.PlanEditor_getFormSessionForCustomerInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSession(cPtr, false);
  }

  public int getSelectedFurnitureIndex() {
    return swigJNI.PlanEditor_getSelectedFurnitureIndex(swigCPtr, this);
  }

  public boolean isSelectionDoorOrWindow() {
    return swigJNI.PlanEditor_isSelectionDoorOrWindow(swigCPtr, this);
  }

  /**
   * The flag toggled by freeze and unfreezeStructuralElementsSelection is read back from swigJNI,
   * not from Java state.
   */
  public boolean areStructuralElementsFrozen() {
    return swigJNI.PlanEditor_areStructuralElementsFrozen(swigCPtr, this);
  }
}
