/*
 * Presents a native vector of FieldValue objects as a Java List. Each operation is forwarded to
 * swigJNI with the native address in swigCPtr, while AbstractList supplies iteration and bulk
 * operations. add, remove and removeRange increment modCount so open iterators fail fast; set does
 * not, since it is not structural. Unlike the pointer vector, results are never mapped to null:
 * whatever address comes back is wrapped directly.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FieldValueVector extends AbstractList<FieldValue> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FieldValueVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FieldValueVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears swigCMemOwn before the native free and zeroes swigCPtr in either case, so repeated
   * calls and the later finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FieldValueVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FieldValueVector(FieldValue[] initialElements) {
    this();
    // Reserving the array length up front means the appends that follow fill capacity that is
    // already allocated.
    reserve(initialElements.length);

    for (FieldValue element : initialElements) {
      add(element);
    }
  }

  public FieldValueVector(Iterable<FieldValue> initialElements) {
    this();
    for (FieldValue element : initialElements) {
      add(element);
    }
  }

  public FieldValue get(int index) {
    return doGet(index);
  }

  public FieldValue set(int index, FieldValue e) {
    return doSet(index, e);
  }

  public boolean add(FieldValue e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, FieldValue e) {
    modCount++;
    doAdd(index, e);
  }

  public FieldValue remove(int index) {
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

  public FieldValueVector() {
    this(swigJNI.new_FieldValueVector__SWIG_0(), true);
  }

  public FieldValueVector(FieldValueVector other) {
    this(swigJNI.new_FieldValueVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.FieldValueVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.FieldValueVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.FieldValueVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FieldValueVector_clear(swigCPtr, this);
  }

  public FieldValueVector(int n, FieldValue value) {
    this(swigJNI.new_FieldValueVector__SWIG_2(n, FieldValue.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.FieldValueVector_doSize(swigCPtr, this);
  }

  private void doAdd(FieldValue x) {
    swigJNI.FieldValueVector_doAdd__SWIG_0(swigCPtr, this, FieldValue.getCPtr(x), x);
  }

  private void doAdd(int index, FieldValue x) {
    swigJNI.FieldValueVector_doAdd__SWIG_1(swigCPtr, this, index, FieldValue.getCPtr(x), x);
  }

  private FieldValue doRemove(int index) {
    // The removed element is wrapped with the ownership flag set to true.
    return new FieldValue(swigJNI.FieldValueVector_doRemove(swigCPtr, this, index), true);
  }

  private FieldValue doGet(int index) {
    // Wrapped as non-owning, so this wrapper is flagged not to free the address it holds.
    return new FieldValue(swigJNI.FieldValueVector_doGet(swigCPtr, this, index), false);
  }

  private FieldValue doSet(int index, FieldValue val) {
    // The previous element is wrapped as owning, like doRemove, rather than non-owning like doGet.
    return new FieldValue(swigJNI.FieldValueVector_doSet(swigCPtr, this, index, FieldValue.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FieldValueVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
