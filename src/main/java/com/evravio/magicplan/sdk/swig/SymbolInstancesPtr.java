/*
 * Wraps a native object by address, with a flag telling whether this Java object owns its memory.
 * delete frees it through swigJNI only when owned; the flag is cleared before that call and the
 * address zeroed after, so later delete or finalize calls do nothing.
 */
package com.evravio.magicplan.sdk.swig;

public class SymbolInstancesPtr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolInstancesPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolInstancesPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstancesPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
