/*
 * Presents a native vector of PMRoom as a java.util.List. AbstractList builds iteration, indexOf,
 * equals and the rest on top of get, set, add, remove and size, each of which forwards to a
 * private do method that calls swigJNI. The structural mutators increment modCount, so
 * AbstractList's iterators can detect changes made during iteration. Elements come back as PMRoom
 * wrappers that do not own their handles.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Rooms extends AbstractList<PMRoom> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Rooms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Rooms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Rooms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Asks the native side to reserve room for the whole array before the elements are added one at
   * a time. A null array throws NullPointerException on length.
   */
  public Rooms(PMRoom[] initialElements) {
    this();
    reserve(initialElements.length);

    for (PMRoom element : initialElements) {
      add(element);
    }
  }

  public Rooms(Iterable<PMRoom> initialElements) {
    this();
    for (PMRoom element : initialElements) {
      add(element);
    }
  }

  public PMRoom get(int index) {
    return doGet(index);
  }

  /**
   * Does not touch modCount, because replacing an element leaves the size unchanged.
   */
  public PMRoom set(int index, PMRoom e) {
    return doSet(index, e);
  }

  public boolean add(PMRoom e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, PMRoom e) {
    modCount++;
    doAdd(index, e);
  }

  public PMRoom remove(int index) {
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

  public Rooms() {
    this(swigJNI.new_Rooms__SWIG_0(), true);
  }

  public Rooms(Rooms other) {
    this(swigJNI.new_Rooms__SWIG_1(Rooms.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.Rooms_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.Rooms_reserve(swigCPtr, this, n);
  }

  /**
   * isEmpty and clear call native code directly instead of using AbstractList's defaults, which
   * are based on size and removeRange.
   */
  public boolean isEmpty() {
    return swigJNI.Rooms_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.Rooms_clear(swigCPtr, this);
  }

  /**
   * Builds a list of count copies of value. A null value passes handle 0.
   */
  public Rooms(int count, PMRoom value) {
    this(swigJNI.new_Rooms__SWIG_2(count, PMRoom.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.Rooms_doSize(swigCPtr, this);
  }

  private void doAdd(PMRoom x) {
    swigJNI.Rooms_doAdd__SWIG_0(swigCPtr, this, PMRoom.getCPtr(x), x);
  }

  private void doAdd(int index, PMRoom x) {
    swigJNI.Rooms_doAdd__SWIG_1(swigCPtr, this, index, PMRoom.getCPtr(x), x);
  }

  /**
   * A zero handle from native code becomes null. Otherwise the element is wrapped with cMemoryOwn
   * false, so this wrapper never releases it.
   */
  private PMRoom doRemove(int index) {
    long cPtr = swigJNI.Rooms_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  private PMRoom doGet(int index) {
    long cPtr = swigJNI.Rooms_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  private PMRoom doSet(int index, PMRoom val) {
    long cPtr = swigJNI.Rooms_doSet(swigCPtr, this, index, PMRoom.getCPtr(val), val);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.Rooms_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
