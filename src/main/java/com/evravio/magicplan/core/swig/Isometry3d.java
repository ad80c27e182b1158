/*
 * Wraps a native Isometry3d object through the pointer swigCPtr; finalize calls delete, which
 * frees the native object only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class Isometry3d {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Isometry3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Isometry3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The pointer is zeroed after the first call, so a later delete does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Isometry3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Isometry3d(Quaterniond rotation) {
    this(swigJNI.new_Isometry3d(Quaterniond.getCPtr(rotation), rotation), true);
  }

}
