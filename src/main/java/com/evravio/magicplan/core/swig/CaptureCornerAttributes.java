/*
 * Presents a native list of CaptureCornerAttribute records as a java.util.List, so Java code can
 * index, add, remove and iterate it with the standard collection API. Each operation passes the
 * stored native pointer, plus this object, to a static swigJNI method. The public AbstractList
 * overrides bump modCount and then delegate to private do* helpers that make the native call. The
 * only state is the pointer and an ownership flag; delete() frees an owned native list once and
 * then zeroes the pointer.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CaptureCornerAttributes extends AbstractList<CaptureCornerAttribute> implements RandomAccess {
  /**
   * Address of the native list; 0 after delete().
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native list; delete() clears it before freeing, so the
   * free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  
  public CaptureCornerAttributes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Maps a null wrapper to 0, so callers can pass an absent list straight through to swigJNI.
   */
  public static long getCPtr(CaptureCornerAttributes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Releases an owned native list the caller never deleted; after an explicit delete() this does
    // nothing because the pointer is already 0.
    delete();
  }
  
  /**
   * Synchronized so a finalizer and an explicit call on another thread cannot both pass the checks
   * and free the same list twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CaptureCornerAttributes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CaptureCornerAttributes(CaptureCornerAttribute[] initialElements) {
    this();
    // Pre-sizes native storage to the array length, e.g. a 5-element array gives reserve(5), so
    // the adds below need not grow it.
    reserve(initialElements.length);

    for (CaptureCornerAttribute element : initialElements) {
      add(element);
    }
  }

  public CaptureCornerAttributes(Iterable<CaptureCornerAttribute> initialElements) {
    // An Iterable's size is unknown up front, so no reserve call is made here.
    this();
    for (CaptureCornerAttribute element : initialElements) {
      add(element);
    }
  }

  public CaptureCornerAttribute get(int index) {
    return doGet(index);
  }

  public CaptureCornerAttribute set(int index, CaptureCornerAttribute e) {
    return doSet(index, e);
  }

  public boolean add(CaptureCornerAttribute e) {
    // Incrementing modCount lets AbstractList iterators detect the change and throw
    // ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, CaptureCornerAttribute e) {
    modCount++;
    doAdd(index, e);
  }

  public CaptureCornerAttribute remove(int index) {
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

  public CaptureCornerAttributes() {
    this(swigJNI.new_CaptureCornerAttributes__SWIG_0(), true);
  }

  public CaptureCornerAttributes(CaptureCornerAttributes other) {
    // The copy is a new native list owned by this wrapper; other is passed with its pointer.
    this(swigJNI.new_CaptureCornerAttributes__SWIG_1(CaptureCornerAttributes.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.CaptureCornerAttributes_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.CaptureCornerAttributes_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.CaptureCornerAttributes_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CaptureCornerAttributes_clear(swigCPtr, this);
  }

  public CaptureCornerAttributes(int count, CaptureCornerAttribute value) {
    // Builds a list of count copies of value.
    this(swigJNI.new_CaptureCornerAttributes__SWIG_2(count, CaptureCornerAttribute.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.CaptureCornerAttributes_doSize(swigCPtr, this);
  }

  private void doAdd(CaptureCornerAttribute x) {
    swigJNI.CaptureCornerAttributes_doAdd__SWIG_0(swigCPtr, this, CaptureCornerAttribute.getCPtr(x), x);
  }

  private void doAdd(int index, CaptureCornerAttribute x) {
    swigJNI.CaptureCornerAttributes_doAdd__SWIG_1(swigCPtr, this, index, CaptureCornerAttribute.getCPtr(x), x);
  }

  private CaptureCornerAttribute doRemove(int index) {
    // The removed element is returned with ownership true, so its wrapper frees it.
    return new CaptureCornerAttribute(swigJNI.CaptureCornerAttributes_doRemove(swigCPtr, this, index), true);
  }

  private CaptureCornerAttribute doGet(int index) {
    // Ownership false: deleting the returned wrapper never frees the element.
    return new CaptureCornerAttribute(swigJNI.CaptureCornerAttributes_doGet(swigCPtr, this, index), false);
  }

  private CaptureCornerAttribute doSet(int index, CaptureCornerAttribute val) {
    // Returns the element previously at index, as an owning wrapper.
    return new CaptureCornerAttribute(swigJNI.CaptureCornerAttributes_doSet(swigCPtr, this, index, CaptureCornerAttribute.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.CaptureCornerAttributes_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
