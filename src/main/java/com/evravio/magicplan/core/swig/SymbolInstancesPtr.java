/*
 * Presents a sequence of SymbolInstance objects, held behind the handle in swigCPtr, as a
 * java.util List. Java code can index, iterate and edit the sequence while its storage stays on
 * the far side of swigJNI. Each public List method forwards to a private do* helper, which passes
 * swigCPtr and this to the matching swigJNI call. add, remove and removeRange bump modCount before
 * they forward. Elements that come back are wrapped as non-owning SymbolInstance views.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SymbolInstancesPtr extends AbstractList<SymbolInstance> implements RandomAccess {
  /**
   * Handle to the underlying vector; it becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must release the handle; a wrapper built with false only views a vector that
   * something else releases.
   */
  protected transient boolean swigCMemOwn;
  
  public SymbolInstancesPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolInstancesPtr obj) {
    // A null wrapper yields 0, so passing null where a vector is expected hands swigJNI a zero
    // handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Running it twice does nothing extra: the first call releases the handle (only if owned) and
   * zeroes swigCPtr. Later calls, including the one from finalize, find 0 and do nothing. It is
   * synchronized so that an explicit call and finalize cannot both release the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstancesPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  

  public SymbolInstancesPtr(SymbolInstance[] initialElements) {
    this();
    // Storage is sized for the array's length before the adds. For example, a 3-element array
    // gives reserve(3) and then three add calls, and each add bumps modCount.
    reserve(initialElements.length);

    for (SymbolInstance element : initialElements) {
      add(element);
    }
  }

  public SymbolInstancesPtr(Iterable<SymbolInstance> initialElements) {
    // No reserve here, because an Iterable's length is not known ahead of time.
    this();
    for (SymbolInstance element : initialElements) {
      add(element);
    }
  }

  public SymbolInstance get(int index) {
    return doGet(index);
  }

  public SymbolInstance set(int index, SymbolInstance e) {
    return doSet(index, e);
  }

  public boolean add(SymbolInstance e) {
    // Bumping modCount lets iterators inherited from AbstractList fail fast if the list changes
    // under them. The method always returns true, as the Collection contract requires once an
    // element is accepted.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, SymbolInstance e) {
    modCount++;
    doAdd(index, e);
  }

  public SymbolInstance remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Reached through subList(from, to).clear(). Under the AbstractList contract fromIndex is
    // inclusive and toIndex is exclusive.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public SymbolInstancesPtr() {
    // Asks swigJNI for a new vector and owns it, so delete releases it.
    this(swigJNI.new_SymbolInstancesPtr__SWIG_0(), true);
  }

  public SymbolInstancesPtr(SymbolInstancesPtr other) {
    // Builds a separate owned vector from other's handle; other is passed too so that it stays
    // reachable during the call.
    this(swigJNI.new_SymbolInstancesPtr__SWIG_1(SymbolInstancesPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.SymbolInstancesPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.SymbolInstancesPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.SymbolInstancesPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SymbolInstancesPtr_clear(swigCPtr, this);
  }

  public SymbolInstancesPtr(int count, SymbolInstance value) {
    // Builds a new owned vector of count entries from value's handle; a null value passes handle
    // 0.
    this(swigJNI.new_SymbolInstancesPtr__SWIG_2(count, SymbolInstance.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.SymbolInstancesPtr_doSize(swigCPtr, this);
  }

  private void doAdd(SymbolInstance x) {
    swigJNI.SymbolInstancesPtr_doAdd__SWIG_0(swigCPtr, this, SymbolInstance.getCPtr(x), x);
  }

  private void doAdd(int index, SymbolInstance x) {
    swigJNI.SymbolInstancesPtr_doAdd__SWIG_1(swigCPtr, this, index, SymbolInstance.getCPtr(x), x);
  }

  private SymbolInstance doRemove(int index) {
    long cPtr = swigJNI.SymbolInstancesPtr_doRemove(swigCPtr, this, index);
    // A zero result maps to null; otherwise the element is a non-owning view, so its delete never
    // releases the vector's entry.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  private SymbolInstance doGet(int index) {
    long cPtr = swigJNI.SymbolInstancesPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  private SymbolInstance doSet(int index, SymbolInstance val) {
    long cPtr = swigJNI.SymbolInstancesPtr_doSet(swigCPtr, this, index, SymbolInstance.getCPtr(val), val);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SymbolInstancesPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
