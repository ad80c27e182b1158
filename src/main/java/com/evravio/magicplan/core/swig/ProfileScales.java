/*
 * Keeps an ordered native collection of ProfileScale objects, editable in place by index and sized
 * through size, capacity and reserve.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class ProfileScales {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ProfileScales(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileScales obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_ProfileScales(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  /**
   * The scale is handed over as its native pointer, so a null argument reaches the native call as
   * 0.
   */
  public void add(ProfileScale scale) {
    swigJNI.ProfileScales_add(this.swigCPtr, this, ProfileScale.getCPtr(scale), scale);
  }

  public long capacity() {
    return swigJNI.ProfileScales_capacity(this.swigCPtr, this);
  }

  public void clear() {
    swigJNI.ProfileScales_clear(this.swigCPtr, this);
  }

  /**
   * Each call makes a fresh wrapper with ownership false, so deleting or finalizing it never frees
   * the stored scale.
   */
  public ProfileScale get(int i) {
    return new ProfileScale(swigJNI.ProfileScales_get(this.swigCPtr, this, i), false);
  }

  public boolean isEmpty() {
    return swigJNI.ProfileScales_isEmpty(this.swigCPtr, this);
  }

  public void remove(int i) {
    swigJNI.ProfileScales_remove(this.swigCPtr, this, i);
  }

  /**
   * Capacity is a long, while get, set and remove take an int index.
   */
  public void reserve(long capacity) {
    swigJNI.ProfileScales_reserve(this.swigCPtr, this, capacity);
  }

  public void set(int i, ProfileScale scale) {
    swigJNI.ProfileScales_set(this.swigCPtr, this, i, ProfileScale.getCPtr(scale), scale);
  }

  public long size() {
    return swigJNI.ProfileScales_size(this.swigCPtr, this);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  /**
   * Passes the capacity to a separate native constructor; the result is owned the same way as with
   * the no-argument form.
   */
  public ProfileScales(long capacity) {
    this(swigJNI.new_ProfileScales__SWIG_1(capacity), true);
  }

  public ProfileScales() {
    this(swigJNI.new_ProfileScales__SWIG_0(), true);
  }

}
