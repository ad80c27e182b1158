/*
 * Java handle on a native vector of booleans, where emptiness, size, capacity, reservation,
 * appending and indexed get and set all run in native code. Sizes and capacities are longs, while
 * get and set take an int index that is passed through unchanged.
 */
package com.evravio.magicplan.core.swig;

public class BoolVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BoolVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BoolVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_BoolVector(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * Both constructors pass true for ownership, so delete or finalize frees the native vector.
   */
  public BoolVector() {
    this(swigJNI.new_BoolVector__SWIG_0(), true);
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return swigJNI.BoolVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.BoolVector_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return swigJNI.BoolVector_capacity(swigCPtr, this);
  }

  /**
   * Allocates a native vector from the length n, owned by this handle; native code decides what
   * the n elements hold.
   */
  public BoolVector(long n) {
    this(swigJNI.new_BoolVector__SWIG_1(n), true);
  }

  public long size() {
    return swigJNI.BoolVector_size(swigCPtr, this);
  }

  public void clear() {
    swigJNI.BoolVector_clear(swigCPtr, this);
  }

  public void add(boolean x) {
    swigJNI.BoolVector_add(swigCPtr, this, x);
  }

  public boolean get(int i) {
    return swigJNI.BoolVector_get(swigCPtr, this, i);
  }

  public void set(int i, boolean val) {
    swigJNI.BoolVector_set(swigCPtr, this, i, val);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
