/*
 * Exposes a native list of strings as a java.util.List. Values cross to swigJNI as Java String
 * objects, with no wrappers or ownership flags for the elements. Public List methods pass through
 * private do* helpers using swigCPtr, and structural changes bump modCount first so AbstractList
 * iterators fail fast. The native list is freed by delete() or finalize() only when swigCMemOwn is
 * set.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfStrings extends AbstractList<String> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorOfStrings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorOfStrings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_VectorOfStrings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserving the array length first turns a 5-string array into one reserve(5) and five appends.
   */
  public VectorOfStrings(String[] initialElements) {
    this();
    reserve(initialElements.length);

    for (String element : initialElements) {
      add(element);
    }
  }

  public VectorOfStrings(Iterable<String> initialElements) {
    this();
    for (String element : initialElements) {
      add(element);
    }
  }

  public String get(int index) {
    return doGet(index);
  }

  public String set(int index, String e) {
    return doSet(index, e);
  }

  /**
   * Always returns true once the string has been appended, as the List contract requires.
   */
  public boolean add(String e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, String e) {
    modCount++;
    doAdd(index, e);
  }

  public String remove(int index) {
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

  public VectorOfStrings() {
    this(swigJNI.new_VectorOfStrings__SWIG_0(), true);
  }

  public VectorOfStrings(VectorOfStrings other) {
    this(swigJNI.new_VectorOfStrings__SWIG_1(VectorOfStrings.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.VectorOfStrings_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.VectorOfStrings_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.VectorOfStrings_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.VectorOfStrings_clear(swigCPtr, this);
  }

  /**
   * Builds an owned native list of n copies of value; for example, n 3 with "a" gives three
   * elements.
   */
  public VectorOfStrings(int n, String value) {
    this(swigJNI.new_VectorOfStrings__SWIG_2(n, value), true);
  }

  private int doSize() {
    return swigJNI.VectorOfStrings_doSize(swigCPtr, this);
  }

  private void doAdd(String x) {
    swigJNI.VectorOfStrings_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, String x) {
    swigJNI.VectorOfStrings_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  /**
   * Strings come back as plain Java values, so removed or replaced elements need no delete().
   */
  private String doRemove(int index) {
    return swigJNI.VectorOfStrings_doRemove(swigCPtr, this, index);
  }

  private String doGet(int index) {
    return swigJNI.VectorOfStrings_doGet(swigCPtr, this, index);
  }

  private String doSet(int index, String val) {
    return swigJNI.VectorOfStrings_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.VectorOfStrings_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
