/*
 * Presents a native vector of sections as a java.util List, with the same structure as the item
 * vector. Every List mutator raises modCount and then calls a private do method that hands the
 * address to swigJNI, so AbstractList's iterators and subList views keep working. Sections read
 * with get are borrowed views, while those returned by set or remove are wrappers that free their
 * native section when deleted.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ApplyToSectionVector extends AbstractList<ApplyToSection> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ApplyToSectionVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ApplyToSectionVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ApplyToSectionVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ApplyToSectionVector(ApplyToSection[] initialElements) {
    this();
    // One reserve for the whole array instead of growing as each add runs.
    reserve(initialElements.length);

    for (ApplyToSection element : initialElements) {
      add(element);
    }
  }

  public ApplyToSectionVector(Iterable<ApplyToSection> initialElements) {
    // The size of an Iterable is unknown, so elements are added one at a time with no reserve.
    this();
    for (ApplyToSection element : initialElements) {
      add(element);
    }
  }

  public ApplyToSection get(int index) {
    return doGet(index);
  }

  public ApplyToSection set(int index, ApplyToSection e) {
    return doSet(index, e);
  }

  public boolean add(ApplyToSection e) {
    // The count rises before the native call, so a concurrent iteration throws
    // ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, ApplyToSection e) {
    modCount++;
    doAdd(index, e);
  }

  public ApplyToSection remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Half-open range: removeRange(0, 2) removes the sections at 0 and 1.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ApplyToSectionVector() {
    // The new native vector is owned, so delete frees it.
    this(swigJNI.new_ApplyToSectionVector__SWIG_0(), true);
  }

  public ApplyToSectionVector(ApplyToSectionVector other) {
    this(swigJNI.new_ApplyToSectionVector__SWIG_1(ApplyToSectionVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.ApplyToSectionVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.ApplyToSectionVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.ApplyToSectionVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ApplyToSectionVector_clear(swigCPtr, this);
  }

  public ApplyToSectionVector(int n, ApplyToSection value) {
    // Builds n entries from value; for example, n = 3 yields three entries.
    this(swigJNI.new_ApplyToSectionVector__SWIG_2(n, ApplyToSection.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.ApplyToSectionVector_doSize(swigCPtr, this);
  }

  private void doAdd(ApplyToSection x) {
    swigJNI.ApplyToSectionVector_doAdd__SWIG_0(swigCPtr, this, ApplyToSection.getCPtr(x), x);
  }

  private void doAdd(int index, ApplyToSection x) {
    swigJNI.ApplyToSectionVector_doAdd__SWIG_1(swigCPtr, this, index, ApplyToSection.getCPtr(x), x);
  }

  private ApplyToSection doRemove(int index) {
    // Marked as owned, so the caller must let this wrapper free the native section.
    return new ApplyToSection(swigJNI.ApplyToSectionVector_doRemove(swigCPtr, this, index), true);
  }

  private ApplyToSection doGet(int index) {
    // Not owned, so deleting this wrapper leaves the native element alone.
    return new ApplyToSection(swigJNI.ApplyToSectionVector_doGet(swigCPtr, this, index), false);
  }

  private ApplyToSection doSet(int index, ApplyToSection val) {
    // The returned wrapper owns its native section.
    return new ApplyToSection(swigJNI.ApplyToSectionVector_doSet(swigCPtr, this, index, ApplyToSection.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.ApplyToSectionVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
