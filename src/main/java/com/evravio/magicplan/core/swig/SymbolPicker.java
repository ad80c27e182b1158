/*
 * Wraps a symbol picker behind the handle in swigCPtr and forwards every call to swigJNI with that
 * handle. The picker is set up with a SearchContext, optionally with an id. Through string ids it
 * moves between categories, filters, selects and deselects items, and deletes custom items. It
 * also serves categories, sections, trades, most-used items and form sessions. Construction and
 * init are separate calls, and all of this state lives behind the one handle, so later calls see
 * the effects of earlier ones.
 */
package com.evravio.magicplan.core.swig;

public class SymbolPicker {
  /**
   * Handle to the picker; it is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete releases the picker; the no-argument constructor sets it.
   */
  protected transient boolean swigCMemOwn;
  
  public SymbolPicker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * null gives 0, so a missing picker reaches swigJNI as a zero handle.
   */
  public static long getCPtr(SymbolPicker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The first call releases the handle if owned and zeroes it, which turns repeat calls, including
   * the one from finalize, into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolPicker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  

  public void init(SearchContext searchContext, String id) {
    // The searchContext object is passed alongside its handle so that it stays reachable during
    // the call.
    swigJNI.SymbolPicker_init__SWIG_0(swigCPtr, this, SearchContext.getCPtr(searchContext), searchContext, id);
  }

  public void init(SearchContext searchContext) {
    swigJNI.SymbolPicker_init__SWIG_1(swigCPtr, this, SearchContext.getCPtr(searchContext), searchContext);
  }

  public SearchContext getSearchContext() {
    // The result is a non-owning view. The same holds for the selection, categories, sections and
    // trades below: deleting any of them releases nothing.
    return new SearchContext(swigJNI.SymbolPicker_getSearchContext(swigCPtr, this), false);
  }

  public void moveToCategory(String id) {
    swigJNI.SymbolPicker_moveToCategory(swigCPtr, this, id);
  }

  public boolean moveToParentCategory() {
    return swigJNI.SymbolPicker_moveToParentCategory(swigCPtr, this);
  }

  public void filter() {
    swigJNI.SymbolPicker_filter(swigCPtr, this);
  }

  public boolean deleteCustomItem(String id) {
    return swigJNI.SymbolPicker_deleteCustomItem(swigCPtr, this, id);
  }

  public void selectItem(String id) {
    swigJNI.SymbolPicker_selectItem(swigCPtr, this, id);
  }

  public void deselectItem(String id) {
    swigJNI.SymbolPicker_deselectItem(swigCPtr, this, id);
  }

  public void clearSelectedItems() {
    swigJNI.SymbolPicker_clearSelectedItems(swigCPtr, this);
  }

  public VectorOfStrings getSelectedItems() {
    return new VectorOfStrings(swigJNI.SymbolPicker_getSelectedItems(swigCPtr, this), false);
  }

  public boolean isItemSelected(String id) {
    return swigJNI.SymbolPicker_isItemSelected(swigCPtr, this, id);
  }

  public void updateMostUsedItems() {
    swigJNI.SymbolPicker_updateMostUsedItems(swigCPtr, this);
  }

  public FilteredSymbolsSection getMostUsedItemsSection(boolean showAll) {
    return new FilteredSymbolsSection(swigJNI.SymbolPicker_getMostUsedItemsSection(swigCPtr, this, showAll), false);
  }

  public String getCurrentCategoryId() {
    return swigJNI.SymbolPicker_getCurrentCategoryId(swigCPtr, this);
  }

  public ConstCategoryPtrVector getCategories() {
    return new ConstCategoryPtrVector(swigJNI.SymbolPicker_getCategories(swigCPtr, this), false);
  }

  public boolean shouldDisplayCategories() {
    return swigJNI.SymbolPicker_shouldDisplayCategories(swigCPtr, this);
  }

  public ConstCategoryPtrVector getHiddenCategories() {
    return new ConstCategoryPtrVector(swigJNI.SymbolPicker_getHiddenCategories(swigCPtr, this), false);
  }

  public FilteredSymbolsSections getSections() {
    return new FilteredSymbolsSections(swigJNI.SymbolPicker_getSections(swigCPtr, this), false);
  }

  public VectorOfStrings getTrades() {
    return new VectorOfStrings(swigJNI.SymbolPicker_getTrades(swigCPtr, this), false);
  }

  public boolean isRootCategory() {
    return swigJNI.SymbolPicker_isRootCategory(swigCPtr, this);
  }

  public FormSession getFormSessionForSymbol(Symbol symbol) {
    long cPtr = swigJNI.SymbolPicker_getFormSessionForSymbol(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
    // Unlike the views above, a non-zero result is wrapped as owned, so the caller's delete or
    // finalize releases it; a zero result becomes null.
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }

  public void setEditing(boolean editing) {
    swigJNI.SymbolPicker_setEditing(swigCPtr, this, editing);
  }

  public boolean isEditing() {
    return swigJNI.SymbolPicker_isEditing(swigCPtr, this);
  }

  public void swapCategoriesPosition(int fromPos, int toPos) {
    // Both positions go straight to swigJNI with no range check on the Java side.
    swigJNI.SymbolPicker_swapCategoriesPosition(swigCPtr, this, fromPos, toPos);
  }

  public VectorOfStrings getModuleSubItems(String categoryId) {
    // Unlike getSelectedItems and getTrades, this vector is owned by the caller and released by
    // its delete.
    return new VectorOfStrings(swigJNI.SymbolPicker_getModuleSubItems(swigCPtr, this, categoryId), true);
  }

  public boolean shouldShowSectionTitle(int sectionIndex) {
    return swigJNI.SymbolPicker_shouldShowSectionTitle(swigCPtr, this, sectionIndex);
  }

  public SymbolPicker() {
    // Owns the new picker; the (long, boolean) constructor instead wraps an existing handle with
    // whatever ownership it is given.
    this(swigJNI.new_SymbolPicker(), true);
  }

  public SharedFormSession getSharedFormSessionForSymbol(String symbolId) {
    long cPtr = swigJNI.SymbolPicker_getSharedFormSessionForSymbol(swigCPtr, this, symbolId);
    // A zero handle maps to null; otherwise the caller owns the session.
    return (cPtr == 0) ? null : new SharedFormSession(cPtr, true);
  }

  public SharedFormSession getSharedFormSessionForCustomCatalogItem(String symbolId) {
    long cPtr = swigJNI.SymbolPicker_getSharedFormSessionForCustomCatalogItem(swigCPtr, this, symbolId);
    // Same rule as the symbol lookup above: 0 gives null, and any other handle is owned by the
    // caller.
    return (cPtr == 0) ? null : new SharedFormSession(cPtr, true);
  }
}
