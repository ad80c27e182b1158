/*
 * Presents a native growable array of SymbolsCountFloor objects as a random-access java.util.List.
 * Element access and changes forward to native calls, and AbstractList layers iteration and bulk
 * operations on top of them. Structural changes increment modCount first, so an open AbstractList
 * iterator fails fast on its next step. get returns a non-owning wrapper, while set and remove
 * hand back owned ones.
 */
package com.evravio.magicplan.core.swig;

public class SymbolsCountDetailed extends java.util.AbstractList<SymbolsCountFloor> implements java.util.RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolsCountDetailed(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolsCountDetailed obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolsCountDetailed(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves the full length up front, then appends each element in array order; a null array
   * throws at arr.length.
   */
  public SymbolsCountDetailed(SymbolsCountFloor[] arr) {
    this();
    reserve(arr.length);
    for (SymbolsCountFloor obj : arr) {
      add(obj);
    }
  }

  /**
   * The length of an Iterable is unknown, so nothing is reserved; each element goes through add,
   * which bumps modCount.
   */
  public SymbolsCountDetailed(Iterable<SymbolsCountFloor> col) {
    this();
    for (SymbolsCountFloor obj : col) {
      add(obj);
    }
  }

  public SymbolsCountFloor get(int index) { return doGet(index); }
  /**
   * set replaces in place, so it does not count as a structural change and leaves modCount alone.
   */
  public SymbolsCountFloor set(int index, SymbolsCountFloor obj) { return doSet(index, obj); }
  public boolean add(SymbolsCountFloor obj) {
    modCount++;
    doAdd(obj);
    return true;
  }
  public void add(int index, SymbolsCountFloor obj) {
    modCount++;
    doAdd(index, obj);
  }
  public SymbolsCountFloor remove(int index) {
    modCount++;
    return doRemove(index);
  }
  /**
   * Reached through subList(...).clear(); the range is half-open, so (0, 2) drops indices 0 and 1.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  public int size() { return doSize(); }

  public SymbolsCountDetailed() {
    this(swigJNI.new_SymbolsCountDetailed__SWIG_0(), true);
  }

  /**
   * The copy is a new native list owned by this wrapper; a null other passes address 0.
   */
  public SymbolsCountDetailed(SymbolsCountDetailed other) {
    this(swigJNI.new_SymbolsCountDetailed__SWIG_1(SymbolsCountDetailed.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.SymbolsCountDetailed_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    // Only affects native capacity; size() is unchanged.
    swigJNI.SymbolsCountDetailed_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.SymbolsCountDetailed_isEmpty(swigCPtr, this);
  }

  public void clear() {
    // Overridden so that one native call empties the list instead of AbstractList's removeRange
    // loop.
    swigJNI.SymbolsCountDetailed_clear(swigCPtr, this);
  }

  /**
   * Creates an owned list of count entries built from value.
   */
  public SymbolsCountDetailed(int count, SymbolsCountFloor value) {
    this(swigJNI.new_SymbolsCountDetailed__SWIG_2(count, SymbolsCountFloor.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.SymbolsCountDetailed_doSize(swigCPtr, this);
  }

  private void doAdd(SymbolsCountFloor x) {
    swigJNI.SymbolsCountDetailed_doAdd__SWIG_0(swigCPtr, this, SymbolsCountFloor.getCPtr(x), x);
  }

  private void doAdd(int index, SymbolsCountFloor x) {
    swigJNI.SymbolsCountDetailed_doAdd__SWIG_1(swigCPtr, this, index, SymbolsCountFloor.getCPtr(x), x);
  }

  private SymbolsCountFloor doRemove(int index) {
    // The removed element is returned as an owned wrapper.
    return new SymbolsCountFloor(swigJNI.SymbolsCountDetailed_doRemove(swigCPtr, this, index), true);
  }

  private SymbolsCountFloor doGet(int index) {
    // Created non-owning, so deleting or finalizing the returned wrapper frees no native memory.
    return new SymbolsCountFloor(swigJNI.SymbolsCountDetailed_doGet(swigCPtr, this, index), false);
  }

  private SymbolsCountFloor doSet(int index, SymbolsCountFloor val) {
    // Returns the element that was replaced, wrapped as owned.
    return new SymbolsCountFloor(swigJNI.SymbolsCountDetailed_doSet(swigCPtr, this, index, SymbolsCountFloor.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SymbolsCountDetailed_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
