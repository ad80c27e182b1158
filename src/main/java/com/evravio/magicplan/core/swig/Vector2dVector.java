/*
 * Exposes a native list of Vector2d as a java.util.List. AbstractList builds iteration, search and
 * equality on get, set, add, remove and size, and each of these passes through a private do*
 * helper to swigJNI with the address in swigCPtr. Structural changes bump modCount first, so
 * AbstractList iterators fail fast. delete() and finalize() free the native list only when
 * swigCMemOwn is set.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector2dVector extends AbstractList<Vector2d> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Vector2dVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector2dVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Vector2dVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for every element first, so a 5-element array becomes reserve(5) followed by
   * five appends, with no growth inside the loop; the Iterable form below cannot know the length
   * and skips this step.
   */
  public Vector2dVector(Vector2d[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Vector2d element : initialElements) {
      add(element);
    }
  }

  public Vector2dVector(Iterable<Vector2d> initialElements) {
    this();
    for (Vector2d element : initialElements) {
      add(element);
    }
  }

  public Vector2d get(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element changes no structure, so unlike add and remove below this leaves modCount
   * alone and open iterators stay valid.
   */
  public Vector2d set(int index, Vector2d e) {
    return doSet(index, e);
  }

  /**
   * Always returns true, as the List contract requires of an append that succeeded.
   */
  public boolean add(Vector2d e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Vector2d e) {
    modCount++;
    doAdd(index, e);
  }

  public Vector2d remove(int index) {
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

  public Vector2dVector() {
    this(swigJNI.new_Vector2dVector__SWIG_0(), true);
  }

  public Vector2dVector(Vector2dVector other) {
    this(swigJNI.new_Vector2dVector__SWIG_1(Vector2dVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.Vector2dVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.Vector2dVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.Vector2dVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.Vector2dVector_clear(swigCPtr, this);
  }

  public Vector2dVector(int n, Vector2d value) {
    this(swigJNI.new_Vector2dVector__SWIG_2(n, Vector2d.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.Vector2dVector_doSize(swigCPtr, this);
  }

  private void doAdd(Vector2d x) {
    swigJNI.Vector2dVector_doAdd__SWIG_0(swigCPtr, this, Vector2d.getCPtr(x), x);
  }

  private void doAdd(int index, Vector2d x) {
    swigJNI.Vector2dVector_doAdd__SWIG_1(swigCPtr, this, index, Vector2d.getCPtr(x), x);
  }

  private Vector2d doRemove(int index) {
    return new Vector2d(swigJNI.Vector2dVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * The element wrapper does not own its pointer, so deleting it frees nothing; doRemove and doSet
   * instead return owned wrappers whose native copies are freed with them.
   */
  private Vector2d doGet(int index) {
    return new Vector2d(swigJNI.Vector2dVector_doGet(swigCPtr, this, index), false);
  }

  private Vector2d doSet(int index, Vector2d val) {
    return new Vector2d(swigJNI.Vector2dVector_doSet(swigCPtr, this, index, Vector2d.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.Vector2dVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
