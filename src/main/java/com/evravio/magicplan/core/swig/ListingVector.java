/*
 * Presents a native vector of listings as a java.util.List. AbstractList builds iteration and bulk
 * operations on get, set, add, remove, removeRange and size. Each of these goes through a private
 * do* helper to swigJNI. Changes in size bump modCount, so AbstractList iterators fail fast.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ListingVector extends AbstractList<Listing> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ListingVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ListingVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ListingVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ListingVector(Listing[] initialElements) {
    this();
    // Reserves room for every array element before adding them one at a time.
    reserve(initialElements.length);

    for (Listing element : initialElements) {
      add(element);
    }
  }

  public ListingVector(Iterable<Listing> initialElements) {
    // An Iterable's size is unknown, so no space is reserved.
    this();
    for (Listing element : initialElements) {
      add(element);
    }
  }

  public Listing get(int index) {
    return doGet(index);
  }

  /**
   * set keeps the size the same, so it leaves modCount unchanged.
   */
  public Listing set(int index, Listing e) {
    return doSet(index, e);
  }

  public boolean add(Listing e) {
    modCount++;
    doAdd(e);
    // Returns true, as List.add requires when the element was accepted.
    return true;
  }

  public void add(int index, Listing e) {
    modCount++;
    doAdd(index, e);
  }

  public Listing remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ListingVector() {
    this(swigJNI.new_ListingVector__SWIG_0(), true);
  }

  public ListingVector(ListingVector other) {
    this(swigJNI.new_ListingVector__SWIG_1(ListingVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.ListingVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.ListingVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.ListingVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ListingVector_clear(swigCPtr, this);
  }

  public ListingVector(int count, Listing value) {
    // Builds a vector holding count elements made from value.
    this(swigJNI.new_ListingVector__SWIG_2(count, Listing.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.ListingVector_doSize(swigCPtr, this);
  }

  private void doAdd(Listing x) {
    swigJNI.ListingVector_doAdd__SWIG_0(swigCPtr, this, Listing.getCPtr(x), x);
  }

  private void doAdd(int index, Listing x) {
    swigJNI.ListingVector_doAdd__SWIG_1(swigCPtr, this, index, Listing.getCPtr(x), x);
  }

  private Listing doRemove(int index) {
    // doRemove, doGet and doSet wrap the returned pointer with ownership true, so each returned
    // Listing frees its own native object apart from the vector.
    return new Listing(swigJNI.ListingVector_doRemove(swigCPtr, this, index), true);
  }

  private Listing doGet(int index) {
    return new Listing(swigJNI.ListingVector_doGet(swigCPtr, this, index), true);
  }

  private Listing doSet(int index, Listing val) {
    return new Listing(swigJNI.ListingVector_doSet(swigCPtr, this, index, Listing.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.ListingVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
