/*
 * Presents a native list of CaptureInsertedItemAttribute objects as a java.util.List, routing
 * every element access, size query and edit through swigJNI with the pointer in swigCPtr. Public
 * List methods forward to private do* helpers, and the structural edits raise modCount first so
 * AbstractList iterators fail fast. Native storage is released by delete(), which finalize() also
 * calls, and only if this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CaptureInsertedItemAttributes extends AbstractList<CaptureInsertedItemAttribute> implements RandomAccess {
  /**
   * True only while this wrapper is responsible for freeing the native list; delete() clears it
   * before freeing so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CaptureInsertedItemAttributes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CaptureInsertedItemAttributes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so finalize() and a direct call cannot both pass the checks. Afterwards swigCPtr
   * is 0, so repeat calls do nothing, and a non-owning wrapper just drops its pointer without
   * freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CaptureInsertedItemAttributes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty native list, reserves room for all elements, then appends them in array
   * order; a null array throws NullPointerException on initialElements.length.
   */
  public CaptureInsertedItemAttributes(CaptureInsertedItemAttribute[] initialElements) {
    this();
    reserve(initialElements.length);

    for (CaptureInsertedItemAttribute element : initialElements) {
      add(element);
    }
  }

  public CaptureInsertedItemAttributes(Iterable<CaptureInsertedItemAttribute> initialElements) {
    this();
    for (CaptureInsertedItemAttribute element : initialElements) {
      add(element);
    }
  }

  public CaptureInsertedItemAttribute get(int index) {
    return doGet(index);
  }

  public CaptureInsertedItemAttribute set(int index, CaptureInsertedItemAttribute e) {
    return doSet(index, e);
  }

  public boolean add(CaptureInsertedItemAttribute e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, CaptureInsertedItemAttribute e) {
    modCount++;
    doAdd(index, e);
  }

  public CaptureInsertedItemAttribute remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList's subList views call this, so subList(from, to).clear() removes the whole range
   * in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public CaptureInsertedItemAttributes() {
    this(swigJNI.new_CaptureInsertedItemAttributes__SWIG_0(), true);
  }

  public CaptureInsertedItemAttributes(CaptureInsertedItemAttributes other) {
    this(swigJNI.new_CaptureInsertedItemAttributes__SWIG_1(CaptureInsertedItemAttributes.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.CaptureInsertedItemAttributes_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.CaptureInsertedItemAttributes_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.CaptureInsertedItemAttributes_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CaptureInsertedItemAttributes_clear(swigCPtr, this);
  }

  public CaptureInsertedItemAttributes(int count, CaptureInsertedItemAttribute value) {
    this(swigJNI.new_CaptureInsertedItemAttributes__SWIG_2(count, CaptureInsertedItemAttribute.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.CaptureInsertedItemAttributes_doSize(swigCPtr, this);
  }

  private void doAdd(CaptureInsertedItemAttribute x) {
    swigJNI.CaptureInsertedItemAttributes_doAdd__SWIG_0(swigCPtr, this, CaptureInsertedItemAttribute.getCPtr(x), x);
  }

  private void doAdd(int index, CaptureInsertedItemAttribute x) {
    swigJNI.CaptureInsertedItemAttributes_doAdd__SWIG_1(swigCPtr, this, index, CaptureInsertedItemAttribute.getCPtr(x), x);
  }

  private CaptureInsertedItemAttribute doRemove(int index) {
    // The removed element comes back as an owning wrapper, so deleting or finalizing it frees that
    // native element.
    return new CaptureInsertedItemAttribute(swigJNI.CaptureInsertedItemAttributes_doRemove(swigCPtr, this, index), true);
  }

  private CaptureInsertedItemAttribute doGet(int index) {
    // Returns a non-owning wrapper: deleting it does not free the element held by the list.
    return new CaptureInsertedItemAttribute(swigJNI.CaptureInsertedItemAttributes_doGet(swigCPtr, this, index), false);
  }

  private CaptureInsertedItemAttribute doSet(int index, CaptureInsertedItemAttribute val) {
    return new CaptureInsertedItemAttribute(swigJNI.CaptureInsertedItemAttributes_doSet(swigCPtr, this, index, CaptureInsertedItemAttribute.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.CaptureInsertedItemAttributes_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
