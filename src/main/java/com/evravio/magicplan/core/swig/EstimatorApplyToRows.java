/*
 * Exposes a native sequence of RowLevel values as a random-access java.util List, where each read
 * and write crosses into swigJNI with this list's handle. Structural calls (add, remove and
 * removeRange) raise modCount before delegating, so iterators from AbstractList throw
 * ConcurrentModificationException if the list changes under them. Handle ownership and release
 * follow the same owned-flag and delete pattern as the other wrappers.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EstimatorApplyToRows extends AbstractList<RowLevel> implements RandomAccess {
  /**
   * Whether delete must pass the handle to delete_EstimatorApplyToRows; it is false for lists
   * wrapped around a handle supplied without ownership.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public EstimatorApplyToRows(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatorApplyToRows obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete and zeroing the handle afterwards makes repeated
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatorApplyToRows(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EstimatorApplyToRows(RowLevel[] initialElements) {
    this();
    // reserve takes a long, so the int array length widens without loss.
    reserve(initialElements.length);

    for (RowLevel element : initialElements) {
      add(element);
    }
  }

  public EstimatorApplyToRows(Iterable<RowLevel> initialElements) {
    this();
    for (RowLevel element : initialElements) {
      add(element);
    }
  }

  public RowLevel get(int index) {
    return doGet(index);
  }

  public RowLevel set(int index, RowLevel e) {
    return doSet(index, e);
  }

  public boolean add(RowLevel e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, RowLevel e) {
    modCount++;
    doAdd(index, e);
  }

  public RowLevel remove(int index) {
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

  public EstimatorApplyToRows() {
    this(swigJNI.new_EstimatorApplyToRows__SWIG_0(), true);
  }

  public EstimatorApplyToRows(EstimatorApplyToRows other) {
    // Copy constructor: native code builds a new list from the handle of other and this wrapper
    // owns it; a null other sends handle 0.
    this(swigJNI.new_EstimatorApplyToRows__SWIG_1(EstimatorApplyToRows.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.EstimatorApplyToRows_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.EstimatorApplyToRows_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.EstimatorApplyToRows_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.EstimatorApplyToRows_clear(swigCPtr, this);
  }

  public EstimatorApplyToRows(int count, RowLevel value) {
    this(swigJNI.new_EstimatorApplyToRows__SWIG_2(count, RowLevel.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.EstimatorApplyToRows_doSize(swigCPtr, this);
  }

  private void doAdd(RowLevel x) {
    swigJNI.EstimatorApplyToRows_doAdd__SWIG_0(swigCPtr, this, RowLevel.getCPtr(x), x);
  }

  private void doAdd(int index, RowLevel x) {
    swigJNI.EstimatorApplyToRows_doAdd__SWIG_1(swigCPtr, this, index, RowLevel.getCPtr(x), x);
  }

  private RowLevel doRemove(int index) {
    // Returns an owning wrapper for the removed row, whereas doGet below returns a non-owning
    // view.
    return new RowLevel(swigJNI.EstimatorApplyToRows_doRemove(swigCPtr, this, index), true);
  }

  private RowLevel doGet(int index) {
    return new RowLevel(swigJNI.EstimatorApplyToRows_doGet(swigCPtr, this, index), false);
  }

  private RowLevel doSet(int index, RowLevel val) {
    // Also owning, as with doRemove; get is the only accessor here whose result is non-owning.
    return new RowLevel(swigJNI.EstimatorApplyToRows_doSet(swigCPtr, this, index, RowLevel.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.EstimatorApplyToRows_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
