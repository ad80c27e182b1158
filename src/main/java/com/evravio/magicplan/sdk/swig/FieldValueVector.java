/*
 * Java handle to a native FieldValueVector. delete, run directly or by finalize, frees it only
 * when swigCMemOwn is set, then clears the flag and the handle.
 */
package com.evravio.magicplan.sdk.swig;

public class FieldValueVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FieldValueVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FieldValueVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FieldValueVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
