/*
 * Wraps a native sequence of Field entries addressed by int index, with size and capacity reported
 * as long. Elements go in through add or set, which pass the Field handle via getCPtr, so a null
 * Field is sent as handle 0. get wraps what comes back as an owning Field, or returns null.
 */
package com.evravio.magicplan.core.swig;

public class ConstFieldPtrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstFieldPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstFieldPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstFieldPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return swigJNI.ConstFieldPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstFieldPtrVector_clear(swigCPtr, this);
  }

  public long capacity() {
    return swigJNI.ConstFieldPtrVector_capacity(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ConstFieldPtrVector_size(swigCPtr, this);
  }

  public void remove(int index) {
    swigJNI.ConstFieldPtrVector_remove(swigCPtr, this, index);
  }

  /**
   * Each call builds a new Field wrapper; a zero handle gives null instead.
   */
  public Field get(int index) {
    long cPtr = swigJNI.ConstFieldPtrVector_get(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void set(int index, Field x) {
    swigJNI.ConstFieldPtrVector_set(swigCPtr, this, index, Field.getCPtr(x), x);
  }

  public void reserve(long n) {
    swigJNI.ConstFieldPtrVector_reserve(swigCPtr, this, n);
  }

  public ConstFieldPtrVector() {
    this(swigJNI.new_ConstFieldPtrVector__SWIG_0(), true);
  }

  public void add(Field x) {
    swigJNI.ConstFieldPtrVector_add(swigCPtr, this, Field.getCPtr(x), x);
  }

  /**
   * Passes the requested capacity to the native constructor; the wrapper owns the result, like the
   * no-argument form.
   */
  public ConstFieldPtrVector(long capacity) {
    this(swigJNI.new_ConstFieldPtrVector__SWIG_1(capacity), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
