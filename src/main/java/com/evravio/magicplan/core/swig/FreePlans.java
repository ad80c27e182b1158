/*
 * Holds an owned native object and offers a static remaining-count query that needs no instance;
 * delete frees the object only when it is owned.
 */
package com.evravio.magicplan.core.swig;

public class FreePlans {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FreePlans(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FreePlans obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FreePlans(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so it calls the native side without any object pointer.
   */
  public static int remainingCount() {
    return swigJNI.FreePlans_remainingCount();
  }

  public FreePlans() {
    this(swigJNI.new_FreePlans(), true);
  }

}
