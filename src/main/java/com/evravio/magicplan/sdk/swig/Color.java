/*
 * Holds a native Color handle. delete, run directly or from finalize, frees it only when this
 * wrapper owns it, then zeroes the handle so later calls do nothing.
 */
package com.evravio.magicplan.sdk.swig;

public class Color {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Color(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
