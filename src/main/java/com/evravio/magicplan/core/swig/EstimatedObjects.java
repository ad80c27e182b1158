/*
 * Presents a native sequence of estimate entries as a java.util List. AbstractList supplies
 * iteration and the rest of the List API, while get, set, add, remove, removeRange and size
 * delegate to private do* methods that call swigJNI with the list's handle. The list follows the
 * same owned-handle and delete pattern as the element wrapper. Elements fetched by get are
 * non-owning views, whereas elements returned by remove and set come back as owning wrappers.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EstimatedObjects extends AbstractList<EstimatedObject> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public EstimatedObjects(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatedObjects obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatedObjects(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EstimatedObjects(EstimatedObject[] initialElements) {
    this();
    // Reserves the array length before adding elements one by one, and a null array fails here
    // with NullPointerException. The Iterable form below cannot know its size, so it skips
    // reserve.
    reserve(initialElements.length);

    for (EstimatedObject element : initialElements) {
      add(element);
    }
  }

  public EstimatedObjects(Iterable<EstimatedObject> initialElements) {
    this();
    for (EstimatedObject element : initialElements) {
      add(element);
    }
  }

  public EstimatedObject get(int index) {
    return doGet(index);
  }

  public EstimatedObject set(int index, EstimatedObject e) {
    return doSet(index, e);
  }

  public boolean add(EstimatedObject e) {
    // Raising modCount on structural changes lets AbstractList iterators fail fast; set leaves it
    // unchanged because the size stays the same.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, EstimatedObject e) {
    modCount++;
    doAdd(index, e);
  }

  public EstimatedObject remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Reached through AbstractList, for example by subList(a, b).clear(), and passed to native code
   * in a single call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public EstimatedObjects() {
    this(swigJNI.new_EstimatedObjects__SWIG_0(), true);
  }

  public EstimatedObjects(EstimatedObjects other) {
    this(swigJNI.new_EstimatedObjects__SWIG_1(EstimatedObjects.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.EstimatedObjects_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.EstimatedObjects_reserve(swigCPtr, this, n);
  }

  /**
   * Answered by native code directly rather than by checking size().
   */
  public boolean isEmpty() {
    return swigJNI.EstimatedObjects_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.EstimatedObjects_clear(swigCPtr, this);
  }

  public EstimatedObjects(int count, EstimatedObject value) {
    this(swigJNI.new_EstimatedObjects__SWIG_2(count, EstimatedObject.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.EstimatedObjects_doSize(swigCPtr, this);
  }

  private void doAdd(EstimatedObject x) {
    swigJNI.EstimatedObjects_doAdd__SWIG_0(swigCPtr, this, EstimatedObject.getCPtr(x), x);
  }

  private void doAdd(int index, EstimatedObject x) {
    swigJNI.EstimatedObjects_doAdd__SWIG_1(swigCPtr, this, index, EstimatedObject.getCPtr(x), x);
  }

  private EstimatedObject doRemove(int index) {
    // The removed element comes back as an owning wrapper, so releasing it passes its handle to
    // delete_EstimatedObject.
    return new EstimatedObject(swigJNI.EstimatedObjects_doRemove(swigCPtr, this, index), true);
  }

  private EstimatedObject doGet(int index) {
    // Non-owning: the element stays the list's, and releasing this wrapper does not delete it.
    return new EstimatedObject(swigJNI.EstimatedObjects_doGet(swigCPtr, this, index), false);
  }

  private EstimatedObject doSet(int index, EstimatedObject val) {
    return new EstimatedObject(swigJNI.EstimatedObjects_doSet(swigCPtr, this, index, EstimatedObject.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.EstimatedObjects_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
