/*
 * Presents a native growable array of SymbolsCount maps as a random-access java.util.List.
 * AbstractList builds iteration, indexOf and the bulk operations on get, set, add, remove and
 * size, and each of those forwards to a native call. Structural changes bump modCount so that
 * AbstractList's iterators fail fast. set leaves modCount alone, since it replaces an element in
 * place.
 */
package com.evravio.magicplan.core.swig;

public class SymbolsCountBy extends java.util.AbstractList<SymbolsCount> implements java.util.RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolsCountBy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolsCountBy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolsCountBy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for the whole array before appending the elements in order. An empty array
   * yields an empty list; a null array throws at arr.length after the empty native list has
   * already been created.
   */
  public SymbolsCountBy(SymbolsCount[] arr) {
    this();
    reserve(arr.length);
    for (SymbolsCount obj : arr) {
      add(obj);
    }
  }

  /**
   * No reserve here, because the length of an Iterable is not known in advance; elements are
   * appended one at a time.
   */
  public SymbolsCountBy(Iterable<SymbolsCount> col) {
    this();
    for (SymbolsCount obj : col) {
      add(obj);
    }
  }

  public SymbolsCount get(int index) { return doGet(index); }
  public SymbolsCount set(int index, SymbolsCount obj) { return doSet(index, obj); }
  public boolean add(SymbolsCount obj) {
    // Counted before the native call, so an iterator open during this add fails on its next step.
    modCount++;
    doAdd(obj);
    return true;
  }
  public void add(int index, SymbolsCount obj) {
    modCount++;
    doAdd(index, obj);
  }
  public SymbolsCount remove(int index) {
    modCount++;
    // The removed element comes back as an owned wrapper.
    return doRemove(index);
  }
  /**
   * subList(...).clear() routes here, so a whole half-open range is dropped in one native call;
   * for example, (1, 3) removes indices 1 and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  public int size() { return doSize(); }

  public SymbolsCountBy() {
    this(swigJNI.new_SymbolsCountBy__SWIG_0(), true);
  }

  public SymbolsCountBy(SymbolsCountBy other) {
    this(swigJNI.new_SymbolsCountBy__SWIG_1(SymbolsCountBy.getCPtr(other), other), true);
  }

  public long capacity() {
    // Capacity is the number of slots the native array has reserved, which can exceed size().
    return swigJNI.SymbolsCountBy_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.SymbolsCountBy_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.SymbolsCountBy_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SymbolsCountBy_clear(swigCPtr, this);
  }

  public SymbolsCountBy(int count, SymbolsCount value) {
    // Creates an owned list holding count entries built from value.
    this(swigJNI.new_SymbolsCountBy__SWIG_2(count, SymbolsCount.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.SymbolsCountBy_doSize(swigCPtr, this);
  }

  private void doAdd(SymbolsCount x) {
    swigJNI.SymbolsCountBy_doAdd__SWIG_0(swigCPtr, this, SymbolsCount.getCPtr(x), x);
  }

  private void doAdd(int index, SymbolsCount x) {
    swigJNI.SymbolsCountBy_doAdd__SWIG_1(swigCPtr, this, index, SymbolsCount.getCPtr(x), x);
  }

  private SymbolsCount doRemove(int index) {
    return new SymbolsCount(swigJNI.SymbolsCountBy_doRemove(swigCPtr, this, index), true);
  }

  private SymbolsCount doGet(int index) {
    // The wrapper is created non-owning, so its delete() only zeroes its address and frees
    // nothing.
    return new SymbolsCount(swigJNI.SymbolsCountBy_doGet(swigCPtr, this, index), false);
  }

  private SymbolsCount doSet(int index, SymbolsCount val) {
    // Per the List contract, the result is the replaced element, and it is wrapped as owned.
    return new SymbolsCount(swigJNI.SymbolsCountBy_doSet(swigCPtr, this, index, SymbolsCount.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SymbolsCountBy_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
