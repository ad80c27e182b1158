/*
 * Wraps a native sub-item handle, reads its category from native code and frees it through delete
 * when owned.
 */
package com.evravio.magicplan.core.swig;

public class SymbolSubItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolSubItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolSubItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      swigJNI.delete_SymbolSubItem(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public String getCategory() {
    return swigJNI.SymbolSubItem_getCategory(swigCPtr, this);
  }
  
  /**
   * Overloads rather than overrides equals(Object), so Java collections still compare these
   * wrappers by identity.
   */
  public boolean equals(SymbolSubItem other) {
    return swigJNI.SymbolSubItem_equals(swigCPtr, this, SymbolSubItem.getCPtr(other), other);
  }
  
  public SymbolSubItem() {
    // The no-argument constructor owns the new native object.
    this(swigJNI.new_SymbolSubItem(), true);
  }
  
}
