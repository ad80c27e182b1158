/*
 * Java handle to a native vector of strings, reached through StlJNI calls carrying a raw pointer.
 * Wrappers made by the two public no-pointer constructors own their vector, and delete(), called
 * directly or from finalize(), frees it once. Sizes and capacity are longs, while get and set take
 * an int index.
 */
package com.evravio.utils.swig;

public class VectorOfStrings {
  /**
   * Native address; zero once deleted.
   */
  private transient long swigCPtr;
  /**
   * False for wrappers handed out by a map's get, so delete() on those never frees the vector.
   */
  protected transient boolean swigCMemOwn;

  public VectorOfStrings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorOfStrings obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing and zeroes the pointer, so a second call, or finalize() after
   * it, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StlJNI.delete_VectorOfStrings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorOfStrings() {
    this(StlJNI.new_VectorOfStrings__SWIG_0(), true);
  }

  public VectorOfStrings(long i) {
    // Creates an owned native vector from count i.
    this(StlJNI.new_VectorOfStrings__SWIG_1(i), true);
  }

  public long size() {
    return StlJNI.VectorOfStrings_size(swigCPtr, this);
  }

  public long capacity() {
    return StlJNI.VectorOfStrings_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    StlJNI.VectorOfStrings_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return StlJNI.VectorOfStrings_isEmpty(swigCPtr, this);
  }

  public void clear() {
    StlJNI.VectorOfStrings_clear(swigCPtr, this);
  }

  public void add(String x) {
    StlJNI.VectorOfStrings_add(swigCPtr, this, x);
  }

  /**
   * The index is an int, although size() returns a long.
   */
  public String get(int i) {
    return StlJNI.VectorOfStrings_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    StlJNI.VectorOfStrings_set(swigCPtr, this, i, val);
  }

}
