/*
 * Wraps a native search context and forwards each getter and setter to a swigJNI call carrying the
 * stored pointer. Enum arguments cross as their swigValue() ints and results are mapped back with
 * swigToEnum, so a native value with no matching constant throws IllegalArgumentException. The
 * native object is freed by delete() or finalize() only if this wrapper owns it; after that the
 * pointer is 0 and every later call passes 0 to native code. The no-argument constructor creates a
 * new owned native context.
 */
package com.evravio.magicplan.core.swig;

public class SearchContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SearchContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SearchContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete, so a repeated call or finalization never frees
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SearchContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reads ctx.swigValue(), so a null ctx throws NullPointerException before any native call.
   */
  public void init(FilteringContext ctx) {
    swigJNI.SearchContext_init(swigCPtr, this, ctx.swigValue());
  }

  public FilteringContext getContext() {
    return FilteringContext.swigToEnum(swigJNI.SearchContext_getContext(swigCPtr, this));
  }

  public void setQuery(String query) {
    swigJNI.SearchContext_setQuery(swigCPtr, this, query);
  }

  public String getQuery() {
    return swigJNI.SearchContext_getQuery(swigCPtr, this);
  }

  public void setRoomType(String type) {
    swigJNI.SearchContext_setRoomType(swigCPtr, this, type);
  }

  public String getRoomType() {
    return swigJNI.SearchContext_getRoomType(swigCPtr, this);
  }

  public void setSymbolType(SymbolType type) {
    swigJNI.SearchContext_setSymbolType(swigCPtr, this, type.swigValue());
  }

  public SymbolType getSymbolType() {
    return SymbolType.swigToEnum(swigJNI.SearchContext_getSymbolType(swigCPtr, this));
  }

  public void setFilterHiddenCategories(boolean value) {
    swigJNI.SearchContext_setFilterHiddenCategories(swigCPtr, this, value);
  }

  public boolean isFilterHiddenCategories() {
    return swigJNI.SearchContext_isFilterHiddenCategories(swigCPtr, this);
  }

  public void setShouldSearchEverywhere(boolean value) {
    swigJNI.SearchContext_setShouldSearchEverywhere(swigCPtr, this, value);
  }

  public boolean isShouldSearchEverywhere() {
    return swigJNI.SearchContext_isShouldSearchEverywhere(swigCPtr, this);
  }

  public void selectTrade(String id) {
    swigJNI.SearchContext_selectTrade(swigCPtr, this, id);
  }

  /**
   * Two overloads remove a selected trade, one by id string and one by int index.
   */
  public void deselectTrade(String id) {
    swigJNI.SearchContext_deselectTrade__SWIG_0(swigCPtr, this, id);
  }

  public void deselectTrade(int index) {
    swigJNI.SearchContext_deselectTrade__SWIG_1(swigCPtr, this, index);
  }

  public void clearSelectedTrades() {
    swigJNI.SearchContext_clearSelectedTrades(swigCPtr, this);
  }

  /**
   * The list is wrapped without ownership, so its native memory stays with this context and is
   * valid only while the context lives.
   */
  public VectorOfStrings getSelectedTrades() {
    return new VectorOfStrings(swigJNI.SearchContext_getSelectedTrades(swigCPtr, this), false);
  }

  public boolean isTradeSelected(String id) {
    return swigJNI.SearchContext_isTradeSelected(swigCPtr, this, id);
  }

  public void setShowTasks(boolean value) {
    swigJNI.SearchContext_setShowTasks(swigCPtr, this, value);
  }

  public boolean isShowTasks() {
    return swigJNI.SearchContext_isShowTasks(swigCPtr, this);
  }

  public void setShowTaxes(boolean value) {
    swigJNI.SearchContext_setShowTaxes(swigCPtr, this, value);
  }

  public boolean isShowTaxes() {
    return swigJNI.SearchContext_isShowTaxes(swigCPtr, this);
  }

  public void setAlternativeCategoryId(String categoryId) {
    swigJNI.SearchContext_setAlternativeCategoryId(swigCPtr, this, categoryId);
  }

  public String getAlternativeCategoryId() {
    return swigJNI.SearchContext_getAlternativeCategoryId(swigCPtr, this);
  }

  public void setSelectedSymbolUidBeforeEnteringSymbolPicker(String itemUid) {
    swigJNI.SearchContext_setSelectedSymbolUidBeforeEnteringSymbolPicker(swigCPtr, this, itemUid);
  }

  public String getSelectedSymbolUidBeforeEnteringSymbolPicker() {
    return swigJNI.SearchContext_getSelectedSymbolUidBeforeEnteringSymbolPicker(swigCPtr, this);
  }

  /**
   * Allocates a fresh native context and takes ownership, so delete() will free it.
   */
  public SearchContext() {
    this(swigJNI.new_SearchContext(), true);
  }

}
