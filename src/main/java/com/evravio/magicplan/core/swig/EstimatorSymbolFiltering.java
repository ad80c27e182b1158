/*
 * Extends SymbolFiltering with settings for selected trades, room type, symbol type, tasks-only
 * and a tax section. It also offers a pattern search that takes caller-supplied category-path and
 * symbol vectors by handle, with or without a starting category. The constructor hands an upcast
 * handle to the base wrapper and keeps the derived handle for its own swigJNI calls. delete frees
 * through the derived handle and then calls the base delete.
 */
package com.evravio.magicplan.core.swig;

import com.evravio.utils.swig.VectorOfStrings;

public class EstimatorSymbolFiltering extends SymbolFiltering {
  private transient long swigCPtr;

  public EstimatorSymbolFiltering(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.EstimatorSymbolFiltering_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatorSymbolFiltering obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatorSymbolFiltering(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public EstimatorSymbolFiltering() {
    this(swigJNI.new_EstimatorSymbolFiltering(), true);
  }

  /**
   * Searches from the given category; a null category is sent as handle 0.
   */
  public void filterSymbolsFromPattern(Category category, CategoryPtrVector categoryPathOutput, SymbolPtrVector symbolOutput, String pattern) {
    swigJNI.EstimatorSymbolFiltering_filterSymbolsFromPattern__SWIG_0(swigCPtr, this, Category.getCPtr(category), category, CategoryPtrVector.getCPtr(categoryPathOutput), categoryPathOutput, SymbolPtrVector.getCPtr(symbolOutput), symbolOutput, pattern);
  }

  /**
   * Same search without a starting category.
   */
  public void filterSymbolsFromPattern(CategoryPtrVector categoryPathOutput, SymbolPtrVector symbolOutput, String pattern) {
    swigJNI.EstimatorSymbolFiltering_filterSymbolsFromPattern__SWIG_1(swigCPtr, this, CategoryPtrVector.getCPtr(categoryPathOutput), categoryPathOutput, SymbolPtrVector.getCPtr(symbolOutput), symbolOutput, pattern);
  }

  public void setSelectedTrades(VectorOfStrings v) {
    // The vector is passed by handle along with the object, so the caller's VectorOfStrings stays
    // reachable during the call.
    swigJNI.EstimatorSymbolFiltering_setSelectedTrades(swigCPtr, this, VectorOfStrings.getCPtr(v), v);
  }

  public void setRoomType(String roomType) {
    swigJNI.EstimatorSymbolFiltering_setRoomType(swigCPtr, this, roomType);
  }

  public void setSymbolType(SymbolType symbolType) {
    // Sends the enum's integer value, so a null symbolType throws NullPointerException here.
    swigJNI.EstimatorSymbolFiltering_setSymbolType(swigCPtr, this, symbolType.swigValue());
  }

  public void setShowTasksOnly(boolean showTasks) {
    swigJNI.EstimatorSymbolFiltering_setShowTasksOnly(swigCPtr, this, showTasks);
  }

  public void setTaxSection(boolean addTaxSection) {
    swigJNI.EstimatorSymbolFiltering_setTaxSection(swigCPtr, this, addTaxSection);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
