/*
 * Java-side wrapper for a native plan-editor listener object reached through JNI, holding its
 * address and whether this wrapper must free it. The no-argument constructor creates and owns a
 * native instance, then connects this Java object to it so native code can route each event
 * callback back into Java overrides. Every callback method forwards its arguments to one of two
 * native entry points chosen by the runtime class. Enum arguments go over as their integer value,
 * and wrapped objects as their address plus the object itself. delete, finalize and the ownership
 * methods share the two fields that decide when the native object is freed.
 */
package com.evravio.magicplan.core.swig;

public class PlanEditorListener {
  /**
   * Address of the native object; it becomes 0 once deleted or disconnected, which is also what
   * getCPtr reports for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete,
   * swigDirectorDisconnect and the two ownership methods change it, and it is protected so
   * subclasses can read it.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native address without creating anything; pass true only when this wrapper
   * should free the object on delete, otherwise freeing stays with the native side.
   */
  public PlanEditorListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Unwraps the native address for passing to JNI, so a null wrapper goes over as 0 instead of
   * throwing.
   */
  public static long getCPtr(PlanEditorListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Lets garbage collection release an owned native object that was never deleted explicitly; the
   * guards in delete make an earlier or later explicit call harmless.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so a finalizer and an explicit call cannot both pass the checks. The flag is
   * cleared before the native delete and the address is zeroed afterwards, so a second call does
   * nothing. A non-owning wrapper only forgets the address: after swigReleaseOwnership, for
   * example, the native object survives while swigCPtr still becomes 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanEditorListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates a new native listener owned by this wrapper; the connect call must follow this(...)
   * because it needs swigCPtr already set, and it ties the native object to this Java instance so
   * overrides receive callbacks.
   */
  public PlanEditorListener() {
    this(swigJNI.new_PlanEditorListener(), true);
    swigJNI.PlanEditorListener_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * Turning ownership off before delete means only the Java side is detached: the address is
   * zeroed but the native object is not freed here.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Updates both sides: the Java flag, so delete and finalize stop freeing the native object, and
   * the native side with false, so it knows Java no longer owns it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.PlanEditorListener_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * Reverse of swigReleaseOwnership; afterwards delete or finalize will free the native object
   * again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.PlanEditorListener_change_ownership(this, swigCPtr, true);
  }
  
  public void onImpossibleOperation(String text) {
    // Dispatch pattern shared by every callback below. A plain PlanEditorListener calls the
    // ordinary native method, while any subclass calls the matching
    // ...SwigExplicitPlanEditorListener variant. As a result, a subclass that invokes super
    // reaches the native base implementation instead of being dispatched back into its own
    // override.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onImpossibleOperation(swigCPtr, this, text); else swigJNI.PlanEditorListener_onImpossibleOperationSwigExplicitPlanEditorListener(swigCPtr, this, text);
  }
  
  public void onNeedSave() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onNeedSave(swigCPtr, this); else swigJNI.PlanEditorListener_onNeedSaveSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void onPolygonSymbolAdded(Symbol symbol) {
    // The symbol goes over both as its native address (0 when null) and as the Java reference
    // itself.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onPolygonSymbolAdded(swigCPtr, this, Symbol.getCPtr(symbol), symbol); else swigJNI.PlanEditorListener_onPolygonSymbolAddedSwigExplicitPlanEditorListener(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }
  
  public boolean onBlockingOperation(DelegatedEditorOperation op) {
    // Returns whatever boolean the chosen native entry point yields; the operation is passed as
    // address plus reference, like other wrapped objects.
    return (getClass() == PlanEditorListener.class) ? swigJNI.PlanEditorListener_onBlockingOperation(swigCPtr, this, DelegatedEditorOperation.getCPtr(op), op) : swigJNI.PlanEditorListener_onBlockingOperationSwigExplicitPlanEditorListener(swigCPtr, this, DelegatedEditorOperation.getCPtr(op), op);
  }
  
  public boolean onConfirmOperation(String message, DelegatedEditorOperation op) {
    // Same boolean pass-through as onBlockingOperation, with the message string sent ahead of the
    // operation.
    return (getClass() == PlanEditorListener.class) ? swigJNI.PlanEditorListener_onConfirmOperation(swigCPtr, this, message, DelegatedEditorOperation.getCPtr(op), op) : swigJNI.PlanEditorListener_onConfirmOperationSwigExplicitPlanEditorListener(swigCPtr, this, message, DelegatedEditorOperation.getCPtr(op), op);
  }
  
  public boolean onConfirmDestructiveOperation(String message, DelegatedEditorOperation op) {
    return (getClass() == PlanEditorListener.class) ? swigJNI.PlanEditorListener_onConfirmDestructiveOperation(swigCPtr, this, message, DelegatedEditorOperation.getCPtr(op), op) : swigJNI.PlanEditorListener_onConfirmDestructiveOperationSwigExplicitPlanEditorListener(swigCPtr, this, message, DelegatedEditorOperation.getCPtr(op), op);
  }
  
  public boolean onConfirmExitOperationWithAllLabels(String title, String message, String leftLabel, String rightLabel, DelegatedEditorOperation op) {
    // The four strings and the operation are forwarded in declaration order, and the boolean
    // answer comes back from native code unchanged.
    return (getClass() == PlanEditorListener.class) ? swigJNI.PlanEditorListener_onConfirmExitOperationWithAllLabels(swigCPtr, this, title, message, leftLabel, rightLabel, DelegatedEditorOperation.getCPtr(op), op) : swigJNI.PlanEditorListener_onConfirmExitOperationWithAllLabelsSwigExplicitPlanEditorListener(swigCPtr, this, title, message, leftLabel, rightLabel, DelegatedEditorOperation.getCPtr(op), op);
  }
  
  public void onInformation(String message) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onInformation(swigCPtr, this, message); else swigJNI.PlanEditorListener_onInformationSwigExplicitPlanEditorListener(swigCPtr, this, message);
  }
  
  public void viewOnConstraintsDeletedConfirmed() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnConstraintsDeletedConfirmed(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnConstraintsDeletedConfirmedSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewOnConstraintEditorEnabled() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnConstraintEditorEnabled(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnConstraintEditorEnabledSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewOnConstraintEditorDisabled() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnConstraintEditorDisabled(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnConstraintEditorDisabledSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewShowDetails() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewShowDetails(swigCPtr, this); else swigJNI.PlanEditorListener_viewShowDetailsSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewUpdateDetails() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewUpdateDetails(swigCPtr, this); else swigJNI.PlanEditorListener_viewUpdateDetailsSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewHideDetails() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewHideDetails(swigCPtr, this); else swigJNI.PlanEditorListener_viewHideDetailsSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewSetNeedsDisplay() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewSetNeedsDisplay(swigCPtr, this); else swigJNI.PlanEditorListener_viewSetNeedsDisplaySwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewUpdateUndoButton() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewUpdateUndoButton(swigCPtr, this); else swigJNI.PlanEditorListener_viewUpdateUndoButtonSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewApplyBestScale(boolean on) {
    // The flag is forwarded unchanged; the class-based choice between the two native entry points
    // is the same as in every other callback.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewApplyBestScale(swigCPtr, this, on); else swigJNI.PlanEditorListener_viewApplyBestScaleSwigExplicitPlanEditorListener(swigCPtr, this, on);
  }
  
  public void triggerHapticFeedback() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_triggerHapticFeedback(swigCPtr, this); else swigJNI.PlanEditorListener_triggerHapticFeedbackSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewTransitionScreenFromRight() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewTransitionScreenFromRight(swigCPtr, this); else swigJNI.PlanEditorListener_viewTransitionScreenFromRightSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewTransitionScreenFromLeft() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewTransitionScreenFromLeft(swigCPtr, this); else swigJNI.PlanEditorListener_viewTransitionScreenFromLeftSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  /**
   * Six-value overload; the two-value form further down reaches a native method of the same name,
   * and the JNI layer tells them apart by parameter list.
   */
  public void viewShowResizeController(double p1, double p2, double w1, double h1, double w2, double h2) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewShowResizeController(swigCPtr, this, p1, p2, w1, h1, w2, h2); else swigJNI.PlanEditorListener_viewShowResizeControllerSwigExplicitPlanEditorListener(swigCPtr, this, p1, p2, w1, h1, w2, h2);
  }
  
  public void shouldApplyStitchesChanges() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_shouldApplyStitchesChanges(swigCPtr, this); else swigJNI.PlanEditorListener_shouldApplyStitchesChangesSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void shouldRunEqualizaion(Dimension.Type type) {
    // The enum is converted with swigValue() before the native call, so a null type throws
    // NullPointerException in Java and nothing reaches native code.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_shouldRunEqualizaion(swigCPtr, this, type.swigValue()); else swigJNI.PlanEditorListener_shouldRunEqualizaionSwigExplicitPlanEditorListener(swigCPtr, this, type.swigValue());
  }
  
  public void viewOnEnableConstraintEditor() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnEnableConstraintEditor(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnEnableConstraintEditorSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewOnDisableConstraintEditor() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnDisableConstraintEditor(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnDisableConstraintEditorSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewUpdateToolbar() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewUpdateToolbar(swigCPtr, this); else swigJNI.PlanEditorListener_viewUpdateToolbarSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewUpdateViewSwitcher() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewUpdateViewSwitcher(swigCPtr, this); else swigJNI.PlanEditorListener_viewUpdateViewSwitcherSwigExplicitPlanEditorListener(swigCPtr, this);
  }
  
  public void viewOnClose(boolean showAnimation) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnClose(swigCPtr, this, showAnimation); else swigJNI.PlanEditorListener_viewOnCloseSwigExplicitPlanEditorListener(swigCPtr, this, showAnimation);
  }
  
  public void viewOnBackPressed() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnBackPressed(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnBackPressedSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onDimensionBroke() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onDimensionBroke(swigCPtr, this); else swigJNI.PlanEditorListener_onDimensionBrokeSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onAdHocMeasureBroke() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onAdHocMeasureBroke(swigCPtr, this); else swigJNI.PlanEditorListener_onAdHocMeasureBrokeSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onAdHocMeasureInconsistent() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onAdHocMeasureInconsistent(swigCPtr, this); else swigJNI.PlanEditorListener_onAdHocMeasureInconsistentSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onAdHocSolvingFailed() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onAdHocSolvingFailed(swigCPtr, this); else swigJNI.PlanEditorListener_onAdHocSolvingFailedSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onPointAnchorSelected() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onPointAnchorSelected(swigCPtr, this); else swigJNI.PlanEditorListener_onPointAnchorSelectedSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onSegmentAnchorSelected() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onSegmentAnchorSelected(swigCPtr, this); else swigJNI.PlanEditorListener_onSegmentAnchorSelectedSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onSwitchToRoomEditor(int iRoom, boolean isNewRoom) {
    // Room index and new-room flag are passed unchanged; no range check on iRoom happens on the
    // Java side.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onSwitchToRoomEditor(swigCPtr, this, iRoom, isNewRoom); else swigJNI.PlanEditorListener_onSwitchToRoomEditorSwigExplicitPlanEditorListener(swigCPtr, this, iRoom, isNewRoom);
  }

  public void viewOnEnterRoomDoubleTap() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnEnterRoomDoubleTap(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnEnterRoomDoubleTapSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void viewOnEditSelectedItem() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnEditSelectedItem(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnEditSelectedItemSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void viewShowResizeController(double defaultScale, double initialSideLength) {
    // Two-value overload of viewShowResizeController; which native function runs is decided only
    // by the argument list.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewShowResizeController(swigCPtr, this, defaultScale, initialSideLength); else swigJNI.PlanEditorListener_viewShowResizeControllerSwigExplicitPlanEditorListener(swigCPtr, this, defaultScale, initialSideLength);
  }

  public void viewSetBackgroundScale(double defaultScaleToMoveAround) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewSetBackgroundScale(swigCPtr, this, defaultScaleToMoveAround); else swigJNI.PlanEditorListener_viewSetBackgroundScaleSwigExplicitPlanEditorListener(swigCPtr, this, defaultScaleToMoveAround);
  }

  public void onWirePointSelected(SelectionMode selectionMode, int wallLevelDefinedForWire) {
    // selectionMode is sent as its integer value, so null fails in Java before the call; the wall
    // level int goes over as given.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onWirePointSelected(swigCPtr, this, selectionMode.swigValue(), wallLevelDefinedForWire); else swigJNI.PlanEditorListener_onWirePointSelectedSwigExplicitPlanEditorListener(swigCPtr, this, selectionMode.swigValue(), wallLevelDefinedForWire);
  }

  public void onDimensionFurnitureBroke() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onDimensionFurnitureBroke(swigCPtr, this); else swigJNI.PlanEditorListener_onDimensionFurnitureBrokeSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void viewOpenRoom(int roomIndex) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOpenRoom(swigCPtr, this, roomIndex); else swigJNI.PlanEditorListener_viewOpenRoomSwigExplicitPlanEditorListener(swigCPtr, this, roomIndex);
  }

  public void viewOnMainDimensionSelected(int dimensionIndex, int lastDimensionIndex, double value, boolean isAnnotated, double bbMinX, double bbMinY, double bbMaxX, double bbMaxY) {
    // All eight values are forwarded in order with no checks, the bounding box as min X, min Y,
    // max X, max Y.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnMainDimensionSelected(swigCPtr, this, dimensionIndex, lastDimensionIndex, value, isAnnotated, bbMinX, bbMinY, bbMaxX, bbMaxY); else swigJNI.PlanEditorListener_viewOnMainDimensionSelectedSwigExplicitPlanEditorListener(swigCPtr, this, dimensionIndex, lastDimensionIndex, value, isAnnotated, bbMinX, bbMinY, bbMaxX, bbMaxY);
  }

  public void viewOnPreviousWall() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnPreviousWall(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnPreviousWallSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void viewOnNextWall() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnNextWall(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnNextWallSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void viewOnOpenWallEditor() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnOpenWallEditor(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnOpenWallEditorSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void viewOnEditForm() {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnEditForm(swigCPtr, this); else swigJNI.PlanEditorListener_viewOnEditFormSwigExplicitPlanEditorListener(swigCPtr, this);
  }

  public void onRoomInvalidated(PMRoom room) {
    // A null room is sent as address 0 alongside the null reference.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onRoomInvalidated(swigCPtr, this, PMRoom.getCPtr(room), room); else swigJNI.PlanEditorListener_onRoomInvalidatedSwigExplicitPlanEditorListener(swigCPtr, this, PMRoom.getCPtr(room), room);
  }
  
  public void viewOnDimensionSelected(int id, double first, boolean hasSecond, double length, double width, double x0, double y0) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_viewOnDimensionSelected(swigCPtr, this, id, first, hasSecond, length, width, x0, y0); else swigJNI.PlanEditorListener_viewOnDimensionSelectedSwigExplicitPlanEditorListener(swigCPtr, this, id, first, hasSecond, length, width, x0, y0);
  }

  public void onStartMergeRoom(int newRoomID) {
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onStartMergeRoom(swigCPtr, this, newRoomID); else swigJNI.PlanEditorListener_onStartMergeRoomSwigExplicitPlanEditorListener(swigCPtr, this, newRoomID);
  }

  public void onFinishMergeRoom(boolean success) {
    // The success flag is forwarded as is, whichever entry point runs.
    if (getClass() == PlanEditorListener.class) swigJNI.PlanEditorListener_onFinishMergeRoom(swigCPtr, this, success); else swigJNI.PlanEditorListener_onFinishMergeRoomSwigExplicitPlanEditorListener(swigCPtr, this, success);
  }
}
