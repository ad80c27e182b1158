/*
 * Wraps a native indexed sequence of ConstSymbolInstanceWithId pairs behind a long handle, with
 * int indexes and long size and capacity. Unlike the Field and Form vectors, get never returns
 * null. It always wraps the handle it receives in a non-owning pair, so releasing the returned
 * pair never frees the stored element.
 */
package com.evravio.magicplan.core.swig;

public class ConstSymbolInstancesWithIds {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstSymbolInstancesWithIds(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstSymbolInstancesWithIds obj) {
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
        swigJNI.delete_ConstSymbolInstancesWithIds(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return swigJNI.ConstSymbolInstancesWithIds_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstSymbolInstancesWithIds_clear(swigCPtr, this);
  }

  public long capacity() {
    return swigJNI.ConstSymbolInstancesWithIds_capacity(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ConstSymbolInstancesWithIds_size(swigCPtr, this);
  }

  public void remove(int index) {
    swigJNI.ConstSymbolInstancesWithIds_remove(swigCPtr, this, index);
  }

  /**
   * Even a zero handle is wrapped here, in which case the result reports isNull true instead of
   * being null.
   */
  public ConstSymbolInstanceWithId get(int index) {
    return new ConstSymbolInstanceWithId(swigJNI.ConstSymbolInstancesWithIds_get(swigCPtr, this, index), false);
  }

  public void set(int index, ConstSymbolInstanceWithId x) {
    swigJNI.ConstSymbolInstancesWithIds_set(swigCPtr, this, index, ConstSymbolInstanceWithId.getCPtr(x), x);
  }

  public void reserve(long n) {
    swigJNI.ConstSymbolInstancesWithIds_reserve(swigCPtr, this, n);
  }

  public ConstSymbolInstancesWithIds() {
    this(swigJNI.new_ConstSymbolInstancesWithIds__SWIG_0(), true);
  }

  /**
   * The pair handle is taken via getCPtr, so a null argument is sent as handle 0.
   */
  public void add(ConstSymbolInstanceWithId x) {
    swigJNI.ConstSymbolInstancesWithIds_add(swigCPtr, this, ConstSymbolInstanceWithId.getCPtr(x), x);
  }

  /**
   * Passes the initial capacity through to the native constructor and owns the result.
   */
  public ConstSymbolInstancesWithIds(long capacity) {
    this(swigJNI.new_ConstSymbolInstancesWithIds__SWIG_1(capacity), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
