/*
 * Presents a native vector of Category pointers as a java.util List. The public AbstractList
 * methods bump modCount where they change structure and hand off to private do helpers, and each
 * helper sends the stored pointer to a single JNI call. Size, emptiness, capacity, reserve and
 * clear also go straight to native code, so no elements are stored in Java. Elements go in as raw
 * pointers from Category.getCPtr and come back inside new Category wrappers.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ConstCategoryPtrVector extends AbstractList<Category> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ConstCategoryPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstCategoryPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Native delete runs only for an owned vector, and the pointer is then zeroed, so later calls
    // do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstCategoryPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstCategoryPtrVector(Category[] initialElements) {
    this();
    // Reserves room for the whole array first, then appends each element in array order; an empty
    // array leaves an empty vector.
    reserve(initialElements.length);

    for (Category element : initialElements) {
      add(element);
    }
  }

  public ConstCategoryPtrVector(Iterable<Category> initialElements) {
    // An Iterable's length is not known ahead, so no reserve is done before appending.
    this();
    for (Category element : initialElements) {
      add(element);
    }
  }

  public Category get(int index) {
    return doGet(index);
  }

  public Category set(int index, Category e) {
    // Replacing an element is not a structural change, so modCount is left alone here.
    return doSet(index, e);
  }

  public boolean add(Category e) {
    // Counting each structural change lets AbstractList's iterators detect edits made during
    // iteration and throw ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Category e) {
    modCount++;
    doAdd(index, e);
  }

  public Category remove(int index) {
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

  public ConstCategoryPtrVector() {
    this(swigJNI.new_ConstCategoryPtrVector__SWIG_0(), true);
  }

  public ConstCategoryPtrVector(ConstCategoryPtrVector other) {
    this(swigJNI.new_ConstCategoryPtrVector__SWIG_1(ConstCategoryPtrVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.ConstCategoryPtrVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.ConstCategoryPtrVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    // Answered natively rather than through size() == 0.
    return swigJNI.ConstCategoryPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstCategoryPtrVector_clear(swigCPtr, this);
  }

  public ConstCategoryPtrVector(int count, Category value) {
    // Fills with count entries built from value's pointer; a null value passes pointer 0.
    this(swigJNI.new_ConstCategoryPtrVector__SWIG_2(count, Category.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.ConstCategoryPtrVector_doSize(swigCPtr, this);
  }

  private void doAdd(Category x) {
    swigJNI.ConstCategoryPtrVector_doAdd__SWIG_0(swigCPtr, this, Category.getCPtr(x), x);
  }

  private void doAdd(int index, Category x) {
    swigJNI.ConstCategoryPtrVector_doAdd__SWIG_1(swigCPtr, this, index, Category.getCPtr(x), x);
  }

  private Category doRemove(int index) {
    long cPtr = swigJNI.ConstCategoryPtrVector_doRemove(swigCPtr, this, index);
    // A native result of 0 comes back as null instead of a wrapper around pointer 0.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  private Category doGet(int index) {
    long cPtr = swigJNI.ConstCategoryPtrVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  private Category doSet(int index, Category val) {
    long cPtr = swigJNI.ConstCategoryPtrVector_doSet(swigCPtr, this, index, Category.getCPtr(val), val);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.ConstCategoryPtrVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
