/*
 * Presents a native vector of symbol instances as a Java random-access list. The AbstractList
 * methods forward to private do methods, which call JNI on the held address, so size, get and
 * iteration read the native vector directly. Structural changes bump modCount so AbstractList
 * iterators can detect them. Elements read with get are non-owning views, while those returned by
 * remove and set own their native objects.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SymbolInstances extends AbstractList<SymbolInstance> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolInstances(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolInstances obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstances(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public SymbolInstances(SymbolInstance[] initialElements) {
    this();
    // Reserving the array length up front sizes the vector for the loop; the Iterable constructor
    // has no count to reserve.
    reserve(initialElements.length);
    
    for (SymbolInstance element : initialElements) {
      add(element);
    }
  }

  public SymbolInstances(Iterable<SymbolInstance> initialElements) {
    this();
    for (SymbolInstance element : initialElements) {
      add(element);
    }
  }

  public SymbolInstance get(int index) {
    return doGet(index);
  }

  public SymbolInstance set(int index, SymbolInstance e) {
    // set leaves modCount alone, since replacing an element does not change the size.
    return doSet(index, e);
  }

  public boolean add(SymbolInstance e) {
    modCount++;
    doAdd(e);
    // Always true, as the Collection contract asks of a list that accepted the element.
    return true;
  }

  public void add(int index, SymbolInstance e) {
    modCount++;
    doAdd(index, e);
  }

  public SymbolInstance remove(int index) {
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

  public SymbolInstances() {
    this(swigJNI.new_SymbolInstances__SWIG_0(), true);
  }
  
  public SymbolInstances(SymbolInstances other) {
    this(swigJNI.new_SymbolInstances__SWIG_1(getCPtr(other), other), true);
  }
  
  public long capacity() {
    return swigJNI.SymbolInstances_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    swigJNI.SymbolInstances_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return swigJNI.SymbolInstances_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    swigJNI.SymbolInstances_clear(swigCPtr, this);
  }
  
  public SymbolInstances(int count, SymbolInstance value) {
    this(swigJNI.new_SymbolInstances__SWIG_2(count, SymbolInstance.getCPtr(value), value), true);
  }
  
  private int doSize() {
    return swigJNI.SymbolInstances_doSize(swigCPtr, this);
  }
  
  private void doAdd(SymbolInstance x) {
    swigJNI.SymbolInstances_doAdd__SWIG_0(swigCPtr, this, SymbolInstance.getCPtr(x), x);
  }
  
  private void doAdd(int index, SymbolInstance x) {
    swigJNI.SymbolInstances_doAdd__SWIG_1(swigCPtr, this, index, SymbolInstance.getCPtr(x), x);
  }
  
  private SymbolInstance doRemove(int index) {
    // The removed element is handed back in an owning wrapper, so the caller's delete or finalize
    // frees it.
    return new SymbolInstance(swigJNI.SymbolInstances_doRemove(swigCPtr, this, index), true);
  }
  
  private SymbolInstance doGet(int index) {
    // The element is not owned, so deleting the returned wrapper frees nothing in the vector.
    return new SymbolInstance(swigJNI.SymbolInstances_doGet(swigCPtr, this, index), false);
  }
  
  private SymbolInstance doSet(int index, SymbolInstance val) {
    // The value that was replaced comes back owned by the new wrapper.
    return new SymbolInstance(swigJNI.SymbolInstances_doSet(swigCPtr, this, index, SymbolInstance.getCPtr(val), val), true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SymbolInstances_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
