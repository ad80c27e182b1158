/*
 * Wraps a native list of PlanMeta.Listing entries addressed by a long, forwarding capacity, size
 * and indexed access to swigJNI. The wrapper frees the native list once, through delete or
 * finalization, and only when it owns it.
 */
package com.evravio.magicplan.core.swig;

public class Listings {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Listings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Listings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Listings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Listings() {
    this(swigJNI.new_Listings__SWIG_0(), true);
  }

  /**
   * Passes the capacity to a native constructor separate from the no-argument one.
   */
  public Listings(long capacity) {
    this(swigJNI.new_Listings__SWIG_1(capacity), true);
  }

  public void reserve(long capacity) {
    swigJNI.Listings_reserve(swigCPtr, this, capacity);
  }

  public long capacity() {
    return swigJNI.Listings_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return swigJNI.Listings_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.Listings_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.Listings_size(swigCPtr, this);
  }

  public void add(PlanMeta.Listing x) {
    swigJNI.Listings_add(swigCPtr, this, PlanMeta.Listing.getCPtr(x), x);
  }

  public void remove(int index) {
    swigJNI.Listings_remove(swigCPtr, this, index);
  }

  public PlanMeta.Listing get(int index) {
    // Unlike FormPtrVector.get, there is no zero check here: a wrapper is always returned, marked
    // non-owning, so its delete frees nothing and its isNull reports a zero address.
    return new PlanMeta.Listing(swigJNI.Listings_get(swigCPtr, this, index), false);
  }

  public void set(int index, PlanMeta.Listing newVal) {
    // A null newVal passes address 0 through getCPtr.
    swigJNI.Listings_set(swigCPtr, this, index, PlanMeta.Listing.getCPtr(newVal), newVal);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
