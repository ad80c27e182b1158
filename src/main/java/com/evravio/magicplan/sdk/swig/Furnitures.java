/*
 * Holds a native Furnitures handle. delete, called directly or from finalize, frees owned memory
 * once, then zeroes the handle so that repeated calls do nothing.
 */
package com.evravio.magicplan.sdk.swig;

public class Furnitures {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Furnitures(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Furnitures obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Furnitures(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
