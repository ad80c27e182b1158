/*
 * Holds a native object address in swigCPtr and, only when swigCMemOwn is set, frees it once via
 * swigJNI.delete_PolylinePoints on delete() or finalization; getCPtr maps null to 0.
 */
package com.evravio.magicplan.sdk.swig;

public class PolylinePoints {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PolylinePoints(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PolylinePoints obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PolylinePoints(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
