/*
 * Presents a native list of Vector3d through the java.util.List interface. The public list methods
 * pass through private do* helpers to swigJNI using swigCPtr, and AbstractList derives iteration
 * and bulk operations from them. Each structural change increments modCount before the native call
 * so iterators detect it. The native list is freed by delete() or finalize() only when swigCMemOwn
 * is set.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector3dVector extends AbstractList<Vector3d> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Vector3dVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector3dVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Vector3dVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Calls reserve(n) with the array length before appending, so an array of 4 vectors is copied
   * with one reservation and four appends.
   */
  public Vector3dVector(Vector3d[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Vector3d element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable gives no size beforehand, so elements are appended one at a time without a
   * reservation.
   */
  public Vector3dVector(Iterable<Vector3d> initialElements) {
    this();
    for (Vector3d element : initialElements) {
      add(element);
    }
  }

  public Vector3d get(int index) {
    return doGet(index);
  }

  public Vector3d set(int index, Vector3d e) {
    return doSet(index, e);
  }

  public boolean add(Vector3d e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Vector3d e) {
    modCount++;
    doAdd(index, e);
  }

  public Vector3d remove(int index) {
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

  public Vector3dVector() {
    this(swigJNI.new_Vector3dVector__SWIG_0(), true);
  }

  /**
   * Builds a new native list that this wrapper owns from the address of other; a null other is
   * passed as address 0.
   */
  public Vector3dVector(Vector3dVector other) {
    this(swigJNI.new_Vector3dVector__SWIG_1(Vector3dVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.Vector3dVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.Vector3dVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.Vector3dVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.Vector3dVector_clear(swigCPtr, this);
  }

  public Vector3dVector(int n, Vector3d value) {
    this(swigJNI.new_Vector3dVector__SWIG_2(n, Vector3d.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.Vector3dVector_doSize(swigCPtr, this);
  }

  private void doAdd(Vector3d x) {
    swigJNI.Vector3dVector_doAdd__SWIG_0(swigCPtr, this, Vector3d.getCPtr(x), x);
  }

  private void doAdd(int index, Vector3d x) {
    swigJNI.Vector3dVector_doAdd__SWIG_1(swigCPtr, this, index, Vector3d.getCPtr(x), x);
  }

  private Vector3d doRemove(int index) {
    return new Vector3d(swigJNI.Vector3dVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Returns a wrapper that does not own the element, so deleting it leaves the list intact; the
   * owned wrappers from doRemove and doSet free their own native copies.
   */
  private Vector3d doGet(int index) {
    return new Vector3d(swigJNI.Vector3dVector_doGet(swigCPtr, this, index), false);
  }

  private Vector3d doSet(int index, Vector3d val) {
    return new Vector3d(swigJNI.Vector3dVector_doSet(swigCPtr, this, index, Vector3d.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.Vector3dVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
