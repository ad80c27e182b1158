/*
 * Wraps a native shared handle to a placement editor in the same pattern as SharedFormSession. The
 * address in swigCPtr is forwarded with this wrapper to static swigJNI calls, and swigCMemOwn
 * decides whether delete frees it. The editor hands out per-level and per-symbol SharedFormSession
 * handles, which the caller owns and must delete. Rows, symbols and toolbar pairs come back as
 * borrowed views. shouldShowOverrideAlert takes a plain FormSession, such as the one get on a
 * SharedFormSession returns.
 */
package com.evravio.magicplan.core.swig;

import com.evravio.utils.swig.VectorOfStrings;

public class SharedPlacementEditor {
  /**
   * Native address; 0 after delete or when built with 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts the address as is; true makes this wrapper the one that frees it.
   */
  public SharedPlacementEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharedPlacementEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address, so repeated calls and the
   * later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SharedPlacementEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharedPlacementEditor() {
    this(swigJNI.new_SharedPlacementEditor__SWIG_0(), true);
  }

  public SharedPlacementEditor(SharedPlacementEditor other) {
    // Passing other with its address keeps it reachable during the native call; a null other sends
    // 0.
    this(swigJNI.new_SharedPlacementEditor__SWIG_1(SharedPlacementEditor.getCPtr(other), other), true);
  }

  public SharedPlacementEditor(SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t sharedPlacementEditor) {
    this(swigJNI.new_SharedPlacementEditor__SWIG_2(SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t.getCPtr(sharedPlacementEditor)), true);
  }

  /**
   * Checks only the Java-side address, not the native handle.
   */
  public boolean isNull() {
    return (swigCPtr == 0);
  }

  public PlacementEditor __deref__() {
    // Null for address 0; otherwise a borrowed PlacementEditor that its own delete will not free.
    long cPtr = swigJNI.SharedPlacementEditor___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new PlacementEditor(cPtr, false);
  }

  public PlacementEditor __ref__() {
    // No zero check here, unlike __deref__ and get.
    return new PlacementEditor(swigJNI.SharedPlacementEditor___ref__(swigCPtr, this), false);
  }

  public void cancel() {
    swigJNI.SharedPlacementEditor_cancel(swigCPtr, this);
  }

  public void checkLevel(String levelId) {
    swigJNI.SharedPlacementEditor_checkLevel(swigCPtr, this, levelId);
  }

  public void done() {
    swigJNI.SharedPlacementEditor_done(swigCPtr, this);
  }

  public PlacementEditor get() {
    long cPtr = swigJNI.SharedPlacementEditor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PlacementEditor(cPtr, false);
  }

  public EstimatorApplyToRows getRows() {
    // Borrowed view; deleting it does not free the rows.
    return new EstimatorApplyToRows(swigJNI.SharedPlacementEditor_getRows(swigCPtr, this), false);
  }

  public VectorOfStrings getSharedAlternateSymbols(String placeholder_A, String placeholder_B) {
    // Owned vector of strings; the caller frees it with delete.
    return new VectorOfStrings(swigJNI.SharedPlacementEditor_getSharedAlternateSymbols(swigCPtr, this, placeholder_A, placeholder_B), true);
  }

  public SharedFormSession getSharedFormSessionForLevel(String levelId) {
    // The caller owns the returned SharedFormSession handle and should delete it when done.
    return new SharedFormSession(swigJNI.SharedPlacementEditor_getSharedFormSessionForLevel(swigCPtr, this, levelId), true);
  }

  public SharedFormSession getSharedFormSessionForSymbol(Symbol symbol) {
    return new SharedFormSession(swigJNI.SharedPlacementEditor_getSharedFormSessionForSymbol(swigCPtr, this, Symbol.getCPtr(symbol), symbol), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t getSharedPtr() {
    return new SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t(swigJNI.SharedPlacementEditor_getSharedPtr(swigCPtr, this), true);
  }

  /**
   * Owned copies, like getSharedSubItemsToDisplay below.
   */
  public VectorOfPairsString getSharedSubItemsForModule(String levelId) {
    return new VectorOfPairsString(swigJNI.SharedPlacementEditor_getSharedSubItemsForModule(swigCPtr, this, levelId), true);
  }

  public EstimatedSubItems getSharedSubItemsToDisplay() {
    return new EstimatedSubItems(swigJNI.SharedPlacementEditor_getSharedSubItemsToDisplay(swigCPtr, this), true);
  }

  public SharedSymbolInstance getSharedSymbolInstanceForSymbol(String category) {
    return new SharedSymbolInstance(swigJNI.SharedPlacementEditor_getSharedSymbolInstanceForSymbol(swigCPtr, this, category), true);
  }

  public long getSubItemsCount() {
    return swigJNI.SharedPlacementEditor_getSubItemsCount(swigCPtr, this);
  }

  public ConstSymbolPtrVector getSymbols() {
    // Borrowed: getSymbols and both getToolbarInformations overloads return wrappers that never
    // free their native objects.
    return new ConstSymbolPtrVector(swigJNI.SharedPlacementEditor_getSymbols(swigCPtr, this), false);
  }

  public StringStringPair getToolbarInformations(boolean singular) {
    return new StringStringPair(swigJNI.SharedPlacementEditor_getToolbarInformations__SWIG_0(swigCPtr, this, singular), false);
  }

  public StringStringPair getToolbarInformations() {
    return new StringStringPair(swigJNI.SharedPlacementEditor_getToolbarInformations__SWIG_1(swigCPtr, this), false);
  }

  public boolean isAllSubItemsAreDisplayed() {
    return swigJNI.SharedPlacementEditor_isAllSubItemsAreDisplayed(swigCPtr, this);
  }

  /**
   * Reads the state changed by checkLevel and uncheckLevel for the same levelId.
   */
  public boolean isLevelChecked(String levelId) {
    return swigJNI.SharedPlacementEditor_isLevelChecked(swigCPtr, this, levelId);
  }

  public boolean isSet() {
    return swigJNI.SharedPlacementEditor_isSet(swigCPtr, this);
  }

  public void replace(String category, Symbol newSymbol) {
    swigJNI.SharedPlacementEditor_replace(swigCPtr, this, category, Symbol.getCPtr(newSymbol), newSymbol);
  }

  public void setSelectedElementIndex(long index) {
    swigJNI.SharedPlacementEditor_setSelectedElementIndex(swigCPtr, this, index);
  }

  public void shouldApplyFormEverywhere() {
    swigJNI.SharedPlacementEditor_shouldApplyFormEverywhere(swigCPtr, this);
  }

  public boolean shouldShowOverrideAlert(FormSession formSession) {
    return swigJNI.SharedPlacementEditor_shouldShowOverrideAlert(swigCPtr, this, FormSession.getCPtr(formSession), formSession);
  }

  public void showAllSubItems(boolean allSubItems) {
    swigJNI.SharedPlacementEditor_showAllSubItems(swigCPtr, this, allSubItems);
  }

  public void swap(SharedPlacementEditor other) {
    // Exchanges native state only; the Java-side address and ownership flag of each wrapper are
    // unchanged.
    swigJNI.SharedPlacementEditor_swap(swigCPtr, this, SharedPlacementEditor.getCPtr(other), other);
  }

  public void uncheckLevel(String levelId) {
    swigJNI.SharedPlacementEditor_uncheckLevel(swigCPtr, this, levelId);
  }

  public boolean unique() {
    return swigJNI.SharedPlacementEditor_unique(swigCPtr, this);
  }

  public void updateSurfaceOptionForLevel(String levelId, boolean size_equals_total, RowLevel rowLevel) {
    // rowLevel is passed as address plus wrapper, so a null rowLevel sends 0.
    swigJNI.SharedPlacementEditor_updateSurfaceOptionForLevel(swigCPtr, this, levelId, size_equals_total, RowLevel.getCPtr(rowLevel), rowLevel);
  }

  public int use_count() {
    return swigJNI.SharedPlacementEditor_use_count(swigCPtr, this);
  }

}
