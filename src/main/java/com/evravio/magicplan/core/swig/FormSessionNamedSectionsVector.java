/*
 * Wraps a native vector of FormSessionNamedSections as a java.util list, so Java code can index,
 * add, replace and remove elements while the storage stays behind swigCPtr. The public List
 * methods bump modCount and forward to private do* helpers, each a single swigJNI call with the
 * handle and this wrapper. Whether this wrapper must release the native vector is tracked by
 * swigCMemOwn and settled in delete, called explicitly or from finalize.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FormSessionNamedSectionsVector extends AbstractList<FormSessionNamedSections> implements RandomAccess {
  /**
   * Native address of the vector; 0 means the wrapper refers to nothing, which is what delete
   * leaves behind and what getCPtr returns for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must release the native vector; wrappers built with false just
   * borrow it.
   */
  protected transient boolean swigCMemOwn;

  public FormSessionNamedSectionsVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormSessionNamedSectionsVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native delete and zeroes the pointer afterwards, so a
   * second call, such as an explicit delete followed by finalize, does nothing; synchronized so
   * two threads cannot both pass the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormSessionNamedSectionsVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FormSessionNamedSectionsVector(FormSessionNamedSections[] initialElements) {
    this();
    // Reserving the array length first lets the native vector allocate once instead of growing
    // during the adds; the Iterable constructor below has no size to reserve.
    reserve(initialElements.length);

    for (FormSessionNamedSections element : initialElements) {
      add(element);
    }
  }

  public FormSessionNamedSectionsVector(Iterable<FormSessionNamedSections> initialElements) {
    this();
    for (FormSessionNamedSections element : initialElements) {
      add(element);
    }
  }

  public FormSessionNamedSections get(int index) {
    return doGet(index);
  }

  public FormSessionNamedSections set(int index, FormSessionNamedSections e) {
    return doSet(index, e);
  }

  public boolean add(FormSessionNamedSections e) {
    // Incrementing modCount lets AbstractList iterators detect the structural change and throw
    // ConcurrentModificationException instead of walking a changed list.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, FormSessionNamedSections e) {
    modCount++;
    doAdd(index, e);
  }

  public FormSessionNamedSections remove(int index) {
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

  public FormSessionNamedSectionsVector() {
    this(swigJNI.new_FormSessionNamedSectionsVector__SWIG_0(), true);
  }

  public FormSessionNamedSectionsVector(FormSessionNamedSectionsVector other) {
    // getCPtr turns a null source into 0; the source wrapper is passed alongside its pointer so it
    // stays reachable while the native copy runs.
    this(swigJNI.new_FormSessionNamedSectionsVector__SWIG_1(FormSessionNamedSectionsVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.FormSessionNamedSectionsVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.FormSessionNamedSectionsVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.FormSessionNamedSectionsVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FormSessionNamedSectionsVector_clear(swigCPtr, this);
  }

  public FormSessionNamedSectionsVector(int count, FormSessionNamedSections value) {
    this(swigJNI.new_FormSessionNamedSectionsVector__SWIG_2(count, FormSessionNamedSections.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.FormSessionNamedSectionsVector_doSize(swigCPtr, this);
  }

  private void doAdd(FormSessionNamedSections x) {
    swigJNI.FormSessionNamedSectionsVector_doAdd__SWIG_0(swigCPtr, this, FormSessionNamedSections.getCPtr(x), x);
  }

  private void doAdd(int index, FormSessionNamedSections x) {
    swigJNI.FormSessionNamedSectionsVector_doAdd__SWIG_1(swigCPtr, this, index, FormSessionNamedSections.getCPtr(x), x);
  }

  private FormSessionNamedSections doRemove(int index) {
    // The removed element comes back as an owning wrapper (true), so releasing it falls to that
    // wrapper once the vector no longer holds it.
    return new FormSessionNamedSections(swigJNI.FormSessionNamedSectionsVector_doRemove(swigCPtr, this, index), true);
  }

  private FormSessionNamedSections doGet(int index) {
    // Returns a borrowing wrapper (false) that points into the vector's storage, so it must not be
    // used after the vector is deleted or the element removed.
    return new FormSessionNamedSections(swigJNI.FormSessionNamedSectionsVector_doGet(swigCPtr, this, index), false);
  }

  private FormSessionNamedSections doSet(int index, FormSessionNamedSections val) {
    return new FormSessionNamedSections(swigJNI.FormSessionNamedSectionsVector_doSet(swigCPtr, this, index, FormSessionNamedSections.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FormSessionNamedSectionsVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
