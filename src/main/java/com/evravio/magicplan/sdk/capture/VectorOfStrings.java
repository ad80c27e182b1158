/*
 * Java handle for a native vector of strings, reached through ARConfigJNI. swigCPtr is the native
 * address, and swigCMemOwn decides whether delete() frees it. Handles returned by
 * MapStringVectorOfStrings.get are built with ownership false. Each method forwards the pointer
 * and this to the matching ARConfigJNI function.
 */
package com.evravio.magicplan.sdk.capture;

public class VectorOfStrings {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected VectorOfStrings(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorOfStrings obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Frees the native vector only if owned, then zeroes the pointer, so a second call or finalize
   * does nothing.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        ARConfigJNI.delete_VectorOfStrings(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }
  }

  public VectorOfStrings()
  {
    this(ARConfigJNI.new_VectorOfStrings__SWIG_0(), true);
  }

  public VectorOfStrings(long n)
  {
    // Builds an owned vector from the count n through a separate ARConfigJNI constructor.
    this(ARConfigJNI.new_VectorOfStrings__SWIG_1(n), true); } 
  public long size() { return ARConfigJNI.VectorOfStrings_size(this.swigCPtr, this); } 
  public long capacity() { return ARConfigJNI.VectorOfStrings_capacity(this.swigCPtr, this); } 
  public void reserve(long n) { ARConfigJNI.VectorOfStrings_reserve(this.swigCPtr, this, n); } 
  public boolean isEmpty() { return ARConfigJNI.VectorOfStrings_isEmpty(this.swigCPtr, this); } 
  public void clear() { ARConfigJNI.VectorOfStrings_clear(this.swigCPtr, this); } 
  public void add(String x) { ARConfigJNI.VectorOfStrings_add(this.swigCPtr, this, x); } 
  /**
   * The index is an int while size() returns a long.
   */
  public String get(int i) { return ARConfigJNI.VectorOfStrings_get(this.swigCPtr, this, i); } 
  public void set(int i, String val) { ARConfigJNI.VectorOfStrings_set(this.swigCPtr, this, i, val); }
}
