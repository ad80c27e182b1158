/*
 * Presents a native list of CaptureWallItemAttribute records as a java.util.List with random
 * access. List calls go through public AbstractList overrides, which increment modCount on
 * structural changes, then into private helpers that call swigJNI with the native pointer and this
 * object. Elements read with get are non-owning wrappers, while removed or replaced elements come
 * back as owning ones. delete() frees an owned native list exactly once and zeroes the pointer.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CaptureWallItemAttributes extends AbstractList<CaptureWallItemAttribute> implements RandomAccess {
  /**
   * Native address of the list; zeroed by delete().
   */
  private transient long swigCPtr;
  /**
   * Set when this wrapper is responsible for freeing the native list.
   */
  protected transient boolean swigCMemOwn;
  
  public CaptureWallItemAttributes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null so an absent list can be handed to swigJNI.
   */
  public static long getCPtr(CaptureWallItemAttributes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Frees an owned list at collection time if it was not deleted already.
    delete();
  }
  
  /**
   * The ownership flag is cleared before the native delete so repeated calls cannot free twice;
   * synchronized guards against concurrent calls.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CaptureWallItemAttributes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CaptureWallItemAttributes(CaptureWallItemAttribute[] initialElements) {
    this();
    // Reserves room for all array elements first, e.g. 3 elements give reserve(3), avoiding
    // regrowth during the adds.
    reserve(initialElements.length);

    for (CaptureWallItemAttribute element : initialElements) {
      add(element);
    }
  }

  public CaptureWallItemAttributes(Iterable<CaptureWallItemAttribute> initialElements) {
    // No reserve here because an Iterable gives no size in advance.
    this();
    for (CaptureWallItemAttribute element : initialElements) {
      add(element);
    }
  }

  public CaptureWallItemAttribute get(int index) {
    return doGet(index);
  }

  public CaptureWallItemAttribute set(int index, CaptureWallItemAttribute e) {
    return doSet(index, e);
  }

  public boolean add(CaptureWallItemAttribute e) {
    // modCount tracks structural changes so AbstractList iterators fail fast after a concurrent
    // add.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, CaptureWallItemAttribute e) {
    modCount++;
    doAdd(index, e);
  }

  public CaptureWallItemAttribute remove(int index) {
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

  public CaptureWallItemAttributes() {
    this(swigJNI.new_CaptureWallItemAttributes__SWIG_0(), true);
  }

  public CaptureWallItemAttributes(CaptureWallItemAttributes other) {
    // Copies other into a new native list owned by this wrapper.
    this(swigJNI.new_CaptureWallItemAttributes__SWIG_1(CaptureWallItemAttributes.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.CaptureWallItemAttributes_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.CaptureWallItemAttributes_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.CaptureWallItemAttributes_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CaptureWallItemAttributes_clear(swigCPtr, this);
  }

  public CaptureWallItemAttributes(int count, CaptureWallItemAttribute value) {
    // Creates count copies of value in a new owned list.
    this(swigJNI.new_CaptureWallItemAttributes__SWIG_2(count, CaptureWallItemAttribute.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.CaptureWallItemAttributes_doSize(swigCPtr, this);
  }

  private void doAdd(CaptureWallItemAttribute x) {
    swigJNI.CaptureWallItemAttributes_doAdd__SWIG_0(swigCPtr, this, CaptureWallItemAttribute.getCPtr(x), x);
  }

  private void doAdd(int index, CaptureWallItemAttribute x) {
    swigJNI.CaptureWallItemAttributes_doAdd__SWIG_1(swigCPtr, this, index, CaptureWallItemAttribute.getCPtr(x), x);
  }

  private CaptureWallItemAttribute doRemove(int index) {
    // Ownership passes to the returned wrapper, which frees the removed element.
    return new CaptureWallItemAttribute(swigJNI.CaptureWallItemAttributes_doRemove(swigCPtr, this, index), true);
  }

  private CaptureWallItemAttribute doGet(int index) {
    // Non-owning wrapper: its delete() leaves the element untouched.
    return new CaptureWallItemAttribute(swigJNI.CaptureWallItemAttributes_doGet(swigCPtr, this, index), false);
  }

  private CaptureWallItemAttribute doSet(int index, CaptureWallItemAttribute val) {
    // The replaced element is returned as an owning wrapper.
    return new CaptureWallItemAttribute(swigJNI.CaptureWallItemAttributes_doSet(swigCPtr, this, index, CaptureWallItemAttribute.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.CaptureWallItemAttributes_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
