/*
 * Wraps a native form value, owning the object it creates from a string, and reads it back as a
 * boolean through swigJNI; delete frees an owned object once.
 */
package com.evravio.magicplan.sdk.swig;

public class FormValue {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FormValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and ownership is cleared before the free, so a repeated call or the finalizer
   * frees nothing further.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FormValue(String str_) {
    this(swigJNI.new_FormValue__SWIG_3(str_), true);
  }

  public boolean asBool() {
    return swigJNI.FormValue_asBool(swigCPtr, this);
  }

}
