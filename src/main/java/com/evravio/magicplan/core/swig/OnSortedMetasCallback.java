package com.evravio.magicplan.core.swig;

/**
 * Native callback handed to ProjectManagerPrivate.onSortedMetas.
 */
public class OnSortedMetasCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OnSortedMetasCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnSortedMetasCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_OnSortedMetasCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
