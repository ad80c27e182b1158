/*
 * Holds a native sequence of Profile objects, the type ProfileResponse hands out; it supports
 * index-based get, set and remove plus add, clear, size and capacity calls.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class ProfileVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ProfileVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_ProfileVector(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  /**
   * The profile is passed by its native pointer; a null profile arrives as 0.
   */
  public void add(Profile profile) {
    swigJNI.ProfileVector_add(this.swigCPtr, this, Profile.getCPtr(profile), profile);
  }

  public long capacity() {
    return swigJNI.ProfileVector_capacity(this.swigCPtr, this);
  }

  public void clear() {
    swigJNI.ProfileVector_clear(this.swigCPtr, this);
  }

  /**
   * Unlike the point and scale collections, the Profile returned here is built with ownership
   * true, so delete() or finalization of that wrapper calls the native Profile delete on its
   * pointer.
   */
  public Profile get(int i) {
    return new Profile(swigJNI.ProfileVector_get(this.swigCPtr, this, i), true);
  }

  public boolean isEmpty() {
    return swigJNI.ProfileVector_isEmpty(this.swigCPtr, this);
  }

  public void remove(int i) {
    swigJNI.ProfileVector_remove(this.swigCPtr, this, i);
  }

  public void reserve(long capacity) {
    swigJNI.ProfileVector_reserve(this.swigCPtr, this, capacity);
  }

  public void set(int i, Profile profile) {
    swigJNI.ProfileVector_set(this.swigCPtr, this, i, Profile.getCPtr(profile), profile);
  }

  public long size() {
    return swigJNI.ProfileVector_size(this.swigCPtr, this);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  public ProfileVector(long capacity) {
    this(swigJNI.new_ProfileVector__SWIG_1(capacity), true);
  }

  public ProfileVector() {
    this(swigJNI.new_ProfileVector__SWIG_0(), true);
  }

}
