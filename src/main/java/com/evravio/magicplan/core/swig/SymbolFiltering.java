/*
 * Wraps a native symbol filter. Callers set whether hidden categories are filtered, run filter
 * with a department and search text, and read back the filtered sections and the category list as
 * wrappers that do not own their native objects.
 */
package com.evravio.magicplan.core.swig;

public class SymbolFiltering {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolFiltering(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolFiltering obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolFiltering(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public SymbolFiltering() {
    this(swigJNI.new_SymbolFiltering(), true);
  }
  
  public void setFilterHiddenCategories(boolean value) {
    swigJNI.SymbolFiltering_setFilterHiddenCategories(swigCPtr, this, value);
  }
  
  public void filter(Category department, String text) {
    // The Java department object is passed along with its address, which keeps it reachable for
    // the whole native call; a null department gives address 0.
    swigJNI.SymbolFiltering_filter(swigCPtr, this, Category.getCPtr(department), department, text);
  }
  
  public FilteredSymbolsSections getFilteredSymbolsSections() {
    return new FilteredSymbolsSections(swigJNI.SymbolFiltering_getFilteredSymbolsSections(swigCPtr, this), false);
  }
  
  public ConstCategoryPtrVector getCategories() {
    return new ConstCategoryPtrVector(swigJNI.SymbolFiltering_getCategories(swigCPtr, this), false);
  }
  
}
