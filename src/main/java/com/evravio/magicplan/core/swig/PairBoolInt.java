/*
 * The pair is handled here only for its lifetime: a pointer, an ownership flag, getCPtr mapping
 * null to 0, and a delete that frees the native pair once when owned.
 */
package com.evravio.magicplan.core.swig;

/**
 * A (bool, int) pair returned by the core.
 */
public class PairBoolInt {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PairBoolInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairBoolInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PairBoolInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
