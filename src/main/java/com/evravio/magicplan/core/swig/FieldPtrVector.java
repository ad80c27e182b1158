/*
 * Exposes a native vector of Field handles as a Java List. Each read and write goes through
 * swigJNI with the native address held in swigCPtr, and AbstractList builds iteration and bulk
 * operations on top of get, set, add, remove and size. add, remove and removeRange bump modCount
 * so open iterators fail fast. Elements read out come back as freshly built Field wrappers, never
 * as cached objects.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FieldPtrVector extends AbstractList<Field> implements RandomAccess {
  /**
   * Native address of the vector. It becomes zero once delete has run, and any later native call
   * then receives zero.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector. delete clears it before the free, so a
   * second delete, such as the one from the finalizer, frees nothing.
   */
  protected transient boolean swigCMemOwn;

  public FieldPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FieldPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot both reach the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FieldPtrVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FieldPtrVector(Field[] initialElements) {
    this();
    // The element count is known here, so capacity for it is reserved before the appends. The
    // Iterable constructor below has no count and only appends.
    reserve(initialElements.length);

    for (Field element : initialElements) {
      add(element);
    }
  }

  public FieldPtrVector(Iterable<Field> initialElements) {
    this();
    for (Field element : initialElements) {
      add(element);
    }
  }

  public Field get(int index) {
    return doGet(index);
  }

  public Field set(int index, Field e) {
    return doSet(index, e);
  }

  public boolean add(Field e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Field e) {
    modCount++;
    doAdd(index, e);
  }

  public Field remove(int index) {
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

  public FieldPtrVector() {
    this(swigJNI.new_FieldPtrVector__SWIG_0(), true);
  }

  public FieldPtrVector(FieldPtrVector other) {
    // Passing other alongside its address keeps the source wrapper reachable while the native copy
    // runs. A null other gives address zero.
    this(swigJNI.new_FieldPtrVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.FieldPtrVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.FieldPtrVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.FieldPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FieldPtrVector_clear(swigCPtr, this);
  }

  public FieldPtrVector(int n, Field value) {
    this(swigJNI.new_FieldPtrVector__SWIG_2(n, Field.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.FieldPtrVector_doSize(swigCPtr, this);
  }

  private void doAdd(Field x) {
    swigJNI.FieldPtrVector_doAdd__SWIG_0(swigCPtr, this, Field.getCPtr(x), x);
  }

  private void doAdd(int index, Field x) {
    swigJNI.FieldPtrVector_doAdd__SWIG_1(swigCPtr, this, index, Field.getCPtr(x), x);
  }

  private Field doRemove(int index) {
    long cPtr = swigJNI.FieldPtrVector_doRemove(swigCPtr, this, index);
    // A zero address becomes null. Any other result is wrapped as a new Field flagged as owning
    // its native object, as in doGet and doSet.
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  private Field doGet(int index) {
    long cPtr = swigJNI.FieldPtrVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  private Field doSet(int index, Field val) {
    long cPtr = swigJNI.FieldPtrVector_doSet(swigCPtr, this, index, Field.getCPtr(val), val);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FieldPtrVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
