/*
 * Holds a native renderer pointer with an ownership flag and exposes only lifecycle calls: getCPtr
 * maps null to 0, and delete frees an owned object once.
 */
package com.evravio.magicplan.core.swig;

public class CoreRenderer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CoreRenderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoreRenderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CoreRenderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
