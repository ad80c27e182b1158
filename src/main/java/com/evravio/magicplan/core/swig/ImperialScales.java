package com.evravio.magicplan.core.swig;

/**
 * Wraps a native list of Profile.ImperialScale values stored as integer codes. add and set pass
 * swigValue() across JNI, and get turns the returned code back into a constant with swigToEnum.
 * The wrapper frees the native list once, on delete or finalization, when it owns it.
 */
public class ImperialScales {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ImperialScales(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImperialScales obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ImperialScales(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ImperialScales() {
    this(swigJNI.new_ImperialScales__SWIG_0(), true);
  }

  public ImperialScales(long capacity) {
    this(swigJNI.new_ImperialScales__SWIG_1(capacity), true);
  }

  public void reserve(long capacity) {
    swigJNI.ImperialScales_reserve(swigCPtr, this, capacity);
  }

  public long capacity() {
    return swigJNI.ImperialScales_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return swigJNI.ImperialScales_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ImperialScales_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ImperialScales_size(swigCPtr, this);
  }

  public void add(Profile.ImperialScale x) {
    // A null x throws NullPointerException at the swigValue() call, before anything reaches the
    // native list.
    swigJNI.ImperialScales_add(swigCPtr, this, x.swigValue());
  }

  public void remove(int index) {
    swigJNI.ImperialScales_remove(swigCPtr, this, index);
  }

  public Profile.ImperialScale get(int index) {
    // No wrapper object is built here; the result is one of the shared enum constants that matches
    // the stored code.
    return Profile.ImperialScale.swigToEnum(swigJNI.ImperialScales_get(swigCPtr, this, index));
  }

  public void set(int index, Profile.ImperialScale newVal) {
    swigJNI.ImperialScales_set(swigCPtr, this, index, newVal.swigValue());
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
