/*
 * Stores a native object's address and ownership flag. delete, synchronized and also called by
 * finalize, frees the native object through swigJNI only if owned, and the zeroed address
 * afterwards makes further calls do nothing.
 */
package com.evravio.magicplan.sdk.swig;

public class Vector3d {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Vector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
