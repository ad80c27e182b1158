/*
 * Presents a native vector of Symbol as a Java List, reached through the handle in swigCPtr. The
 * public List methods forward to private do* helpers, which pass the handle and this wrapper to
 * swigJNI. Calls that change the size bump modCount, so iterators from AbstractList can detect
 * changes made during iteration. delete frees the native vector once, and only when this wrapper
 * owns it; finalize calls delete as a fallback.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SymbolPtrVector extends AbstractList<Symbol> implements RandomAccess {
  /**
   * Native handle; delete sets it to 0, after which every call passes 0 to swigJNI.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector.
   */
  protected transient boolean swigCMemOwn;
  
  public SymbolPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolPtrVector obj) {
    // A null wrapper maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      // Cleared before the native delete, so a repeated call, such as finalize after an explicit
      // delete, does not free the vector twice.
      swigCMemOwn = false;
      swigJNI.delete_SymbolPtrVector(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public SymbolPtrVector(Symbol[] initialElements) {
    // this() creates an empty owned native vector, and reserve then sizes it for every element, so
    // a three-element array reserves 3 before the three adds.
    this();
    reserve(initialElements.length);
    
    for (Symbol element : initialElements) {
      add(element);
    }
  }
  
  public SymbolPtrVector(Iterable<Symbol> initialElements) {
    this();
    for (Symbol element : initialElements) {
      add(element);
    }
  }
  
  public Symbol get(int index) {
    return doGet(index);
  }
  
  public Symbol set(int index, Symbol e) {
    return doSet(index, e);
  }
  
  public boolean add(Symbol e) {
    // Only size-changing calls bump modCount; set leaves it alone because it replaces an element
    // without changing the size.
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
  
  /**
   * AbstractList calls this from subList(...).clear(), so the whole range goes to native code in
   * one call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public int size() {
    return doSize();
  }
  
  public SymbolPtrVector() {
    this(swigJNI.new_SymbolPtrVector__SWIG_0(), true);
  }
  
  public SymbolPtrVector(SymbolPtrVector other) {
    this(swigJNI.new_SymbolPtrVector__SWIG_1(SymbolPtrVector.getCPtr(other), other), true);
  }
  
  public long capacity() {
    return swigJNI.SymbolPtrVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    swigJNI.SymbolPtrVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return swigJNI.SymbolPtrVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    swigJNI.SymbolPtrVector_clear(swigCPtr, this);
  }
  
  public SymbolPtrVector(int n, Symbol value) {
    this(swigJNI.new_SymbolPtrVector__SWIG_2(n, Symbol.getCPtr(value), value), true);
  }
  
  private int doSize() {
    return swigJNI.SymbolPtrVector_doSize(swigCPtr, this);
  }
  
  private void doAdd(Symbol x) {
    swigJNI.SymbolPtrVector_doAdd__SWIG_0(swigCPtr, this, Symbol.getCPtr(x), x);
  }
  
  private void doAdd(int index, Symbol x) {
    swigJNI.SymbolPtrVector_doAdd__SWIG_1(swigCPtr, this, index, Symbol.getCPtr(x), x);
  }
  
  private Symbol doRemove(int index) {
    long cPtr = swigJNI.SymbolPtrVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }
  
  private Symbol doGet(int index) {
    long cPtr = swigJNI.SymbolPtrVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }
  
  private Symbol doSet(int index, Symbol val) {
    long cPtr = swigJNI.SymbolPtrVector_doSet(swigCPtr, this, index, Symbol.getCPtr(val), val);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SymbolPtrVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
