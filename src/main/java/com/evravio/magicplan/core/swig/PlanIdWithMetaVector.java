/*
 * Presents a natively held sequence of PlanIdWithMeta as a Java List: each list operation forwards
 * the handle in swigCPtr to a swigJNI call, and element wrappers are marked owning or not
 * depending on whether the Java side receives the element. AbstractList supplies iteration,
 * indexOf and the rest on top of get, set, add, remove and size, so modCount is bumped before each
 * structural change to keep its iterators fail-fast.
 */
package com.evravio.magicplan.core.swig;

public class PlanIdWithMetaVector extends java.util.AbstractList<PlanIdWithMeta> implements java.util.RandomAccess {
  /**
   * When true, delete frees the peer object; false for wrappers handed out by other objects that
   * keep ownership.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PlanIdWithMetaVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanIdWithMetaVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing so a second call, or finalize after an explicit call, cannot
   * free twice; the handle is zeroed even when not owned, so the wrapper detaches without freeing
   * anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanIdWithMetaVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PlanIdWithMetaVector(PlanIdWithMeta[] initialElements) {
    this();
    // Sizing capacity to the array length up front lets the adds that follow append without
    // regrowing; a null array throws NullPointerException here.
    reserve(initialElements.length);

    for (PlanIdWithMeta element : initialElements) {
      add(element);
    }
  }

  public PlanIdWithMetaVector(Iterable<PlanIdWithMeta> initialElements) {
    this();
    for (PlanIdWithMeta element : initialElements) {
      add(element);
    }
  }

  public PlanIdWithMeta get(int index) {
    return (PlanIdWithMeta)doGet(index);
  }

  public PlanIdWithMeta set(int index, PlanIdWithMeta e) {
    return (PlanIdWithMeta)doSet(index, e);
  }

  public boolean add(PlanIdWithMeta e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, PlanIdWithMeta e) {
    modCount++;
    doAdd(index, e);
  }

  public PlanIdWithMeta remove(int index) {
    modCount++;
    return (PlanIdWithMeta)doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return (int)doSize();
  }

  public PlanIdWithMetaVector() {
    this(swigJNI.new_PlanIdWithMetaVector__SWIG_0(), true);
  }

  public PlanIdWithMetaVector(PlanIdWithMetaVector other) {
    this(swigJNI.new_PlanIdWithMetaVector__SWIG_1(PlanIdWithMetaVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.PlanIdWithMetaVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.PlanIdWithMetaVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.PlanIdWithMetaVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.PlanIdWithMetaVector_clear(swigCPtr, this);
  }

  public PlanIdWithMetaVector(int count, PlanIdWithMeta value) {
    this(swigJNI.new_PlanIdWithMetaVector__SWIG_2(count, PlanIdWithMeta.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.PlanIdWithMetaVector_doSize(swigCPtr, this);
  }

  private void doAdd(PlanIdWithMeta x) {
    swigJNI.PlanIdWithMetaVector_doAdd__SWIG_0(swigCPtr, this, PlanIdWithMeta.getCPtr(x), x);
  }

  private void doAdd(int index, PlanIdWithMeta x) {
    swigJNI.PlanIdWithMetaVector_doAdd__SWIG_1(swigCPtr, this, index, PlanIdWithMeta.getCPtr(x), x);
  }

  private PlanIdWithMeta doRemove(int index) {
    return new PlanIdWithMeta(swigJNI.PlanIdWithMetaVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Marked non-owning, so deleting the returned element wrapper never frees the element the vector
   * still holds, whereas doRemove and doSet hand back owning wrappers.
   */
  private PlanIdWithMeta doGet(int index) {
    return new PlanIdWithMeta(swigJNI.PlanIdWithMetaVector_doGet(swigCPtr, this, index), false);
  }

  private PlanIdWithMeta doSet(int index, PlanIdWithMeta val) {
    return new PlanIdWithMeta(swigJNI.PlanIdWithMetaVector_doSet(swigCPtr, this, index, PlanIdWithMeta.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.PlanIdWithMetaVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
