/*
 * Pairs a native object's address with an ownership flag. getCPtr hands the address to native
 * calls, 0 for null; delete frees the native memory once through this object, if owned, and a zero
 * address afterwards stops finalize or any repeat call from freeing again.
 */
package com.evravio.magicplan.sdk.swig;

public class SymbolInstancesWithIds {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolInstancesWithIds(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolInstancesWithIds obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstancesWithIds(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
