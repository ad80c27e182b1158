/*
 * Wraps a native list of Form entries addressed by a long, with capacity, size and indexed access
 * all carried out by swigJNI. Sizes and capacities are long while indexes are int. The wrapper
 * frees the native list once, through delete or finalization, and only when it owns it.
 */
package com.evravio.magicplan.core.swig;

public class FormPtrVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public FormPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FormPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FormPtrVector() {
    this(swigJNI.new_FormPtrVector__SWIG_0(), true);
  }

  /**
   * Passes the capacity to a native constructor separate from the one the no-argument form uses.
   */
  public FormPtrVector(long capacity) {
    this(swigJNI.new_FormPtrVector__SWIG_1(capacity), true);
  }

  public void reserve(long capacity) {
    swigJNI.FormPtrVector_reserve(swigCPtr, this, capacity);
  }

  public long capacity() {
    return swigJNI.FormPtrVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return swigJNI.FormPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FormPtrVector_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.FormPtrVector_size(swigCPtr, this);
  }

  public void add(Form x) {
    // getCPtr turns a null x into address 0 before the native call.
    swigJNI.FormPtrVector_add(swigCPtr, this, Form.getCPtr(x), x);
  }

  public void remove(int index) {
    swigJNI.FormPtrVector_remove(swigCPtr, this, index);
  }

  public Form get(int index) {
    long cPtr = swigJNI.FormPtrVector_get(swigCPtr, this, index);
    // As in FormMap.get, the result owns its address and a zero address gives null.
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }

  public void set(int index, Form newVal) {
    swigJNI.FormPtrVector_set(swigCPtr, this, index, Form.getCPtr(newVal), newVal);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
