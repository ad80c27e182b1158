/*
 * Presents a native vector of Furniture as a random-access Java List, forwarding each List
 * operation to swigJNI with the stored pointer. The add and remove methods increment modCount
 * before the native call, so iterators from AbstractList detect structural changes. Element
 * accessors wrap the returned native pointer as a non-owning Furniture, or return null when the
 * pointer is 0. delete frees the native vector only when this wrapper owns it, and finalize calls
 * delete.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Furnitures extends AbstractList<Furniture> implements RandomAccess {
  /**
   * Native address of the vector; it is reset to 0 by delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector; it is false for wrappers made around borrowed
   * pointers.
   */
  protected transient boolean swigCMemOwn;

  public Furnitures(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Furnitures obj) {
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
        swigJNI.delete_Furnitures(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for the full array before adding, so for example 5 items need no regrowth; a
   * null array throws on its length.
   */
  public Furnitures(Furniture[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Furniture element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable has no size up front, so elements are added one at a time without a reserve.
   */
  public Furnitures(Iterable<Furniture> initialElements) {
    this();
    for (Furniture element : initialElements) {
      add(element);
    }
  }

  public Furniture get(int index) {
    return doGet(index);
  }

  public Furniture set(int index, Furniture e) {
    return doSet(index, e);
  }

  public boolean add(Furniture e) {
    // modCount is bumped before the change so that an iterator in progress throws
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Furniture e) {
    modCount++;
    doAdd(index, e);
  }

  public Furniture remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList routes subList(...).clear() through this method, so it must also bump modCount.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public Furnitures() {
    this(swigJNI.new_Furnitures__SWIG_0(), true);
  }

  public Furnitures(Furnitures other) {
    this(swigJNI.new_Furnitures__SWIG_1(Furnitures.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.Furnitures_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.Furnitures_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.Furnitures_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.Furnitures_clear(swigCPtr, this);
  }

  /**
   * Builds a native vector that holds count copies of value.
   */
  public Furnitures(int count, Furniture value) {
    this(swigJNI.new_Furnitures__SWIG_2(count, Furniture.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.Furnitures_doSize(swigCPtr, this);
  }

  private void doAdd(Furniture value) {
    swigJNI.Furnitures_doAdd__SWIG_0(swigCPtr, this, Furniture.getCPtr(value), value);
  }

  private void doAdd(int index, Furniture value) {
    swigJNI.Furnitures_doAdd__SWIG_1(swigCPtr, this, index, Furniture.getCPtr(value), value);
  }

  private Furniture doRemove(int index) {
    // A native pointer of 0 becomes null; any other pointer is wrapped as non-owning, so dropping
    // the result never frees native memory.
    long cPtr = swigJNI.Furnitures_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Furniture(cPtr, false);
  }

  private Furniture doGet(int index) {
    long cPtr = swigJNI.Furnitures_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Furniture(cPtr, false);
  }

  private Furniture doSet(int index, Furniture val) {
    long cPtr = swigJNI.Furnitures_doSet(swigCPtr, this, index, Furniture.getCPtr(val), val);
    return (cPtr == 0) ? null : new Furniture(cPtr, false);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.Furnitures_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
