/*
 * Presents a native vector of form values as a random-access Java List, where each List method
 * forwards the stored native pointer and this wrapper to a swigJNI call. The structural mutators
 * bump the inherited modCount first, so iterators from AbstractList fail fast after an add or
 * remove. get returns a non-owning FormValue wrapper, while remove and set return owning ones.
 * delete frees the native vector only when this wrapper owns it, and finalize calls delete.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FormValueVector extends AbstractList<FormValue> implements RandomAccess {
  /**
   * Native address of the vector; it becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector; it is cleared before freeing so the free runs at
   * most once.
   */
  protected transient boolean swigCMemOwn;

  public FormValueVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormValueVector obj) {
    // A null wrapper maps to 0, so the native side receives a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both pass the checks and free
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormValueVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Capacity for the whole array is reserved first, so adding, say, 10 elements does not regrow
   * the native storage; a null array throws when its length is read.
   */
  public FormValueVector(FormValue[] initialElements) {
    this();
    reserve(initialElements.length);

    for (FormValue element : initialElements) {
      add(element);
    }
  }

  /**
   * There is no reserve here, since an Iterable gives no size up front.
   */
  public FormValueVector(Iterable<FormValue> initialElements) {
    this();
    for (FormValue element : initialElements) {
      add(element);
    }
  }

  public FormValue get(int index) {
    return doGet(index);
  }

  public FormValue set(int index, FormValue e) {
    return doSet(index, e);
  }

  public boolean add(FormValue e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, FormValue e) {
    modCount++;
    doAdd(index, e);
  }

  public FormValue remove(int index) {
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

  public FormValueVector() {
    this(swigJNI.new_FormValueVector__SWIG_0(), true);
  }

  public FormValueVector(FormValueVector other) {
    this(swigJNI.new_FormValueVector__SWIG_1(FormValueVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.FormValueVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.FormValueVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.FormValueVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FormValueVector_clear(swigCPtr, this);
  }

  public FormValueVector(int count, FormValue value) {
    this(swigJNI.new_FormValueVector__SWIG_2(count, FormValue.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.FormValueVector_doSize(swigCPtr, this);
  }

  private void doAdd(FormValue value) {
    swigJNI.FormValueVector_doAdd__SWIG_0(swigCPtr, this, FormValue.getCPtr(value), value);
  }

  private void doAdd(int index, FormValue value) {
    swigJNI.FormValueVector_doAdd__SWIG_1(swigCPtr, this, index, FormValue.getCPtr(value), value);
  }

  /**
   * Owning wrapper: the removed element now belongs to the caller and is freed along with it.
   */
  private FormValue doRemove(int index) {
    return new FormValue(swigJNI.FormValueVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Non-owning wrapper: the element stays in the vector's storage and is not freed through this
   * object.
   */
  private FormValue doGet(int index) {
    return new FormValue(swigJNI.FormValueVector_doGet(swigCPtr, this, index), false);
  }

  private FormValue doSet(int index, FormValue val) {
    return new FormValue(swigJNI.FormValueVector_doSet(swigCPtr, this, index, FormValue.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FormValueVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
