package com.evravio.magicplan.sdk.swig;

public class SymbolManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Field getField(String fieldId) {
    long cPtr = swigJNI.SymbolManager_getField(swigCPtr, this, fieldId);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

}
