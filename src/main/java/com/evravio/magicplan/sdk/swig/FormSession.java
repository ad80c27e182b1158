/*
 * Wraps a native form-session object through its address in swigCPtr, freeing it in delete only
 * when swigCMemOwn is set; getters ask swigJNI for related native objects.
 */
package com.evravio.magicplan.sdk.swig;

public class FormSession {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FormSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SymbolInstance getWorkingInstance() {
    // The returned wrapper does not own its native object, so deleting it leaves that object in
    // place.
    return new SymbolInstance(swigJNI.FormSession_getWorkingInstance__SWIG_0(swigCPtr, this), false);
  }

  public SymbolInstance getSymbolInstance() {
    return new SymbolInstance(swigJNI.FormSession_getSymbolInstance__SWIG_0(swigCPtr, this), false);
  }

}
