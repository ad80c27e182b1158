/*
 * Java handle for a native pair of a boolean (first) and a PairBoolInt (second). It can be
 * default-built, built from both parts, or copied from another pair, and each such handle owns its
 * native object. Accessors read and write the native fields directly.
 */
package com.evravio.magicplan.core.swig;

public class AppModeMaskActiveRead {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public AppModeMaskActiveRead(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AppModeMaskActiveRead obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AppModeMaskActiveRead(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public AppModeMaskActiveRead() {
    this(swigJNI.new_AppModeMaskActiveRead__SWIG_0(), true);
  }
  
  public AppModeMaskActiveRead(boolean active, PairBoolInt mode) {
    // A null mode is passed as pointer 0. The PairBoolInt object is passed with its pointer so it
    // stays reachable during the call.
    this(swigJNI.new_AppModeMaskActiveRead__SWIG_1(active, PairBoolInt.getCPtr(mode), mode), true);
  }
  
  public AppModeMaskActiveRead(AppModeMaskActiveRead other) {
    // Creates an independent, owned native pair from other.
    this(swigJNI.new_AppModeMaskActiveRead__SWIG_2(AppModeMaskActiveRead.getCPtr(other), other), true);
  }
  
  public void setFirst(boolean value) {
    swigJNI.AppModeMaskActiveRead_first_set(swigCPtr, this, value);
  }
  
  public boolean getFirst() {
    return swigJNI.AppModeMaskActiveRead_first_get(swigCPtr, this);
  }
  
  public void setSecond(PairBoolInt value) {
    swigJNI.AppModeMaskActiveRead_second_set(swigCPtr, this, PairBoolInt.getCPtr(value), value);
  }
  
  /**
   * Returns a non-owning view of this pair's second member, or null for a zero pointer. The view
   * must not outlive this handle's native object.
   */
  public PairBoolInt getSecond() {
    long cPtr = swigJNI.AppModeMaskActiveRead_second_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PairBoolInt(cPtr, false);
  }
  
}
