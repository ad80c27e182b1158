/*
 * Holds the address of a native object and whether this wrapper owns it. getCPtr gives 0 for null;
 * delete frees the memory only while owned, then sets the address to 0 for later calls.
 */
package com.evravio.magicplan.sdk.swig;

public class Vector2d {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Vector2d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector2d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Vector2d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
