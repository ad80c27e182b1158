/*
 * Presents a native vector of ExportConfig as a java.util.List, forwarding every operation through
 * swigJNI to the native object addressed by swigCPtr. The public List methods increment modCount
 * before each structural change so that AbstractList iterators fail fast, then delegate to private
 * do* helpers. The ownership flag decides whether delete frees the native vector. delete also runs
 * from finalize, and zeroes the pointer so that a second call does nothing.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ExportConfigVector extends AbstractList<ExportConfig> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ExportConfigVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportConfigVector obj) {
    // A null wrapper maps to a zero pointer, so it can be passed straight into native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means the object was already deleted. Clearing the flag before the native
    // delete, under synchronized, keeps a repeated call from freeing the vector twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ExportConfigVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ExportConfigVector(ExportConfig[] initialElements) {
    this();
    // Storage for the whole array is reserved once, so appending n elements does not grow the
    // vector repeatedly. A null array throws NullPointerException here.
    reserve(initialElements.length);

    for (ExportConfig element : initialElements) {
      add(element);
    }
  }

  public ExportConfigVector(Iterable<ExportConfig> initialElements) {
    this();
    for (ExportConfig element : initialElements) {
      add(element);
    }
  }

  public ExportConfig get(int index) {
    return doGet(index);
  }

  public ExportConfig set(int index, ExportConfig e) {
    return doSet(index, e);
  }

  public boolean add(ExportConfig e) {
    // Even though the storage is native, the counter is bumped first so that an iterator created
    // earlier throws on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, ExportConfig e) {
    modCount++;
    doAdd(index, e);
  }

  public ExportConfig remove(int index) {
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

  public ExportConfigVector() {
    this(swigJNI.new_ExportConfigVector__SWIG_0(), true);
  }

  public ExportConfigVector(ExportConfigVector arg0) {
    this(swigJNI.new_ExportConfigVector__SWIG_1(ExportConfigVector.getCPtr(arg0), arg0), true);
  }

  public long capacity() {
    return swigJNI.ExportConfigVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.ExportConfigVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.ExportConfigVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ExportConfigVector_clear(swigCPtr, this);
  }

  public ExportConfigVector(int count, ExportConfig value) {
    this(swigJNI.new_ExportConfigVector__SWIG_2(count, ExportConfig.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.ExportConfigVector_doSize(swigCPtr, this);
  }

  private void doAdd(ExportConfig x) {
    swigJNI.ExportConfigVector_doAdd__SWIG_0(swigCPtr, this, ExportConfig.getCPtr(x), x);
  }

  private void doAdd(int index, ExportConfig x) {
    swigJNI.ExportConfigVector_doAdd__SWIG_1(swigCPtr, this, index, ExportConfig.getCPtr(x), x);
  }

  private ExportConfig doRemove(int index) {
    // The removed element is wrapped with ownership true, so this wrapper frees its native object
    // when it is deleted or finalized.
    return new ExportConfig(swigJNI.ExportConfigVector_doRemove(swigCPtr, this, index), true);
  }

  private ExportConfig doGet(int index) {
    // With ownership false, deleting the returned wrapper never frees the element the vector still
    // holds.
    return new ExportConfig(swigJNI.ExportConfigVector_doGet(swigCPtr, this, index), false);
  }

  private ExportConfig doSet(int index, ExportConfig val) {
    // The value returned from the native set is wrapped as owned, so its native object is freed
    // when that wrapper is deleted.
    return new ExportConfig(swigJNI.ExportConfigVector_doSet(swigCPtr, this, index, ExportConfig.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.ExportConfigVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
