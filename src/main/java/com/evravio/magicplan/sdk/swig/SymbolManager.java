/*
 * Reaches a SymbolManager through the static get and looks up symbols and fields by string id
 * through it, forwarding each call to swigJNI.
 */
package com.evravio.magicplan.sdk.swig;

public class SymbolManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolManager(long cPtr, boolean cMemoryOwn) {
    // Wraps an existing handle; cMemoryOwn decides whether delete releases it.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the handle only if owned, then zeroes it so that later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SymbolManager get() {
    long cPtr = swigJNI.SymbolManager_get();
    // Each call builds a new non-owning wrapper, so deleting it never releases the manager; a 0
    // handle gives null.
    return (cPtr == 0) ? null : new SymbolManager(cPtr, false);
  }

  public Symbol getSymbol(String symbolId) {
    long cPtr = swigJNI.SymbolManager_getSymbol(swigCPtr, this, symbolId);
    // A Symbol comes back as a non-owning view, while getField below hands the caller an owning
    // wrapper; both give null for 0.
    return (cPtr == 0) ? null : new Symbol(cPtr, false);
  }

  public Field getField(String fieldId) {
    long cPtr = swigJNI.SymbolManager_getField(swigCPtr, this, fieldId);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

}
