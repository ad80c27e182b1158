/*
 * Presents a native vector of FormSessionSection as a java.util List, so loops, iterators and list
 * algorithms can work on it. Each List operation goes through a private do-method that passes the
 * held pointer to a swigJNI call. Structural changes increase modCount first, so AbstractList
 * iterators fail fast if the list changes under them. Whether delete frees the native vector
 * depends on the ownership flag given at construction.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings({"rawtypes", "unchecked", "javadoc"})
public class FormSectionVector extends AbstractList<FormSessionSection> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  // Address of the native vector. It is 0 after delete, and every native call below passes it
  // unchanged.
  private transient long swigCPtr;

  public FormSectionVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormSectionVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  // The ownership flag is cleared before freeing, so a second call, or finalize after an explicit
  // delete, never frees twice. A non-owning wrapper only forgets its pointer.
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormSectionVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // Starts from an empty owned vector and reserves room for the array length before adding. A null
  // array throws NullPointerException when its length is read.
  public FormSectionVector(FormSessionSection[] initialElements) {
    this();
    reserve(initialElements.length);

    for (FormSessionSection element : initialElements) {
      add(element);
    }
  }

  // Same as the array form, but with no reserve, since an Iterable gives no length up front.
  public FormSectionVector(Iterable<FormSessionSection> initialElements) {
    this();
    for (FormSessionSection element : initialElements) {
      add(element);
    }
  }

  @Override
  public FormSessionSection get(int index) {
    return doGet(index);
  }

  @Override
  public FormSessionSection set(int index, FormSessionSection e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(FormSessionSection e) {
    // The set method above leaves modCount alone because replacing an element is not a structural
    // change.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, FormSessionSection e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public FormSessionSection remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public FormSectionVector() {
    this(swigJNI.new_FormSectionVector__SWIG_0(), true);
  }

  public FormSectionVector(FormSectionVector other) {
    this(swigJNI.new_FormSectionVector__SWIG_1(FormSectionVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.FormSectionVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.FormSectionVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.FormSectionVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FormSectionVector_clear(swigCPtr, this);
  }

  public FormSectionVector(int count, FormSessionSection value) {
    this(swigJNI.new_FormSectionVector__SWIG_2(count, FormSessionSection.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.FormSectionVector_doSize(swigCPtr, this);
  }

  private void doAdd(FormSessionSection x) {
    swigJNI.FormSectionVector_doAdd__SWIG_0(swigCPtr, this, FormSessionSection.getCPtr(x), x);
  }

  private void doAdd(int index, FormSessionSection x) {
    swigJNI.FormSectionVector_doAdd__SWIG_1(swigCPtr, this, index, FormSessionSection.getCPtr(x), x);
  }

  // The removed element comes back as an owning wrapper, so deleting that wrapper frees its native
  // copy.
  private FormSessionSection doRemove(int index) {
    return new FormSessionSection(swigJNI.FormSectionVector_doRemove(swigCPtr, this, index), true);
  }

  // The wrapper is built with ownership false, so its delete never frees native memory.
  private FormSessionSection doGet(int index) {
    return new FormSessionSection(swigJNI.FormSectionVector_doGet(swigCPtr, this, index), false);
  }

  // The previous element is returned as an owning wrapper, the same way doRemove returns one.
  private FormSessionSection doSet(int index, FormSessionSection val) {
    return new FormSessionSection(swigJNI.FormSectionVector_doSet(swigCPtr, this, index, FormSessionSection.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FormSectionVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
