/*
 * Presents a sequence of SymbolInstanceWithId objects, held behind swigCPtr, as a java.util List
 * whose public methods forward to private do* helpers and from there to swigJNI. add, remove and
 * removeRange bump modCount so that inherited iterators fail fast. Element wrappers differ by
 * call: get returns non-owning views, while remove and set return owning wrappers whose delete
 * releases their handle. None of the element helpers checks for a zero handle. The vector itself
 * is released once, by delete or finalize, after which swigCPtr is 0.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SymbolInstancesVectorWithId extends AbstractList<SymbolInstanceWithId> implements RandomAccess {
  /**
   * Handle to the underlying vector; it is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the handle; it is false for wrappers that only view a vector
   * owned elsewhere.
   */
  protected transient boolean swigCMemOwn;
  
  public SymbolInstancesVectorWithId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolInstancesVectorWithId obj) {
    // Returns 0 for null, so a null argument reaches swigJNI as a zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The first call releases the handle if owned and zeroes swigCPtr, so any repeat call, including
   * the one from finalize, is a no-op. Synchronization keeps two threads from releasing the handle
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstancesVectorWithId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  

  public SymbolInstancesVectorWithId(SymbolInstanceWithId[] initialElements) {
    this();
    // Storage is sized for the whole array before adding. For example, 4 elements give reserve(4)
    // and then four adds, which bump modCount by 4.
    reserve(initialElements.length);

    for (SymbolInstanceWithId element : initialElements) {
      add(element);
    }
  }

  public SymbolInstancesVectorWithId(Iterable<SymbolInstanceWithId> initialElements) {
    // An Iterable has no known length, so no reserve is done and each element is simply added.
    this();
    for (SymbolInstanceWithId element : initialElements) {
      add(element);
    }
  }

  public SymbolInstanceWithId get(int index) {
    return doGet(index);
  }

  public SymbolInstanceWithId set(int index, SymbolInstanceWithId e) {
    return doSet(index, e);
  }

  public boolean add(SymbolInstanceWithId e) {
    // modCount must change before the structural change so that open iterators notice it; the
    // method returns true as the List contract requires.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, SymbolInstanceWithId e) {
    modCount++;
    doAdd(index, e);
  }

  public SymbolInstanceWithId remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Used by subList(from, to).clear(), which covers fromIndex inclusive up to toIndex exclusive.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public SymbolInstancesVectorWithId() {
    // The wrapper owns the new vector and releases it in delete.
    this(swigJNI.new_SymbolInstancesVectorWithId__SWIG_0(), true);
  }

  public SymbolInstancesVectorWithId(SymbolInstancesVectorWithId other) {
    // Creates an independent owned vector from other's handle, and passes other as well so that it
    // stays reachable during the call.
    this(swigJNI.new_SymbolInstancesVectorWithId__SWIG_1(SymbolInstancesVectorWithId.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.SymbolInstancesVectorWithId_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.SymbolInstancesVectorWithId_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.SymbolInstancesVectorWithId_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SymbolInstancesVectorWithId_clear(swigCPtr, this);
  }

  public SymbolInstancesVectorWithId(int count, SymbolInstanceWithId value) {
    // Starts an owned vector with count entries built from value's handle; a null value sends
    // handle 0.
    this(swigJNI.new_SymbolInstancesVectorWithId__SWIG_2(count, SymbolInstanceWithId.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.SymbolInstancesVectorWithId_doSize(swigCPtr, this);
  }

  private void doAdd(SymbolInstanceWithId x) {
    swigJNI.SymbolInstancesVectorWithId_doAdd__SWIG_0(swigCPtr, this, SymbolInstanceWithId.getCPtr(x), x);
  }

  private void doAdd(int index, SymbolInstanceWithId x) {
    swigJNI.SymbolInstancesVectorWithId_doAdd__SWIG_1(swigCPtr, this, index, SymbolInstanceWithId.getCPtr(x), x);
  }

  private SymbolInstanceWithId doRemove(int index) {
    // The removed element comes back as an owning wrapper, so its delete releases it. There is no
    // zero check, and a 0 result yields a wrapper whose delete does nothing.
    return new SymbolInstanceWithId(swigJNI.SymbolInstancesVectorWithId_doRemove(swigCPtr, this, index), true);
  }

  private SymbolInstanceWithId doGet(int index) {
    // get returns a non-owning view, so deleting the result leaves the stored element alone.
    return new SymbolInstanceWithId(swigJNI.SymbolInstancesVectorWithId_doGet(swigCPtr, this, index), false);
  }

  private SymbolInstanceWithId doSet(int index, SymbolInstanceWithId val) {
    // Like remove, set wraps its result as owned, so the caller's delete or finalize releases it.
    return new SymbolInstanceWithId(swigJNI.SymbolInstancesVectorWithId_doSet(swigCPtr, this, index, SymbolInstanceWithId.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SymbolInstancesVectorWithId_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
