/*
 * Presents a natively held sequence of Floor objects as a Java List, forwarding every read and
 * write through swigJNI calls on the pointer in swigCPtr. The public List methods delegate to
 * private do* helpers. The structural ones (add, remove, removeRange) bump modCount first, so
 * AbstractList iterators can detect concurrent changes. Element wrappers handed back by get, set
 * and remove do not own their native memory, while lists built by the constructors here own theirs
 * and release it in delete.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Floors extends AbstractList<Floor> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector; it is cleared before the free so a repeat call
   * cannot free it twice.
   */
  protected transient boolean swigCMemOwn;

  public Floors(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Floors obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: zeroing swigCPtr makes later calls no-ops, and a non-owning wrapper only drops its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Floors(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Floors(Floor[] initialElements) {
    this();
    // Sizes native storage for the known element count before adding.
    reserve(initialElements.length);

    for (Floor element : initialElements) {
      add(element);
    }
  }

  public Floors(Iterable<Floor> initialElements) {
    this();
    for (Floor element : initialElements) {
      add(element);
    }
  }

  public Floor get(int index) {
    return doGet(index);
  }

  public Floor set(int index, Floor e) {
    return doSet(index, e);
  }

  public boolean add(Floor e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Floor e) {
    modCount++;
    doAdd(index, e);
  }

  public Floor remove(int index) {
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

  public Floors() {
    this(swigJNI.new_Floors__SWIG_0(), true);
  }

  public Floors(Floors other) {
    this(swigJNI.new_Floors__SWIG_1(Floors.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.Floors_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.Floors_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.Floors_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.Floors_clear(swigCPtr, this);
  }

  public Floors(int count, Floor value) {
    this(swigJNI.new_Floors__SWIG_2(count, Floor.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.Floors_doSize(swigCPtr, this);
  }

  private void doAdd(Floor x) {
    swigJNI.Floors_doAdd__SWIG_0(swigCPtr, this, Floor.getCPtr(x), x);
  }

  private void doAdd(int index, Floor x) {
    swigJNI.Floors_doAdd__SWIG_1(swigCPtr, this, index, Floor.getCPtr(x), x);
  }

  private Floor doRemove(int index) {
    long cPtr = swigJNI.Floors_doRemove(swigCPtr, this, index);
    // A zero pointer maps to null; otherwise the wrapper is non-owning, so deleting it leaves the
    // native element in place.
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  private Floor doGet(int index) {
    long cPtr = swigJNI.Floors_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  private Floor doSet(int index, Floor val) {
    long cPtr = swigJNI.Floors_doSet(swigCPtr, this, index, Floor.getCPtr(val), val);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.Floors_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
