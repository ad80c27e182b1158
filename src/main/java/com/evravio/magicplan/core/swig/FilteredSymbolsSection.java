/*
 * Wraps one native filtered-symbols section through the pointer in swigCPtr, and reads its name
 * and symbols with swigJNI calls. delete(), called directly or from finalize(), releases the
 * native object only when this wrapper owns it, and then sets the pointer to 0.
 */
package com.evravio.magicplan.core.swig;

public class FilteredSymbolsSection {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FilteredSymbolsSection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FilteredSymbolsSection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FilteredSymbolsSection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getName() {
    return swigJNI.FilteredSymbolsSection_getName(swigCPtr, this);
  }

  /**
   * The vector wrapper is created with ownership false, so deleting it never releases this
   * section's symbols.
   */
  public ConstSymbolPtrVector getSymbols() {
    return new ConstSymbolPtrVector(swigJNI.FilteredSymbolsSection_getSymbols(swigCPtr, this), false);
  }

  public FilteredSymbolsSection() {
    this(swigJNI.new_FilteredSymbolsSection(), true);
  }

}
