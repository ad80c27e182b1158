/*
 * Exposes a native vector of Symbol pointers through the List interface. AbstractList's public
 * methods count structural edits in modCount and delegate to private do helpers, and each helper
 * makes a single JNI call with the stored pointer. Symbols cross as raw pointers taken with
 * Symbol.getCPtr and return wrapped in fresh Symbol objects, so the list keeps no Java copies of
 * its elements.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ConstSymbolPtrVector extends AbstractList<Symbol> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ConstSymbolPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstSymbolPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Owned vectors get the native delete; either way the pointer is zeroed so a second call is a
    // no-op.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstSymbolPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstSymbolPtrVector(Symbol[] initialElements) {
    this();
    // One reserve sized to the array comes before the appends, which keep array order; an empty
    // array gives an empty vector.
    reserve(initialElements.length);

    for (Symbol element : initialElements) {
      add(element);
    }
  }

  public ConstSymbolPtrVector(Iterable<Symbol> initialElements) {
    // Appends in iteration order without a reserve, since the count is unknown up front.
    this();
    for (Symbol element : initialElements) {
      add(element);
    }
  }

  public Symbol get(int index) {
    return doGet(index);
  }

  public Symbol set(int index, Symbol e) {
    // Overwriting a slot is not structural, so modCount stays unchanged.
    return doSet(index, e);
  }

  public boolean add(Symbol e) {
    // Each structural edit bumps modCount so AbstractList's iterators can fail fast with
    // ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Symbol e) {
    modCount++;
    doAdd(index, e);
  }

  public Symbol remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Overridden so a range removal is a single native call rather than one call for each element.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public ConstSymbolPtrVector() {
    this(swigJNI.new_ConstSymbolPtrVector__SWIG_0(), true);
  }

  public ConstSymbolPtrVector(ConstSymbolPtrVector other) {
    this(swigJNI.new_ConstSymbolPtrVector__SWIG_1(ConstSymbolPtrVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.ConstSymbolPtrVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.ConstSymbolPtrVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.ConstSymbolPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstSymbolPtrVector_clear(swigCPtr, this);
  }

  public ConstSymbolPtrVector(int count, Symbol value) {
    // Builds count entries from value's pointer; passing null sends pointer 0.
    this(swigJNI.new_ConstSymbolPtrVector__SWIG_2(count, Symbol.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.ConstSymbolPtrVector_doSize(swigCPtr, this);
  }

  private void doAdd(Symbol x) {
    swigJNI.ConstSymbolPtrVector_doAdd__SWIG_0(swigCPtr, this, Symbol.getCPtr(x), x);
  }

  private void doAdd(int index, Symbol x) {
    swigJNI.ConstSymbolPtrVector_doAdd__SWIG_1(swigCPtr, this, index, Symbol.getCPtr(x), x);
  }

  private Symbol doRemove(int index) {
    long cPtr = swigJNI.ConstSymbolPtrVector_doRemove(swigCPtr, this, index);
    // Pointer 0 from native code yields null rather than a wrapper.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  private Symbol doGet(int index) {
    long cPtr = swigJNI.ConstSymbolPtrVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  private Symbol doSet(int index, Symbol val) {
    long cPtr = swigJNI.ConstSymbolPtrVector_doSet(swigCPtr, this, index, Symbol.getCPtr(val), val);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.ConstSymbolPtrVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
