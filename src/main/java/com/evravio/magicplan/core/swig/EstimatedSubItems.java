/*
 * Provides a List view over a native sequence of sub-item pairs, built the same way as the
 * estimate-entry list. The public List overrides call private do* helpers that pass the list
 * handle to swigJNI, and AbstractList builds iteration, indexOf, contains and the like on top of
 * get and size. Element wrappers from get are non-owning, those from remove and set are owning,
 * and the list itself is released once through delete or finalize.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EstimatedSubItems extends AbstractList<EstimatedSubItem> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public EstimatedSubItems(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatedSubItems obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatedSubItems(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EstimatedSubItems(EstimatedSubItem[] initialElements) {
    this();
    // An empty array reserves 0 and adds nothing, which leaves an empty native list.
    reserve(initialElements.length);

    for (EstimatedSubItem element : initialElements) {
      add(element);
    }
  }

  public EstimatedSubItems(Iterable<EstimatedSubItem> initialElements) {
    this();
    // Each element goes through add, so modCount rises once per element, even during construction.
    for (EstimatedSubItem element : initialElements) {
      add(element);
    }
  }

  public EstimatedSubItem get(int index) {
    return doGet(index);
  }

  public EstimatedSubItem set(int index, EstimatedSubItem e) {
    // set does not touch modCount, because only size-changing operations do, and those are what
    // AbstractList iterators check.
    return doSet(index, e);
  }

  public boolean add(EstimatedSubItem e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, EstimatedSubItem e) {
    modCount++;
    doAdd(index, e);
  }

  public EstimatedSubItem remove(int index) {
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

  public EstimatedSubItems() {
    this(swigJNI.new_EstimatedSubItems__SWIG_0(), true);
  }

  public EstimatedSubItems(EstimatedSubItems other) {
    this(swigJNI.new_EstimatedSubItems__SWIG_1(EstimatedSubItems.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.EstimatedSubItems_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.EstimatedSubItems_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.EstimatedSubItems_isEmpty(swigCPtr, this);
  }

  public void clear() {
    // Clears the list natively in one call instead of removing elements one at a time through
    // removeRange.
    swigJNI.EstimatedSubItems_clear(swigCPtr, this);
  }

  public EstimatedSubItems(int count, EstimatedSubItem value) {
    // Native code receives count plus the handle of value; a null value arrives as handle 0.
    this(swigJNI.new_EstimatedSubItems__SWIG_2(count, EstimatedSubItem.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.EstimatedSubItems_doSize(swigCPtr, this);
  }

  private void doAdd(EstimatedSubItem x) {
    swigJNI.EstimatedSubItems_doAdd__SWIG_0(swigCPtr, this, EstimatedSubItem.getCPtr(x), x);
  }

  private void doAdd(int index, EstimatedSubItem x) {
    swigJNI.EstimatedSubItems_doAdd__SWIG_1(swigCPtr, this, index, EstimatedSubItem.getCPtr(x), x);
  }

  private EstimatedSubItem doRemove(int index) {
    return new EstimatedSubItem(swigJNI.EstimatedSubItems_doRemove(swigCPtr, this, index), true);
  }

  private EstimatedSubItem doGet(int index) {
    // Wraps the element without ownership, so it stays the list's to release.
    return new EstimatedSubItem(swigJNI.EstimatedSubItems_doGet(swigCPtr, this, index), false);
  }

  private EstimatedSubItem doSet(int index, EstimatedSubItem val) {
    // Returns an owning wrapper around the handle that the native set returns.
    return new EstimatedSubItem(swigJNI.EstimatedSubItems_doSet(swigCPtr, this, index, EstimatedSubItem.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.EstimatedSubItems_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
