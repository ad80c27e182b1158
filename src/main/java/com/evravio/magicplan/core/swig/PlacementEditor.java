/*
 * Forwards each call to the native editor through its pointer. Getters that return objects wrap
 * the native pointer and give null when it is 0. Symbols, rows, sub-items and toolbar informations
 * come back owned by the new wrapper. Symbol instances and form sessions come back not owned, so
 * freeing them stays on the native side.
 */
package com.evravio.magicplan.core.swig;

/**
 * Editor that places estimated objects in a plan.
 */
public class PlacementEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PlacementEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlacementEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlacementEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstSymbolPtrVector getSymbols() {
    long cPtr = swigJNI.PlacementEditor_getSymbols(swigCPtr, this);
    // Owned (true): deleting or collecting the returned vector frees its native copy, and each
    // call yields a new wrapper.
    return (cPtr == 0) ? null : new ConstSymbolPtrVector(cPtr, true);
  }

  public EstimatorApplyToRows getRows() {
    long cPtr = swigJNI.PlacementEditor_getRows(swigCPtr, this);
    return (cPtr == 0) ? null : new EstimatorApplyToRows(cPtr, true);
  }

  public EstimatedSubItems getSubItemsToDisplay() {
    long cPtr = swigJNI.PlacementEditor_getSubItemsToDisplay(swigCPtr, this);
    return (cPtr == 0) ? null : new EstimatedSubItems(cPtr, true);
  }

  public long getSubItemsCount() {
    return swigJNI.PlacementEditor_getSubItemsCount(swigCPtr, this);
  }

  public StringStringPair getToolbarInformations() {
    long cPtr = swigJNI.PlacementEditor_getToolbarInformations(swigCPtr, this);
    return (cPtr == 0) ? null : new StringStringPair(cPtr, true);
  }

  public SymbolInstance getSymbolInstanceForSymbol(String symbolId) {
    long cPtr = swigJNI.PlacementEditor_getSymbolInstanceForSymbol(swigCPtr, this, symbolId);
    // Not owned (false): delete on the returned instance only zeroes its pointer and never frees
    // the native object.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public FormSession getFormSessionForSymbol(Symbol symbol) {
    // A null symbol is passed as pointer 0 through getCPtr.
    long cPtr = swigJNI.PlacementEditor_getFormSessionForSymbol(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
    return (cPtr == 0) ? null : new FormSession(cPtr, false);
  }

  public FormSession getFormSessionForLevel(String levelUid) {
    long cPtr = swigJNI.PlacementEditor_getFormSessionForLevel(swigCPtr, this, levelUid);
    // Also not owned, like the session for a symbol.
    return (cPtr == 0) ? null : new FormSession(cPtr, false);
  }

  public void replace(String subItemId, Symbol symbol) {
    // The sub-item is named by id while the replacement is passed as a native pointer.
    swigJNI.PlacementEditor_replace(swigCPtr, this, subItemId, Symbol.getCPtr(symbol), symbol);
  }

  public void updateSurfaceOptionForLevel(String key, boolean value, RowLevel rowLevel) {
    // The option goes to the level given as a RowLevel object; checkLevel and uncheckLevel below
    // take a level uid string instead.
    swigJNI.PlacementEditor_updateSurfaceOptionForLevel(swigCPtr, this, key, value, RowLevel.getCPtr(rowLevel), rowLevel);
  }

  public void checkLevel(String levelUid) {
    swigJNI.PlacementEditor_checkLevel(swigCPtr, this, levelUid);
  }

  public void uncheckLevel(String levelUid) {
    swigJNI.PlacementEditor_uncheckLevel(swigCPtr, this, levelUid);
  }

  public void showAllSubItems(boolean show) {
    swigJNI.PlacementEditor_showAllSubItems(swigCPtr, this, show);
  }

  public boolean isAllSubItemsAreDisplayed() {
    return swigJNI.PlacementEditor_isAllSubItemsAreDisplayed(swigCPtr, this);
  }

  public void setSelectedElementIndex(long index) {
    // The index is a long, passed to native code unchanged.
    swigJNI.PlacementEditor_setSelectedElementIndex(swigCPtr, this, index);
  }

  public void cancel() {
    swigJNI.PlacementEditor_cancel(swigCPtr, this);
  }

  public void done() {
    swigJNI.PlacementEditor_done(swigCPtr, this);
  }

  public boolean shouldShowOverrideAlert(FormSession formSession) {
    // A null form session is passed as pointer 0.
    return swigJNI.PlacementEditor_shouldShowOverrideAlert(swigCPtr, this, FormSession.getCPtr(formSession), formSession);
  }

  public void shouldApplyFormEverywhere() {
    // Returns nothing; any effect lives in the native editor.
    swigJNI.PlacementEditor_shouldApplyFormEverywhere(swigCPtr, this);
  }
}
