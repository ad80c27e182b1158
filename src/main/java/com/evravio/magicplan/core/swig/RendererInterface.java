/*
 * Holds the address of a native renderer object and, when it owns it, frees it through swigJNI on
 * delete or finalization. It offers no other operations.
 */
package com.evravio.magicplan.core.swig;

public class RendererInterface {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RendererInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RendererInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership over or takes it back. With false, delete only zeroes the address and leaves
   * the native object alive.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_RendererInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
