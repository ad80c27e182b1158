/*
 * Presents a native vector of item pointers as a java.util List for AbstractList, with each
 * mutator raising modCount before it calls a private do method that forwards the address to
 * swigJNI. Unlike the two vectors above, elements read through get, set or remove come back as
 * null when the native pointer is 0, and otherwise as wrappers created with ownership set to true.
 * AutoSyncHelper returns this type from getDataToUpload.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AutoSyncItemPtrVector extends AbstractList<AutoSyncItem> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AutoSyncItemPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AutoSyncItemPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AutoSyncItemPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AutoSyncItemPtrVector(AutoSyncItem[] initialElements) {
    this();
    // The length is known, so the space is reserved before the adds run.
    reserve(initialElements.length);

    for (AutoSyncItem element : initialElements) {
      add(element);
    }
  }

  public AutoSyncItemPtrVector(Iterable<AutoSyncItem> initialElements) {
    this();
    for (AutoSyncItem element : initialElements) {
      add(element);
    }
  }

  public AutoSyncItem get(int index) {
    return doGet(index);
  }

  public AutoSyncItem set(int index, AutoSyncItem e) {
    return doSet(index, e);
  }

  public boolean add(AutoSyncItem e) {
    // Counted first so that any open iterator detects the change.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, AutoSyncItem e) {
    modCount++;
    doAdd(index, e);
  }

  public AutoSyncItem remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Half open, so removeRange(2, 4) removes the entries at 2 and 3.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public AutoSyncItemPtrVector() {
    this(swigJNI.new_AutoSyncItemPtrVector__SWIG_0(), true);
  }

  public AutoSyncItemPtrVector(AutoSyncItemPtrVector other) {
    this(swigJNI.new_AutoSyncItemPtrVector__SWIG_1(AutoSyncItemPtrVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.AutoSyncItemPtrVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.AutoSyncItemPtrVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.AutoSyncItemPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.AutoSyncItemPtrVector_clear(swigCPtr, this);
  }

  public AutoSyncItemPtrVector(int n, AutoSyncItem value) {
    // Fills n slots from value; a null value sends address 0.
    this(swigJNI.new_AutoSyncItemPtrVector__SWIG_2(n, AutoSyncItem.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.AutoSyncItemPtrVector_doSize(swigCPtr, this);
  }

  private void doAdd(AutoSyncItem x) {
    swigJNI.AutoSyncItemPtrVector_doAdd__SWIG_0(swigCPtr, this, AutoSyncItem.getCPtr(x), x);
  }

  private void doAdd(int index, AutoSyncItem x) {
    swigJNI.AutoSyncItemPtrVector_doAdd__SWIG_1(swigCPtr, this, index, AutoSyncItem.getCPtr(x), x);
  }

  private AutoSyncItem doRemove(int index) {
    // A 0 result becomes null, since the vector may hold empty pointers.
    long cPtr = swigJNI.AutoSyncItemPtrVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new AutoSyncItem(cPtr, true);
  }

  private AutoSyncItem doGet(int index) {
    // A get returns an owning wrapper as well; if the slot holds 0, the result is null.
    long cPtr = swigJNI.AutoSyncItemPtrVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new AutoSyncItem(cPtr, true);
  }

  private AutoSyncItem doSet(int index, AutoSyncItem val) {
    // A 0 from the native set becomes null; otherwise the result is an owning wrapper.
    long cPtr = swigJNI.AutoSyncItemPtrVector_doSet(swigCPtr, this, index, AutoSyncItem.getCPtr(val), val);
    return (cPtr == 0) ? null : new AutoSyncItem(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.AutoSyncItemPtrVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
