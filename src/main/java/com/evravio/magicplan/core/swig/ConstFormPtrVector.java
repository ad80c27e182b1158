/*
 * Wraps a native indexed sequence of Form entries through a long handle, exposing size, capacity,
 * reserve, indexed get, set and remove, and add, all through swigJNI. Form arguments are converted
 * with getCPtr, so null becomes handle 0. Results from get come back as owning Form wrappers, or
 * as null.
 */
package com.evravio.magicplan.core.swig;

public class ConstFormPtrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstFormPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstFormPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a concurrent delete and finalize cannot both pass the nonzero check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstFormPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return swigJNI.ConstFormPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstFormPtrVector_clear(swigCPtr, this);
  }

  public long capacity() {
    return swigJNI.ConstFormPtrVector_capacity(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ConstFormPtrVector_size(swigCPtr, this);
  }

  public void remove(int index) {
    swigJNI.ConstFormPtrVector_remove(swigCPtr, this, index);
  }

  /**
   * A zero handle from the native side yields null; any other handle is wrapped as an owning Form.
   */
  public Form get(int index) {
    long cPtr = swigJNI.ConstFormPtrVector_get(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }

  public void set(int index, Form x) {
    swigJNI.ConstFormPtrVector_set(swigCPtr, this, index, Form.getCPtr(x), x);
  }

  public void reserve(long n) {
    swigJNI.ConstFormPtrVector_reserve(swigCPtr, this, n);
  }

  public ConstFormPtrVector() {
    this(swigJNI.new_ConstFormPtrVector__SWIG_0(), true);
  }

  public void add(Form x) {
    swigJNI.ConstFormPtrVector_add(swigCPtr, this, Form.getCPtr(x), x);
  }

  /**
   * Capacity is a long here, while indexes elsewhere in this class are int.
   */
  public ConstFormPtrVector(long capacity) {
    this(swigJNI.new_ConstFormPtrVector__SWIG_1(capacity), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
