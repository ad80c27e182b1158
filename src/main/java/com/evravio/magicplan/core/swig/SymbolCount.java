/*
 * Wraps a native record holding a count, a floor count, a category string and a list of symbol
 * instances, reading and writing each field through a JNI call on the held native address. The
 * no-argument constructor makes an owning wrapper, while wrappers built from an existing address
 * with ownership false only refer to it.
 */
package com.evravio.magicplan.core.swig;

public class SymbolCount {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolCount(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolCount obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Ownership is dropped before the native free and the address is zeroed after it, so a later
    // call, whether explicit or from finalize, never frees the same object twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolCount(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public SymbolCount() {
    this(swigJNI.new_SymbolCount(), true);
  }
  
  public void setMCount(int value) {
    swigJNI.SymbolCount_mCount_set(swigCPtr, this, value);
  }
  
  public int getMCount() {
    return swigJNI.SymbolCount_mCount_get(swigCPtr, this);
  }
  
  public void setMFloorCount(int value) {
    swigJNI.SymbolCount_mFloorCount_set(swigCPtr, this, value);
  }
  
  public int getMFloorCount() {
    return swigJNI.SymbolCount_mFloorCount_get(swigCPtr, this);
  }
  
  public void setMCategory(String value) {
    swigJNI.SymbolCount_mCategory_set(swigCPtr, this, value);
  }
  
  public String getMCategory() {
    return swigJNI.SymbolCount_mCategory_get(swigCPtr, this);
  }
  
  public void setMSymbolsInstance(SymbolInstances value) {
    swigJNI.SymbolCount_mSymbolsInstance_set(swigCPtr, this, SymbolInstances.getCPtr(value), value);
  }
  
  public SymbolInstances getMSymbolsInstance() {
    long cPtr = swigJNI.SymbolCount_mSymbolsInstance_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SymbolInstances(cPtr, false);
  }
  
}
