/*
 * Wraps a native sequence of Profile.MetricScale values reached through the pointer in swigCPtr.
 * Every accessor forwards that pointer and this to swigJNI. Enum values cross as ints through
 * swigValue() and come back through swigToEnum. delete() frees the native object only when this
 * wrapper owns it, then zeroes the pointer so isNull() reports true.
 */
package com.evravio.magicplan.core.swig;

public class MetricScales {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MetricScales() {
    this(swigJNI.new_MetricScales__SWIG_0(), true);
  }

  /**
   * The long is handed to the native constructor as an argument, not adopted as the wrapped
   * pointer; the two-argument constructor is the one that wraps an existing pointer.
   */
  public MetricScales(long cPtr) {
    this(swigJNI.new_MetricScales__SWIG_1(cPtr), true);
  }

  public MetricScales(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MetricScales obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public void add(Profile.MetricScale value) {
    swigJNI.MetricScales_add(swigCPtr, this, value.swigValue());
  }

  public long capacity() {
    return swigJNI.MetricScales_capacity(swigCPtr, this);
  }

  public void clear() {
    swigJNI.MetricScales_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MetricScales(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public Profile.MetricScale get(int index) {
    return Profile.MetricScale.swigToEnum(swigJNI.MetricScales_get(swigCPtr, this, index));
  }

  public boolean isEmpty() {
    return swigJNI.MetricScales_isEmpty(swigCPtr, this);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void remove(int index) {
    swigJNI.MetricScales_remove(swigCPtr, this, index);
  }

  public void reserve(long n) {
    swigJNI.MetricScales_reserve(swigCPtr, this, n);
  }

  public void set(int index, Profile.MetricScale value) {
    swigJNI.MetricScales_set(swigCPtr, this, index, value.swigValue());
  }

  public long size() {
    return swigJNI.MetricScales_size(swigCPtr, this);
  }

}
