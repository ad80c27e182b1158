/*
 * Presents a native vector of items as a java.util List. AbstractList builds iteration, indexOf,
 * subList and the like on top of get, set, the two adds, remove, removeRange and size, and each of
 * these forwards to a private do method that passes the vector's address to swigJNI. Structural
 * changes bump modCount first so AbstractList iterators notice them. Wrappers from get borrow
 * their element, while wrappers from set and remove own a native item.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ApplyToItemVector extends AbstractList<ApplyToItem> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ApplyToItemVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ApplyToItemVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ApplyToItemVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ApplyToItemVector(ApplyToItem[] initialElements) {
    this();
    // The array length is known, so capacity is requested once before the adds; the Iterable
    // constructor below cannot do this.
    reserve(initialElements.length);

    for (ApplyToItem element : initialElements) {
      add(element);
    }
  }

  public ApplyToItemVector(Iterable<ApplyToItem> initialElements) {
    this();
    for (ApplyToItem element : initialElements) {
      add(element);
    }
  }

  public ApplyToItem get(int index) {
    return doGet(index);
  }

  public ApplyToItem set(int index, ApplyToItem e) {
    return doSet(index, e);
  }

  public boolean add(ApplyToItem e) {
    // Counted before the native add so an open iterator fails fast; true is returned as List.add
    // requires.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, ApplyToItem e) {
    modCount++;
    doAdd(index, e);
  }

  public ApplyToItem remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Reached through subList(from, to).clear(); the range is half open, so (1, 3) drops the
   * elements at 1 and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ApplyToItemVector() {
    this(swigJNI.new_ApplyToItemVector__SWIG_0(), true);
  }

  public ApplyToItemVector(ApplyToItemVector other) {
    // A null other passes address 0 to the native copy.
    this(swigJNI.new_ApplyToItemVector__SWIG_1(ApplyToItemVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.ApplyToItemVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.ApplyToItemVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.ApplyToItemVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ApplyToItemVector_clear(swigCPtr, this);
  }

  public ApplyToItemVector(int n, ApplyToItem value) {
    // Creates n entries, each made from value; a null value passes address 0.
    this(swigJNI.new_ApplyToItemVector__SWIG_2(n, ApplyToItem.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.ApplyToItemVector_doSize(swigCPtr, this);
  }

  private void doAdd(ApplyToItem x) {
    swigJNI.ApplyToItemVector_doAdd__SWIG_0(swigCPtr, this, ApplyToItem.getCPtr(x), x);
  }

  private void doAdd(int index, ApplyToItem x) {
    swigJNI.ApplyToItemVector_doAdd__SWIG_1(swigCPtr, this, index, ApplyToItem.getCPtr(x), x);
  }

  private ApplyToItem doRemove(int index) {
    // Owned wrapper, so its delete or finalization frees the returned native item.
    return new ApplyToItem(swigJNI.ApplyToItemVector_doRemove(swigCPtr, this, index), true);
  }

  private ApplyToItem doGet(int index) {
    // Borrowed wrapper: false means its delete never frees the element.
    return new ApplyToItem(swigJNI.ApplyToItemVector_doGet(swigCPtr, this, index), false);
  }

  private ApplyToItem doSet(int index, ApplyToItem val) {
    return new ApplyToItem(swigJNI.ApplyToItemVector_doSet(swigCPtr, this, index, ApplyToItem.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.ApplyToItemVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
